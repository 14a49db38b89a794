/*
 * Callback; the implementer requests the permission when a dialog calls requestPermission.
 */
package com.talvavia.sdk.witgame.ui.dialog;

/**
 * Called when a dialog needs a permission it does not hold.
 */
public interface PermissionListener {
    void requestPermission();
}
