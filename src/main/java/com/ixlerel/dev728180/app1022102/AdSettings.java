/*
 * Names the banner placements that AdHelper.showBanner accepts; CONTENT is the only one.
 */
package com.ixlerel.dev728180.app1022102;

/**
 * Stand-in for the ad network's settings: only the banner placement that the screens name.
 */
public final class AdSettings {
    public enum Placement { CONTENT }
}
