/*
 * Single-method interface a layout calls to reach its hosting Activity.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.app.Activity;

/**
 * Gives a layout the activity that hosts it.
 */
public interface LayoutCallback {
    Activity getActivity();
}
