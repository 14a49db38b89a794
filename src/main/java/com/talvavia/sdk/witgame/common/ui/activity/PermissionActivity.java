/*
 * Shows an explanation screen and runs a runtime permission request for the permissions passed in
 * the Intent. onCreate first checks each permission; when all are held it returns at once without
 * waiting for input. Otherwise the request button calls requestPermissions, and
 * onRequestPermissionsResult passes the system's answer to finishWithResult, which packs it into
 * CRPermission objects. The cancel button ends with RESULT_CANCELED and no data.
 */
package com.talvavia.sdk.witgame.common.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.entity.CRPermission;
import com.talvavia.sdk.witgame.common.utils.PermissionUtil;

/**
 * Asks for the permissions in KEY_REQUEST_PERMISSIONS after showing why (KEY_REQUEST_PERMISSION_NAME).
 * Returns RESULT_OK with KEY_REQUEST_RESULT, one CRPermission per permission, or RESULT_CANCELED
 * when the user cancels.
 */
@LayoutRes("shunbsdk_witgame_activity_permission")
public class PermissionActivity extends InjectActivity implements View.OnClickListener {
    public static final String KEY_REQUEST_PERMISSIONS = "KEY_REQUEST_PERMISSIONS";
    public static final String KEY_REQUEST_PERMISSION_CODE = "KEY_REQUEST_PERMISSION_CODE";
    public static final String KEY_REQUEST_PERMISSION_NAME = "KEY_REQUEST_PERMISSION_NAME";
    public static final String KEY_REQUEST_RESULT = "KEY_REQUEST_RESULT";

    @ResInject(value = "shunbsdk_witgame_permission_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;
    @ResInject(value = "shunbsdk_witgame_permission_btn_toshow", type = ResInjectType.VIEW)
    private Button requestButton;
    @ResInject(value = "shunbsdk_witgame_permission_btn_cancel", type = ResInjectType.VIEW)
    private Button cancelButton;

    /**
     * Null from the Intent is replaced by an empty array in onCreate, so later code never sees
     * null.
     */
    private String[] permissions;
    /**
     * Defaults to 1 when the caller passes no code; it filters which permission results this
     * screen accepts.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, and super.onCreate
        // sets it, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra(KEY_REQUEST_PERMISSIONS);
        if (permissions == null) {
            permissions = new String[0];
        }
        requestCode = intent.getIntExtra(KEY_REQUEST_PERMISSION_CODE, 1);

        // An empty permission list leaves allGranted true, so the screen finishes at once with an
        // empty result array.
        boolean allGranted = true;
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = PermissionUtil.checkPermission(this, permissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            allGranted = allGranted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            finishWithResult(permissions, grantResults);
            return;
        }

        // Reached only when a permission is missing; the injected views exist here because
        // super.onCreate set the layout and ran the injector.
        String name = intent.getStringExtra(KEY_REQUEST_PERMISSION_NAME);
        messageView.setText(name == null ? "" : name);
        requestButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == requestButton) {
            requestPermissions(permissions, requestCode);
        } else if (v == cancelButton) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying another request code are ignored and the screen stays open.
        if (requestCode == this.requestCode) {
            finishWithResult(permissions, grantResults);
        }
    }

    private void finishWithResult(String[] permissions, int[] grantResults) {
        CRPermission[] result = new CRPermission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // A shorter grant array, such as an empty one from an interrupted request, marks the
            // rest denied: two permissions with no results give two DENIED entries.
            int grant = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
            result[i] = new CRPermission(permissions[i], grant);
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_REQUEST_RESULT, result));
        finish();
    }
}
