/*
 * Base for the SDK's views. The constructor inflates the layout named by the subclass's @LayoutRes
 * into a centered LinearLayout child, injects annotated fields, calls the onInitView hook and then
 * sizes that child's width. It implements BaseListener's loading hooks with one lazily created,
 * non-cancelable ProgressDialog. It also offers lookups by resource name for ids, strings and
 * toasts. The width is recomputed on every configuration change.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtil;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.repository.DataRepository;
import com.talvavia.sdk.witgame.ui.listener.BaseListener;

public class BaseRelativeLayout extends RelativeLayout implements BaseListener {
    protected Context context;
    protected WitgameResources resourceHelper;
    protected DataRepository dataStore;
    protected DataRepository settingsStore;
    protected ProgressDialog progressDialog;
    protected boolean loading = false;

    /**
     * Created in init with new Handler(), so it is bound to the Looper of the thread that
     * constructs the view.
     */
    protected Handler handler;

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the constructor after injection, so injected fields are usable here. Subclass
     * field initializers run only after it returns and would overwrite anything assigned here.
     */
    protected void onInitView(Context context) {

    }

    protected int getResourceId(String resName) {
        return resourceHelper.getResourceId(resName);
    }

    private void init(Context context) {
        this.context = context;
        resourceHelper = new WitgameResources(context);
        dataStore = DataProvider.getRepository(context);
        settingsStore = DataProvider.getRepository(context);
        handler = new Handler();
        // Every concrete subclass must carry @LayoutRes. Without it, layoutRes is null and
        // construction fails here.
        LayoutRes layoutRes = getClass().getAnnotation(LayoutRes.class);
        int layoutId = getResourceId(layoutRes.value());
        // This wrapper is the only child, and adjustWidth reaches it as getChildAt(0).
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutInflater.from(this.context).inflate(layoutId, linearLayout);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);
        // Injection must follow inflation so that the views named in @ResInject can be found.
        ViewInjector.inject(this);
        onInitView(this.context);
        adjustWidth();
    }

    protected final View findView(String resName) {
        return findViewById(getResourceId(resName));
    }

    protected void showToast(String msg) {
        ToastUtil.show(context, msg);
    }

    protected void showToastRes(String resName) {
        showToast(getString(resName));
    }

    protected String getString(String name) {
        return context.getString(getResourceId(name));
    }

    protected int getMinWidth() {
        Resources res = context.getResources();
        Configuration cfg = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT ||
                cfg.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                cfg.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                cfg.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            // Portrait uses the shorter side times 1, so 1080x1920 gives 1080. Other orientations
            // use the longer side times 0.61, so 1920*0.61 = 1171.2, cast to 1171.
            return (int) (Math.min(dm.widthPixels, dm.heightPixels) * getMinWidthScaleV());
        } else {
            return (int) (Math.max(dm.widthPixels, dm.heightPixels) * getMinWidthScaleH());
        }
    }

    /**
     * Subclasses may override either scale to change the wrapper width for that orientation.
     */
    protected float getMinWidthScaleH() {
        return 0.61f;
    }

    protected float getMinWidthScaleV() {
        return 1;
    }

    protected void adjustWidth() {
        int width = getMinWidth();
        // A width below 1 leaves the inflated width untouched.
        if (width < 1) {
            return;
        }
        getChildAt(0).getLayoutParams().width = width;
        getChildAt(0).requestLayout();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustWidth();
    }

    @Override
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            // Created once and reused. Back and outside touches cannot close it, so hideLoading
            // must be called.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showLoading(String message) {
        progressDialog = getProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing until the dialog has been created by showLoading or getProgressDialog.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    protected void logWithClassName(String message) {
        String tag = getClass().getSimpleName();
        logError(tag, message);
    }

    protected void logError(String tag, String message) {
        LogHelper.e(tag, message);
    }

    /**
     * Empty hook for subclasses that need activity results passed to them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
