/*
 * Callback that is told which photo position was selected.
 */
package com.ixlerel.dev728180.app1022102;

public interface OnPhotoSelectedListener {
    void onPhotoSelected(int photoPosition);
}
