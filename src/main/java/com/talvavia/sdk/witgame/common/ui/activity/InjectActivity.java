/*
 * Gives subclass screens annotation-driven layout setup in onCreate and two logging shortcuts.
 */
package com.talvavia.sdk.witgame.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;

/**
 * Sets the layout named by the class's @LayoutRes and injects its @ResInject fields.
 */
public class InjectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutRes layoutRes = getClass().getAnnotation(LayoutRes.class);
        if (layoutRes != null) {
            // The layout must be set before inject, since field lookup uses findViewById on it; a
            // subclass without @LayoutRes gets neither.
            setContentView(new WitgameResources(this).getResourceId(layoutRes.value()));
            ViewInjector.inject(this);
        }
    }

    /**
     * Logs through LogHelper at error level with the class name as tag, so nothing appears while
     * its debug flag is off.
     */
    protected void logDebug(String msg) {
        LogHelper.e(getClass().getSimpleName(), msg);
    }

    protected void logMessage(String tag, String msg) {
        LogHelper.e(tag, msg);
    }
}
