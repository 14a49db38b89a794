/*
 * Base for SDK dialogs: the constructor picks a theme style by name, and onCreate inflates the
 * subclass's @LayoutRes layout into rootView, sets it and injects annotated fields. The helper
 * methods resolve ids, strings, views, toasts and logs by resource name through one
 * WitgameResources instance.
 */
package com.talvavia.sdk.witgame.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtil;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;

/**
 * Base dialog: inflates the layout named by the subclass's @LayoutRes as rootView and injects its
 * @ResInject fields. The theme is a style looked up by name.
 */
public class CommonDialog extends Dialog {
    protected View rootView;
    private final WitgameResources resources;

    public CommonDialog(Context context) {
        this(context, "shunbsdk_witgame_dialog_common");
    }

    public CommonDialog(Context context, String keyName) {
        super(context, getStyleId(context, keyName));
        resources = new WitgameResources(context);
    }

    /**
     * Static because it runs inside the super constructor call, before instance fields exist; a
     * null name gives theme 0, which leaves Dialog to apply the context's default dialog theme.
     */
    private static int getStyleId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        return new WitgameResources(context).getResourceId(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, which follows only when the subclass has @LayoutRes.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutRes layoutRes = getClass().getAnnotation(LayoutRes.class);
        if (layoutRes != null) {
            rootView = LayoutInflater.from(getContext()).inflate(getResourceId(layoutRes.value()), null);
            setContentView(rootView);
            ViewInjector.inject(this);
        }
    }

    /**
     * Searches the dialog's content, so it finds views only after onCreate has set the layout.
     */
    protected View findView(String name) {
        return findViewById(getResourceId(name));
    }

    protected int getResourceId(String name) {
        return resources.getResourceId(name);
    }

    protected String getString(String name) {
        return getContext().getString(getResourceId(name));
    }

    protected void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    protected void showToastRes(String name) {
        showToast(getString(name));
    }

    protected void log(String msg) {
        LogHelper.e(getClass().getSimpleName(), msg);
    }
}
