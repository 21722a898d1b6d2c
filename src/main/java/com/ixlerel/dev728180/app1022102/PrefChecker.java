/*
 * Enables a feature only when its key is the literal none; any other key, null included, answers
 * false.
 */
package com.ixlerel.dev728180.app1022102;

import android.content.Context;

/**
 * Stand-in for the in-app purchase gate. "none" marks a feature that needs no unlock; any other
 * key is a purchase that no store here can make, so it always answers false (unpaid).
 */
public class PrefChecker {
    public boolean isEnabled(Context context, String key) {
        return "none".equals(key);
    }
}
