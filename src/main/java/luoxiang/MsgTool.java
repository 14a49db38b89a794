/*
 * Static bridge between native code and the game's web page, plus helpers for device and app info.
 * Messages from the page arrive through msgToNative and go to the listener, and native messages
 * run the page's msgToWeb function. User info goes to the page at most once per setUserInfo, and
 * only after both setUserInfo and setGameStart have been called, in either order. destroy clears
 * all of this shared state.
 */
package luoxiang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import layaair.game.browser.ConchJNI;

public class MsgTool {

    public interface ReceiveDataListener {
        void onReceive(String msg);
    }

    private static final String NO_MAC = "02:00:00:00:00:00";

    /**
     * These statics are shared across threads; the user-info flags change only inside synchronized
     * methods, which lock the class.
     */
    private static ReceiveDataListener listener;
    private static String userInfo;
    private static boolean userInfoSent;
    private static boolean gameStarted;

    public static void setWebMsgListener(ReceiveDataListener l) {
        listener = l;
    }

    // Called by the engine's bridge with each message of the page.
    public static void msgToNative(String msg) {
        // The listener is copied to a local, so a destroy on another thread between the null check
        // and the call cannot cause a NullPointerException.
        ReceiveDataListener l = listener;
        if (l != null) {
            l.onReceive(msg);
        }
    }

    public static void sendMsgToWeb(String json) {
        // JSONObject.quote turns the text into a quoted, escaped JavaScript string literal, so
        // quotes or newlines in json cannot break the script.
        ConchJNI.RunJS("msgToWeb(" + JSONObject.quote(json) + ")");
    }

    public static synchronized void setUserInfo(String info) {
        userInfo = info;
        // Clearing the flag lets new info go out even when earlier info was already sent.
        userInfoSent = false;
        sendUserInfo();
    }

    public static synchronized void setGameStart() {
        gameStarted = true;
        sendUserInfo();
    }

    public static synchronized void resetUserInfo() {
        userInfo = null;
        userInfoSent = false;
    }

    public static synchronized void destroy() {
        listener = null;
        userInfo = null;
        userInfoSent = false;
        gameStarted = false;
    }

    private static void sendUserInfo() {
        if (gameStarted && userInfo != null && !userInfoSent) {
            // The flag is set before sending, so a repeated setGameStart does not send the same
            // info again.
            userInfoSent = true;
            sendMsgToWeb(userInfo);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("HardwareIds")
    public static String getAdresseMAC(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // A missing service, a null or empty address, or a SecurityException all yield NO_MAC.
            return mac == null || mac.isEmpty() ? NO_MAC : mac;
        } catch (SecurityException e) {
            return NO_MAC;
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviced(Context context) {
        // Without READ_PHONE_STATE the method returns "" and never reaches TelephonyManager.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // getImei exists from Android O (API 26); older versions use getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned and %02x pads it to two lowercase digits, e.g.
                // -1 gives "ff" and 10 gives "0a", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to support MD5, so this is not expected; it is rethrown
            // as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getLang() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        // From Android P (API 28) the long version code is read and narrowed to int; older
        // versions use the int field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
