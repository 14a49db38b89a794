/*
 * Hosts a web game inside an Android activity. It shows a full-screen loading overlay, embeds the
 * game engine's view and drives a third-party SDK for login, payment, role upload and exit.
 * Startup runs onCreate and then initGame, which registers the MsgTool listener, builds the engine
 * once and initialises the SDK; SDK success opens the login dialog. A successful login wraps the
 * SDK token in a user_info message for MsgTool, and from then on JSON messages from the web side
 * are dispatched by type to the pay, progress, account and clipboard handlers. mUserInfo and
 * mUserToken hold the shared login state: login sets them, and logout, account change or exit
 * clears mUserInfo. A separate update path fetches an update URL with Volley, checks the network
 * and config.ini, and re-enters initGame when no update blocks play.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenmelix.xbdhdcs.R;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkListener;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.entity.ExitResult;
import com.talvavia.sdk.witgame.entity.InitResult;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.entity.LogoutResult;
import com.talvavia.sdk.witgame.entity.NormalResult;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.entity.RoleData;

import java.io.InputStream;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import luoxiang.MsgTool;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Request code that settingNetwork passes to startActivityForResult; onActivityResult matches
     * it to repeat the update check after the player returns from the network settings.
     */
    public static final int AR_CHECK_UPDATE = 1;

    private RelativeLayout mLoadingView;

    /**
     * The progress bar is a ClipDrawable whose level (0–10000) sets how much of the image shows;
     * mClipStart and mClipEnd bound the part of that range used by both the idle animation and
     * real progress.
     */
    private ClipDrawable mClipDrawable;
    private int mClipStart;
    private int mClipEnd;
    /**
     * Drives the idle loading animation until the first progress message arrives; onLoading
     * cancels it and sets it to null, and onDestroy cancels it if it still exists.
     */
    private Timer mTimer;
    private TextView mTips;
    private RelativeLayout mRlTips;
    private RelativeLayout mRlPro;
    private RelativeLayout mRlDoubi;

    /**
     * JSON user_info payload built on login; null means no usable login, and pay refuses to run
     * while it is null.
     */
    private String mUserInfo;
    /**
     * SDK login token, reused for payment and role upload.
     */
    private String mUserToken;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set once the engine view is added; it stops a second engine being built when initGame runs
     * again, and it gates the engine lifecycle calls in onPause, onResume and onDestroy.
     */
    boolean isLoad = false;
    boolean isExit = false;

    /**
     * Defaults, replaced in onCreate by the manifest metadata values SHUNBGN_SDK_CP_ID and
     * SHUNBGN_SDK_GAME_ID.
     */
    private String mCPId = "73";
    private String mGameId = "44";

    private final String mLocalAPI = "http://192.168.31.148/alphago/public/index.php/v1";
    private final String mProAPI = "https://api.example/v1";

    private String mUpdateUrl = null;
    private RequestQueue mRequestQueue;

    /**
     * When true, selects the production API and the hosted game URL; when false, the local-network
     * ones.
     */
    private boolean mIsOnline = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this runs first; the flags
        // and system UI bits lay content out behind the status bar, with dark status-bar icons on
        // API 23 and above.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        //设置页面全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //适配刘海屏，允许内容全屏显示在刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, content may extend into the display cutout on the short edges,
            // so the game fills notched screens.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.loading_view);
        try {
            // Both keys must exist in the manifest metadata, because requireNonNull throws on a
            // missing one; only NameNotFoundException is caught here, and it leaves the default
            // ids in place.
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            mCPId = Objects.requireNonNull(applicationInfo.metaData.get("SHUNBGN_SDK_CP_ID")).toString();
            mGameId = Objects.requireNonNull(applicationInfo.metaData.get("SHUNBGN_SDK_GAME_ID")).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mTips = findViewById(R.id.textView);
        ImageView imageView = findViewById(R.id.lx_pb_progress);
        mClipDrawable = (ClipDrawable) imageView.getDrawable();
        // Worked example of the idle loop below: starting at 382 and adding 200 every 100 ms, the
        // check at 9582 passes and sets 9782. The next tick sees 9782, which is above 9617, and
        // jumps back to 382, so one sweep takes about 4.8 seconds.
        mClipStart = 382;
        mClipEnd = 9617;
        mClipDrawable.setLevel(mClipStart);

        mTimer = new Timer();
        // A TimerTask runs on the Timer's background thread, so every level change is posted to
        // the UI thread; the level is read here and the new value is applied later.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                final int level = mClipDrawable.getLevel();
                if (mClipDrawable.getLevel() <= mClipEnd) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mClipDrawable.setLevel(level + 200);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mClipDrawable.setLevel(mClipStart);
                        }
                    });
                }
            }
        };
        //获取到定时器，设置一下定时时间
        mTimer.schedule(task, 0, 100);

        mLoadingView = findViewById(R.id.rl_bg);
        mTips.setText(getString(R.string.init_sdk));

        mRlTips = findViewById(R.id.rl_tips);
        mRlPro = findViewById(R.id.rl_progressbar);
        mRlDoubi = findViewById(R.id.rl_doubi);
        // The progress and tips panels stay hidden until a successful login in sdkLogin reveals
        // them.
        mRlTips.setVisibility(View.INVISIBLE);
        mRlPro.setVisibility(View.INVISIBLE);

        resetLogo();
        initGame();
    }

    /**
     * Fits a 1080×1920 design frame to the screen. Example: 1080×2340 gives a ratio of about 2.17,
     * which is at least 16/9, so scale = 1080/1080 = 1 and the logo is 1080×1204 at y 120. A
     * 1536×2048 screen gives 1.33, so scale = 2048/1920 ≈ 1.067 and the logo becomes 1152 wide.
     */
    private void resetLogo() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        float screenHeight = dm.heightPixels;

        // The ratio is height over width. Screens taller than 16:9 are limited by width and wider
        // ones by height, so the scaled frame fits within both dimensions.
        float ratio = screenHeight / (1f * screenWidth);
        float scale;
        if (ratio >= 16f / 9f) {
            scale = screenWidth / 1080f;
        } else {
            scale = screenHeight / 1920f;
        }

        ImageView logo = findViewById(R.id.icon);
        ViewGroup.LayoutParams lp = logo.getLayoutParams();
        lp.width = (int) (1080 * scale);
        lp.height = (int) (1204 * scale);
        logo.setLayoutParams(lp);

        logo.setY(120 * scale);

        ImageView banner = findViewById(R.id.imageView);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = (int) (1092 * scale);
        layoutParams.height = (int) (613.2f * scale);
        banner.setLayoutParams(layoutParams);

        banner.setY(750 * scale);
    }

    /**
     * Runs at startup and again from the update path. The isLoad guard in initEngine keeps repeat
     * calls from adding a second game view, while the listener and SDK setup run again on each
     * call.
     */
    private void initGame() {

        setMsgtoolListener();
        initEngine();
        initSDK();
    }

    /**
     * Listeners are registered before initSdk so they are in place for any callback that
     * initialisation or the first login triggers. Init success opens the login dialog; failure
     * only shows a toast, and pay later checks that stored init result and refuses to pay if init
     * failed.
     */
    private void initSDK() {

        LogHelper.debug = false;

        ShunbgnSdk.getInstance().setLoginListener(new ShunbgnSdkListener.LoginListener() {
            @Override
            public void onLoginCallBack(LoginResult loginResult) {

                sdkLogin(loginResult);
            }
        });

        // A successful exit clears login state in both the activity and MsgTool before finishing
        // the activity.
        ShunbgnSdk.getInstance().setExitListener(new ShunbgnSdkListener.ExitListener() {
            @Override
            public void onExitCallBack(ExitResult exitResult) {
                Log.d("xxx", " exit = " + exitResult.toString());
                if (exitResult.isSeccuss()) {
                    mUserInfo = null;
                    MsgTool.resetUserInfo();
                    finish();
                }
            }
        });

        // A successful logout reuses changeAccount, which resets the UI to the loading overlay and
        // reopens the login dialog.
        ShunbgnSdk.getInstance().setLogoutListener(new ShunbgnSdkListener.LogoutListener() {
            @Override
            public void onLogoutCallBack(LogoutResult logoutResult) {
                Log.d("xxx", " logout = " + logoutResult.toString());
                if (logoutResult.isSeccuss()) {
                    changeAccount();
                }
            }
        });

        ShunbgnSdk.getInstance().initSdk(MainActivity.this, new ShunbgnSdkListener.InitListener() {
            @Override
            public void onInitCallBack(InitResult initResult) {

                Log.d("xxx", "PipawSDK 初始化 = " + initResult.toString());

                if (initResult.isSeccuss()) {
                    ShunbgnSdk.getInstance().showLoginDialog(MainActivity.this, true);
                } else {
                    Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Guarded by isLoad, so only the first call creates the engine, and the runtime proxy is kept
     * across calls. The engine receives its proxy and options before game_plugin_init, and its
     * view is added to rl_egret after init.
     */
    public void initEngine() {
        if (isLoad) return;
        if (mProxy == null)
            mProxy = new RuntimeProxy(MainActivity.this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        // mIsOnline chooses between the hosted game page and a development server.
        if (mIsOnline) {
            mPlugin.game_plugin_set_option("gameUrl", "https://cdn.game.example/games/game/zhs/index.html");
        } else {
            mPlugin.game_plugin_set_option("gameUrl", "http://192.168.31.108:8900/bin/index.html");
        }
        mPlugin.game_plugin_init(3);

        View gameView = mPlugin.game_plugin_get_view();
        RelativeLayout rl = findViewById(R.id.rl_egret);
        rl.addView(gameView);

        isLoad = true;
    }

    /**
     * On failure mUserInfo is cleared; a cancelled login reopens the dialog straight away, and
     * other failures just return. On success the panels are shown, and the token is wrapped as
     * {"type":"user_info","data":{"bundle_id":"android","token":…}} and handed to MsgTool.
     */
    private void sdkLogin(final LoginResult loginResult) {

        Log.d("xxx", " PipawSDK Login = " + loginResult.toString());

        if (!loginResult.isSeccuss()) {
            mUserInfo = null;

            if (loginResult.getStatus() == LoginResult.Status.CANCEL) {
                ShunbgnSdk.getInstance().showLoginDialog(MainActivity.this, false);
            }
            return;
        }

        mRlPro.setVisibility(View.VISIBLE);
        mRlTips.setVisibility(View.VISIBLE);
        mRlDoubi.setVisibility(View.VISIBLE);


        mUserToken = loginResult.getToken();
        JSONObject object = new JSONObject();
        try {
            object.put("type", "user_info");

            JSONObject data = new JSONObject();
            data.put("bundle_id", "android");
            data.put("token", mUserToken);

            object.put("data", data);

            mUserInfo = object.toString();
            MsgTool.setUserInfo(mUserInfo);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("xxx", " sb 登录 json 解析出错:" + e.toString());
        }
    }

    /**
     * Called on the UI thread for the pay message. Three gates run in order: a local login
     * payload, a successful SDK init (whose error message is shown if it failed) and an SDK login;
     * any failure shows a toast and returns without paying.
     */
    final void pay(final JSONObject data) {
        if (mUserInfo == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!ShunbgnSdk.getInstance().getInitResult().isSeccuss()) {
            Toast.makeText(this, ShunbgnSdk.getInstance().getInitResult().getErrorMsg(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!ShunbgnSdk.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // The model is fixed at "1", the ids come from the manifest metadata and the token comes
        // from the last login.
        PayParams params = new PayParams();
        params.setToken(mUserToken);
        params.setModel("1");

        params.setCpId(mCPId);
        params.setGameId(mGameId);

        // Every order field must be present in the message. Values are read as strings and fee and
        // timestamp are parsed to float and int, so "fee":"6" becomes 6.0f; a missing key logs the
        // error and aborts the payment.
        try {
            params.setCpOrder(data.getString("cporder"));
            params.setGoodsName(data.getString("goodsname"));
            params.setFee(Float.parseFloat(data.getString("fee")));
            params.setTimestamp(Integer.parseInt(data.getString("timestamp")));
            params.setRoleId(data.getString("cp_role_id"));
            params.setServerId(data.getString("cp_server_id"));
            params.setSign(data.getString("sign"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The pay result only produces a toast; nothing here notifies the web side.
        ShunbgnSdk.getInstance().pay(MainActivity.this, params, new ShunbgnSdkListener.PayListener() {
            @Override
            public void onPayCallBack(PayResult payResult) {
                Log.d("xxx", " Pay Result = " + payResult.toString());

                if (payResult.isSeccuss()) {
                    Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, payResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true without checking when config's m_bCheckNetwork is off; otherwise it requires an
     * active network that reports both available and connected.
     */
    public boolean isOpenNetwork(final Context context) {
        if (!config.GetInstance().m_bCheckNetwork) {
            return true;
        }
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null
                && connManager.getActiveNetworkInfo().isAvailable()
                && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * "Yes" opens the wireless settings for a result under requestCode, so returning lands in
     * onActivityResult; "No" cancels the dialog and finishes the activity. The context must be an
     * Activity, because both buttons cast it.
     */
    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent;

                    // Build.VERSION.SDK is the API level as a string. Above 10 the public settings
                    // action is used; otherwise the settings component is addressed by name.
                    if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }

                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog dialog = builder.create();  // 创建对话框
        // Touches outside the dialog do not dismiss it, so the player has to choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();  // 显示对话框
    }

    /**
     * Calls _callback with 1, meaning carry on, when the config property IsHandleUpdateAPK is "0"
     * or absent; otherwise AutoUpdateAPK decides and its value is passed through. Without a
     * network it shows the settings dialog and does not call _callback.
     */
    public void checkApkUpdate(Context context, final ValueCallback<Integer> _callback) {

        if (isOpenNetwork(context)) {

            if (!("0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0")))) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        _callback.onReceiveValue(value);
                    }
                });
            } else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                _callback.onReceiveValue(1);
            }

        } else {
            settingNetwork(context, AR_CHECK_UPDATE);
        }

    }

    /**
     * Fetches the update URL once and caches it in mUpdateUrl, so later calls, such as the retry
     * from onActivityResult, skip the request. A non-zero code, a missing android_update_url, bad
     * JSON or a network error all fall back to initGame instead of updating.
     */
    public void checkApkUpdate(final Context context) {
        String url = (mIsOnline ? mProAPI : mLocalAPI) + "/game/104/platform/sbsdkand";
        if (mUpdateUrl != null) {
            doCheckUpdate(context);
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (JsonObjectRequest.Method.GET, url, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("xxx", "Response: " + response.toString());
                            try {
                                int code = response.getInt("code");
                                if (code != 0 || !response.has("android_update_url")) {
                                    initGame();
                                    return;
                                }

                                mUpdateUrl = response.getString("android_update_url");

                                doCheckUpdate(context);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                initGame();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("xxx", error.toString());
                            initGame();
                        }
                    });
            // The queue is created on first use and stopped in onDestroy.
            if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(this);
            mRequestQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Loads assets/config.ini from the classpath into the shared config before checkApkUpdate
     * reads its properties. A callback value of 1 continues into initGame, and any other value
     * finishes the activity.
     */
    private void doCheckUpdate(final Context context) {
        InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(inputStream);
        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                if (integer == 1) {
                    initGame();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Only AR_CHECK_UPDATE is handled: returning from the network settings re-runs the update
     * check whatever the resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case AR_CHECK_UPDATE:
                checkApkUpdate(MainActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Engine lifecycle calls are forwarded only after initEngine has built the engine, since
     * mPlugin is null before then.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isLoad) mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) mPlugin.game_plugin_onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the SDK initialised successfully, nobody is logged in and no login is in progress
     * (status ING), returning to the foreground reopens the login dialog.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("xxx", " ****** onStart ****** ");
        if (ShunbgnSdk.getInstance().getInitResult().getStatus() == InitResult.Status.SECCUSS &&
                !ShunbgnSdk.getInstance().isLogin()) {
            if (ShunbgnSdk.getInstance().getLoginResult().getStatus() != LoginResult.Status.ING) {
                ShunbgnSdk.getInstance().showLoginDialog(MainActivity.this, false);
            }
        }
    }

    /**
     * Releases the engine, the idle-animation timer, the Volley queue and MsgTool, in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad) mPlugin.game_plugin_onDestory();
        if (mTimer != null) mTimer.cancel();
        if (mRequestQueue != null) mRequestQueue.stop();
        Log.d("xxx", " ------- onDestroy ------ ");
        MsgTool.destroy();
    }

    //----------------------------------------------------------------//
    private long mPreTime = 0;

    /**
     * Two back presses within 2000 ms exit. Example: a press at t=10000 shows the toast and
     * records 10000; a press at 11500 (1500 apart) tears down MsgTool and sends {"type":"exit"} to
     * the web side, while a press at 12500 would show the toast again. mPreTime starts at 0, so
     * the first press always shows the toast.
     */
    private void confirmExit() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mPreTime > 2000) {
            Toast.makeText(this, getResources().getString(R.string.click_once_more_exit), Toast.LENGTH_SHORT).show();
            mPreTime = currentTime;
        } else {
            MsgTool.destroy();

            JSONObject data = new JSONObject();
            try {
                data.put("type", "exit");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MsgTool.sendMsgToWeb(data.toString());
        }
    }

    /**
     * Messages from the web arrive as JSON text with a "type" and an optional "data". pay,
     * change_account and back_click are posted to the UI thread because they show toasts and
     * dialogs or change views; the others run on whatever thread MsgTool calls from. Unknown types
     * fall through the switch and are ignored, and stat_event is accepted but does nothing.
     */
    private void setMsgtoolListener() {
        MsgTool.setWebMsgListener(new MsgTool.ReceiveDataListener() {

            // Each message starts afresh: one without "data" gets an empty object, and one whose
            // JSON fails to parse is not dispatched.
            private JSONObject msgData;
            private String msgType;

            @Override
            public void onReceive(String msgText) {
                msgType = null;
                msgData = new JSONObject();
                try {
                    JSONObject jsonObject = new JSONObject(msgText);
                    msgType = jsonObject.getString("type");
                    if (jsonObject.has("data"))
                        msgData = jsonObject.getJSONObject("data");
                } catch (JSONException e) {
                    Log.e("xxx", "msgToNative parse json error " + e.toString());
                    e.printStackTrace();
                }

                if (msgType == null) {
                    return;
                }

                switch (msgType) {
                    case "get_game_info":
                        getGameInfo();
                        break;
                    case "game_start":
                        MsgTool.setGameStart();
                        break;
                    case "pay":
                        runOnUiThread(() -> pay(msgData));
                        break;
                    case "update_res_progress":
                        onLoading(msgData);
                        break;
                    case "show_game":
                        showGame();
                        break;
                    case "change_account":
                        runOnUiThread(() -> changeAccount());
                        break;
                    case "back_click":
                        runOnUiThread(() -> onBackClick());
                        break;
                    case "user_info":
                        onUserInfo(msgData);
                        break;
                    case "stat_event": {
                        break;
                    }
                    case "social":
                        onSocial(msgData);
                        break;
                    case "copy":
                        copy(msgData);
                        break;
                }
            }
        });
    }

    /**
     * device_id is the MD5 of the MAC address, the device id and the Android ID concatenated in
     * that order, so it stays the same while those three values do. It is sent with the platform,
     * the languages and the app version as a game_info message.
     */
    final void getGameInfo() {
        String mac = MsgTool.getAdresseMAC(this);
        String imei = MsgTool.getDeviced(this);
        String android_id = MsgTool.getAndroidID(this);
        String device_id = mac + imei + android_id;
        device_id = MsgTool.md5(device_id);

        JSONObject data = new JSONObject();
        try {
            data.put("type", "game_info");

            JSONObject gameInfo = new JSONObject();
            gameInfo.put("platform", "sbsdkand");
            gameInfo.put("language_game", "zhs");
            gameInfo.put("language_pay", "rmb");
            gameInfo.put("language_sys", MsgTool.getLang());
            gameInfo.put("device_id", device_id);
            gameInfo.put("version", MsgTool.getVersionName(this));
            gameInfo.put("code", MsgTool.getVersionCode(this));

            data.put("data", gameInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MsgTool.sendMsgToWeb(data.toString());
    }

    /**
     * Replaces the idle animation with real progress: the first call cancels the timer, and
     * progress 0–100 maps linearly onto the clip range. Example: progress 50 gives 382 + (int)(0.5
     * × 9235) = 382 + 4617 = 4999. A missing or unreadable "progress" counts as 0, and 100 or more
     * switches the tip to the ready text.
     */
    final void onLoading(JSONObject data) {
        int progress = 0;
        if (data != null) {
            try {
                if (data.has("progress")) {
                    progress = data.getInt("progress");
                }
            } catch (JSONException e) {
                Log.e("xxx", "资源加载进度 JSON 解析出错");
                e.printStackTrace();
            }
        }

        final int finalProgress = progress;

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        runOnUiThread(() -> {
            mClipDrawable.setLevel(mClipStart + (int) (finalProgress / 100.0 * (mClipEnd - mClipStart)));
            if (finalProgress >= 100) {
                mTips.setText(R.string.ready_start);
            } else {
                mTips.setText(getString(R.string.loading) + "(" + finalProgress + "%)");
            }
        });
    }

    /**
     * Does nothing until the SDK reports a login; the overlay is then hidden 500 ms later through
     * the view's own message queue, so this can be called from a thread other than the UI thread.
     */
    final void showGame() {
        if (!ShunbgnSdk.getInstance().isLogin()) {
            return;
        }
        Log.d("xxx", " show game = ");
        mLoadingView.postDelayed(() -> mLoadingView.setVisibility(View.GONE), 500);
    }

    /**
     * Shared by the SDK logout callback and the change_account message. It clears login state and
     * brings the loading overlay back with its progress, tips and rl_doubi panels hidden until the
     * next sdkLogin. It then tells the web side with {"type":"change_account"} and reopens the
     * login dialog.
     */
    final void changeAccount() {
        mUserInfo = null;
        MsgTool.resetUserInfo();

        mLoadingView.setVisibility(View.VISIBLE);
        mRlPro.setVisibility(View.INVISIBLE);
        mRlTips.setVisibility(View.INVISIBLE);
        mRlDoubi.setVisibility(View.INVISIBLE);

        JSONObject data = new JSONObject();
        try {
            data.put("type", "change_account");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MsgTool.sendMsgToWeb(data.toString());

        ShunbgnSdk.getInstance().showLoginDialog(MainActivity.this, false);
    }

    /**
     * A logged-in player gets the SDK exit dialog, and the exit listener in initSDK finishes the
     * activity on a successful result; otherwise the double-press check in confirmExit applies.
     */
    final void onBackClick() {
        if (ShunbgnSdk.getInstance().isLogin()) {
            ShunbgnSdk.getInstance().showExitDialog(MainActivity.this);
        } else {
            confirmExit();
        }
    }

    /**
     * Builds the role record from the manifest ids, the login token and the message fields roleId,
     * roleName, roleLevel, vip, serverId and serverName, then uploads it; the upload outcome is
     * only logged.
     */
    final void onUserInfo(final JSONObject data) {
        RoleData roleData = new RoleData();
        roleData.setCpId(mCPId);
        roleData.setGameId(mGameId);
        roleData.setToken(mUserToken);
        try {
            roleData.setRoleId(data.getString("roleId"));
            roleData.setRoleName(data.getString("roleName"));
            roleData.setLevel(data.getString("roleLevel"));
            roleData.setVip(data.getString("vip"));
            roleData.setServerId(data.getString("serverId"));
            roleData.setServerName(data.getString("serverName"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ShunbgnSdk.getInstance().uploadRole(roleData, new ShunbgnSdkListener.NormalListener() {
            @Override
            public void onCallBack(NormalResult normalResult) {
                if (normalResult.isSeccuss()) {
                    Log.d("xxx", "上传角色信息成功");
                } else {
                    Log.d("xxx", "上传角色信息失败 " + normalResult.getErrorMsg());
                }
            }
        });
    }

    /**
     * Reads the nested "type". share, invite and like take no action here, and a missing type or
     * any other value returns without effect.
     */
    final void onSocial(JSONObject data) {
        String type = null;
        if (data != null) {
            try {
                type = data.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (type == null) {
            return;
        }

        switch (type) {
            case "share": {
                break;
            }
            case "invite": {
                break;
            }
            case "like": {
                break;
            }
        }
    }

    /**
     * Copies the message's "text" to the clipboard as plain text; a missing key or an unavailable
     * clipboard service leaves the clipboard untouched.
     */
    final void copy(JSONObject data) {

        String text = null;

        try {
            text = data.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (text == null) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        ClipData clipData = ClipData.newPlainText("simple text copy", text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
