/*
 * Implements every server call as a Volley POST through one private method. It flattens the params
 * to strings, adds the login token, sends with a 10-second time-out and no retries, and turns
 * either the body or a made-up failure body into the typed reply through the call's parser. The
 * single instance is bound to one application context and owns its request queue, so each call
 * only picks its path and reply class.
 */
package com.talvavia.sdk.witgame.business;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.SdkManager;
import com.talvavia.sdk.witgame.business.net.response.ActionResult;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse;
import com.talvavia.sdk.witgame.business.net.response.BaseResponse2;
import com.talvavia.sdk.witgame.business.net.response.BindResult;
import com.talvavia.sdk.witgame.business.net.response.ConfigResponse;
import com.talvavia.sdk.witgame.business.net.response.OrderResponse;
import com.talvavia.sdk.witgame.business.net.response.ProtocolResponse;
import com.talvavia.sdk.witgame.business.net.response.RegisterResponse;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.LogHelper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Posts each call form-encoded to the base URL plus its path. The base URL is the system property
 * "shunbgn.server.url" when set, else SdkConstants.SERVER_URL. The token of the current login is
 * added as "token" unless the call sends its own. Replies, failures included, arrive on the main
 * thread.
 */
public class ApiProxy implements ApiService {
    /**
     * Time-out for each request; with zero retries a slow server fails after about 10 s.
     */
    private static final int TIMEOUT_MS = 10000;
    private static ApiProxy instance;

    private final Context context;
    private final RequestQueue queue;

    private ApiProxy(Context context) {
        this.context = context;
        // No cache, so every call goes to the network; the queue is started once here and stopped
        // only when the proxy is replaced.
        this.queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        this.queue.start();
    }

    /** A new application (as in each Robolectric test) gets a new proxy. */
    public static synchronized ApiProxy getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Application contexts are compared by identity; the old queue is stopped before it is
        // dropped.
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.queue.stop();
            }
            instance = new ApiProxy(app);
        }
        return instance;
    }

    private static String baseUrl() {
        String url = System.getProperty("shunbgn.server.url");
        if (url == null || url.isEmpty()) {
            url = SdkConstants.SERVER_URL;
        }
        // Adds a trailing slash when missing, so a base ending in "api" becomes "api/" and joins
        // "user/login" with exactly one slash.
        return url.endsWith("/") ? url : url + "/";
    }

    private <T> void post(String path, Map<String, ?> params, Function<String, T> parser, BusinessApi<T> callback) {
        final Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values become "" and others use String.valueOf, so an Integer 5 is sent as "5".
            form.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        String token = SdkManager.getInstance().getLoginResult().getToken();
        // A token key the caller sent wins, even with an empty value; a null login token adds
        // nothing.
        if (!form.containsKey("token") && token != null) {
            form.put("token", token);
        }
        String url = baseUrl() + path;
        LogHelper.e("ApiProxy", "POST " + url);
        // Both branches go through the parser, so the callback sees one reply type either way and
        // is called once per request.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> callback.onResult(parser.apply(response)),
                error -> callback.onResult(parser.apply(failure(error)))) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decodes the body as UTF-8 whatever the response headers say, and gives no cache
                // entry.
                return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
            }
        };
        request.setShouldCache(false);
        // Time-out 10 000 ms, 0 retries, backoff multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue.add(request);
    }

    /** A failed reply in the server's format, with the SDK's text for a time-out or no connection. */
    private String failure(VolleyError error) {
        LogHelper.e("ApiProxy", "request failed: " + error);
        String name = error instanceof TimeoutError
                ? "shunbsdk_witgame_tips_http_connect_time_out"
                : "shunbsdk_witgame_tips_http_connect_server_not";
        int id = new WitgameResources(context).getResourceId(name);
        String msg = id == 0 ? name : context.getString(id);
        // JSONObject.quote escapes the message so the body stays valid JSON; code -1 is what the
        // parsers see for a failure.
        return "{\"code\":-1,\"msg\":" + JSONObject.quote(msg) + "}";
    }

    @Override
    public void login(Map<String, ?> params, BusinessApi<BaseResponse> callback) {
        post("user/login", params, BaseResponse::new, callback);
    }

    @Override
    public void loginWithWxToken(Map<String, ?> params, BusinessApi<BaseResponse> callback) {
        post("wx/login", params, BaseResponse::new, callback);
    }

    @Override
    public void loginWithWxCode(Map<String, ?> params, BusinessApi<BaseResponse> callback) {
        post("wx/codeLogin", params, BaseResponse::new, callback);
    }

    @Override
    public void loginWithWxRefresh(Map<String, ?> params, BusinessApi<BaseResponse> callback) {
        post("wx/refreshLogin", params, BaseResponse::new, callback);
    }

    @Override
    public void loginWithQq(Map<String, ?> params, BusinessApi<BaseResponse> callback) {
        post("qq/login", params, BaseResponse::new, callback);
    }

    @Override
    public void requestWxToken(Map<String, ?> params, BusinessApi<BaseResponse> callback) {
        post("wx/token", params, BaseResponse::new, callback);
    }

    @Override
    public void resetPassword(Map<String, ?> params, BusinessApi<BaseResponse2> callback) {
        post("user/resetPwd", params, BaseResponse2::new, callback);
    }

    @Override
    public void register(Map<String, ?> params, BusinessApi<RegisterResponse> callback) {
        post("user/register", params, RegisterResponse::new, callback);
    }

    /**
     * Same path as register, only read as an ActionResult.
     */
    @Override
    public void registerGuest(Map<String, ?> params, BusinessApi<ActionResult> callback) {
        post("user/register", params, ActionResult::new, callback);
    }

    @Override
    public void loadConfig(Map<String, ?> params, BusinessApi<ConfigResponse> callback) {
        post("sdk/config", params, ConfigResponse::new, callback);
    }

    @Override
    public void uploadOaid(Map<String, ?> params, BusinessApi<BaseResponse2> callback) {
        post("device/oaid", params, BaseResponse2::new, callback);
    }

    @Override
    public void sendCaptcha(Map<String, ?> params, BusinessApi<BaseResponse2> callback) {
        post("sms/send", params, BaseResponse2::new, callback);
    }

    @Override
    public void queryOrder(Map<String, ?> params, BusinessApi<OrderResponse> callback) {
        post("order/query", params, OrderResponse::new, callback);
    }

    @Override
    public void queryUserInfo(Map<String, ?> params, BusinessApi<BindResult> callback) {
        post("user/info", params, BindResult::new, callback);
    }

    @Override
    public void verifyRealName(Map<String, ?> params, BusinessApi<BaseResponse2> callback) {
        post("user/realName", params, BaseResponse2::new, callback);
    }

    @Override
    public void requestPayment(Map<String, ?> params, BusinessApi<BaseResponse2> callback) {
        post("order/create", params, BaseResponse2::new, callback);
    }

    @Override
    public void checkLogin(Map<String, ?> params, BusinessApi<ProtocolResponse> callback) {
        post("user/checkLogin", params, ProtocolResponse::new, callback);
    }

    @Override
    public void queryProtocol(Map<String, ?> params, BusinessApi<ProtocolResponse> callback) {
        post("sdk/protocol", params, ProtocolResponse::new, callback);
    }

    @Override
    public void uploadRole(Map<String, ?> params, BusinessApi<BaseResponse2> callback) {
        post("role/upload", params, BaseResponse2::new, callback);
    }
}
