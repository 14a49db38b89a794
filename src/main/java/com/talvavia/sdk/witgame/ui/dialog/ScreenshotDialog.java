/*
 * Shows a prompt with a save button that captures the dialog's own view as a bitmap, writes it as
 * a PNG into the public DCIM directory and posts a notification that opens the image. Saving needs
 * the external-storage write permission. Without it, the click goes to the PermissionListener, or
 * just closes the dialog when none is set. Every dismissal runs the dismiss listener, which
 * reports the stored AccountRecord to the SaveCallback. That holds after a save, after a failure
 * and after a missing permission. The prompt text from setContent is also used as the
 * notification's body.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.talvavia.sdk.witgame.util.ImageSaver;
import com.talvavia.sdk.witgame.common.annotation.LayoutRes;
import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.utils.PermissionUtil;
import com.talvavia.sdk.witgame.data.model.AccountRecord;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 截屏保存对话框
 */
@LayoutRes("shunbsdk_witgame_dialog_onereg_screenshot")
public class ScreenshotDialog extends BaseDialog implements View.OnClickListener {
    /**
     * setContent works before this view is injected: it stores the text, and onCreate applies it.
     */
    @ResInject(value = "shunbsdk_witgame_screenshot_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;

    /**
     * Public DCIM directory, set in onCreate and again in show() if still null. It is created when
     * it does not exist.
     */
    private File saveDir;
    private String content;
    private SaveCallback saveListener;
    private PermissionListener permissionListener;
    private AccountRecord info;

    /**
     * Installed in onCreate. If other code replaces the dismiss listener, restoreDismissListener
     * puts this one back so onSaved fires again.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (saveListener != null) {
                saveListener.onSaved(info);
            }
        }
    };

    public ScreenshotDialog(Context context) {
        super(context);
    }

    public ScreenshotDialog setInfo(AccountRecord info) {
        this.info = info;
        return this;
    }

    public AccountRecord getInfo() {
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findView("shunbsdk_witgame_screenshot_btn_screenshot").setOnClickListener(this);
        setOnDismissListener(dismissListener);

        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int) (min * 0.8);
        rootView.requestLayout();
        contentView.setText(content);
        saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }

    @Override
    public void show() {
        // super.show() comes first, so on the first show onCreate has already set saveDir. Later
        // shows recreate the directory if it was removed in between.
        super.show();
        if (saveDir == null) {
            saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getResourceId("shunbsdk_witgame_screenshot_btn_screenshot")) {
            if (PermissionUtil.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveScreenshot();
            } else {
                if (permissionListener == null) {
                    // With no permission listener the dialog closes, and that still triggers
                    // onSaved through the dismiss listener.
                    dismiss();
                } else {
                    // The dialog stays open while the listener handles the request. saveScreenshot
                    // is public, so it can be called again once access is granted.
                    permissionListener.requestPermission();
                }
            }
        }
    }

    /**
     * 恢复保存对话框时dismiss的事件监听器
     */
    public void restoreDismissListener() {
        setOnDismissListener(dismissListener);
    }

    /**
     * 设置保存提示信息
     *
     * @param content 提示信息
     */
    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public ScreenshotDialog setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }

    public ScreenshotDialog setSaveCallback(SaveCallback saveListener) {
        this.saveListener = saveListener;
        return this;
    }

    /**
     * 保存截屏图片到文件系统
     */
    public void saveScreenshot() {
        // The drawing cache of rootView holds a snapshot of the dialog. It is copied with
        // createBitmap before the cache is disabled, because disabling the cache releases its
        // bitmap.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        if (bitmap == null) {
            showToastRes("shunbsdk_witgame_msg_screenshot_fail");
            dismiss();
            return;
        }
        // The pattern yyyy-MM-dd_HH_mm_ss has second resolution, so two saves within the same
        // second produce the same file name.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")
                .format(new Date(System.currentTimeMillis()));
        String filename = "screenshot_" + time + ".png";
        File saveFile = new File(saveDir, filename);
        // Success and failure both dismiss the dialog, so both report onSaved. Only success shows
        // a toast and a notification.
        if (ImageSaver.saveImage(getContext(), saveFile, bitmap)) {
            showToastRes("shunbsdk_witgame_tips_save_image_ok");
            dismiss();
            showSavedNotification(saveFile);
        } else {
            dismiss();
        }
    }

    private void showSavedNotification(File picFile) {
        Intent viewImageIntent = new Intent();
        viewImageIntent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // From Android M on, the URI is a content URI from the FileProvider whose authority is the
        // package name plus ".fileprovider", sent with a read grant. Older versions use a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                    getContext().getPackageName() + ".fileprovider", picFile);
            viewImageIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            viewImageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(picFile);
        }
        viewImageIntent.setDataAndType(uri, "image/*");
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0,
                viewImageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String title = getString("shunbsdk_witgame_reg_phone_title");
        Notification.Builder builder = new Notification.Builder(getContext());
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        builder.setTicker(title);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification;
        // Builder.build() exists only from Jelly Bean on, so older versions use getNotification().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.getNotification();
        } else {
            notification = builder.build();
        }
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The notification id is always 0, so a newer saved-image notification replaces the
        // previous one. Auto-cancel removes it when tapped.
        manager.notify(0, notification);
    }

    /**
     * 保存的回调接口
     */
    public interface SaveCallback {
        /**
         * 对话框关闭时回调
         */
        void onSaved(AccountRecord info);
    }
}
