// Stands in for the SDK's game server (SdkConstants.SERVER_URL): a loopback HTTP server that answers
// every path ApiProxy posts to from its own in-memory state, in the server's JSON format
// {"code":int,"msg":String,"data":{...}} with code 10000 for success.
// user/checkLogin carries a tip worked out from that state: a guest whose trial is over (10000),
// real-name required and still unverified (10001), a minor in the night hours (10002).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SdkServerStub {
    private static final int OK = 10000;
    private static final int FAIL = 10001;
    private static final String RELOGIN = "登录已失效,请重新登录";
    private static final String NIGHT = "未成年人该时段(当日22:00 至 次日08:00)不准登录游戏";

    private static class Account {
        String uid, username, password, nickname, token, realName, idCard;
        int realNameStatus;
        boolean guest, trialOver;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byUid = new HashMap<>();
    private final Map<String, Account> byKey = new HashMap<>(); // "name:", "wx:" or "qq:" + name / openId
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code issued
    private final Set<String> usedWxCodes = new HashSet<>();
    private final Map<String, String> wxTokens = new HashMap<>(); // WeChat token -> openId
    private final Map<String, Map<String, String>> orders = new HashMap<>(); // order id -> order
    private final Set<String> paidCpOrders = new HashSet<>();
    private final Map<String, Map<String, String>> roles = new HashMap<>(); // role_id -> role
    private List<String> serviceQqs = new ArrayList<>(Arrays.asList("800012345"));
    private List<String> servicePhones = new ArrayList<>(Arrays.asList("400-800-1234"));
    private boolean realNameRequired;
    private int nextUid = 100001;
    private int nextGuest = 1000;
    private int nextOrder = 1;
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- test-facing state ----

    /** Adds a password account and returns its uid. */
    public synchronized String addAccount(String username, String password) {
        return create("name:" + username, username, password).uid;
    }

    public synchronized void setServiceQqs(List<String> qqs) {
        serviceQqs = new ArrayList<>(qqs);
    }

    public synchronized void setServicePhones(List<String> phones) {
        servicePhones = new ArrayList<>(phones);
    }

    public synchronized void setRealNameRequired(boolean required) {
        realNameRequired = required;
    }

    public synchronized void setRealNameStatus(String uid, int status) {
        byUid.get(uid).realNameStatus = status;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized void markPaid(String cpOrder) {
        paidCpOrders.add(cpOrder);
    }

    public synchronized int orderCount() {
        return orders.size();
    }

    public synchronized Map<String, String> getRole(String roleId) {
        return roles.get(roleId);
    }

    /** Ends the trial of a guest account (one-key register). */
    public synchronized void endTrial(String uid) {
        byUid.get(uid).trialOver = true;
    }

    // ---- the calls ----

    private synchronized String answer(String path, Map<String, String> p) {
        switch (path) {
            case "user/login": {
                Account a = byKey.get("name:" + p.get("username"));
                if (a == null || !a.password.equals(p.get("pwd"))) return fail("账号或密码错误");
                return ok("登录成功", session(a, false));
            }
            case "user/register":
                return "3".equals(p.get("reg_type")) ? registerGuest() : register(p.get("username"), p.get("pwd"));
            case "sms/send": {
                String mobile = p.get("mobile");
                if (!mobile.matches("1\\d{10}")) return fail("手机号格式错误");
                if ("2".equals(p.get("type")) && byKey.get("name:" + mobile) == null) return fail("该手机号未注册");
                smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
                return ok("验证码已发送", map());
            }
            case "user/resetPwd": {
                Account a = byKey.get("name:" + p.get("mobile"));
                if (a == null) return fail("该手机号未注册");
                String code = smsCodes.get(p.get("mobile"));
                if (code == null || !code.equals(p.get("code"))) return fail("验证码错误");
                if (p.get("newpwd").length() < 6) return fail("密码长度不能少于6位");
                smsCodes.remove(p.get("mobile"));
                a.password = p.get("newpwd");
                return ok("密码重置成功", map());
            }
            case "wx/token": {
                String token = tradeWxCode(p.get("code"));
                return token == null ? fail(40029, "不合法或已过期的code") : ok("", map("wx_token", token));
            }
            case "wx/codeLogin": {
                String token = tradeWxCode(p.get("code"));
                return token == null ? fail(40029, "不合法或已过期的code") : wxLogin(token);
            }
            case "wx/login":
                return wxTokens.containsKey(p.get("token")) ? wxLogin(p.get("token")) : fail(40014, "不合法的access_token");
            case "wx/refreshLogin":
                return wxTokens.containsKey(p.get("token")) ? wxLogin(p.get("token")) : fail(40030, "不合法的refresh_token");
            case "qq/login": {
                String openId = p.get("openId");
                if (p.get("qqAppId").isEmpty() || openId.isEmpty() || p.get("accessToken").isEmpty()) {
                    return fail("QQ登录参数错误");
                }
                Account a = byKey.get("qq:" + openId);
                boolean newUser = a == null;
                if (newUser) a = create("qq:" + openId, "qq_" + nextUid, "");
                return ok("登录成功", session(a, newUser));
            }
            case "sdk/config":
                return ok("", map("qq", serviceQqs, "phones", servicePhones));
            case "sdk/protocol":
                return ok("", map("real_name", realNameRequired));
            case "user/checkLogin": {
                Account a = byToken(p.get("token"));
                return a == null ? fail(RELOGIN) : ok("", tip(a));
            }
            case "user/info": {
                Account a = byUid.get(p.get("userid"));
                if (a == null) return fail("用户不存在");
                return ok("", map("status", a.realNameStatus, "bound", a.realNameStatus != 0));
            }
            case "user/realName":
                return verifyRealName(byUid.get(p.get("userid")), p.get("real_name"), p.get("id_card"));
            case "order/create": {
                Account a = byToken(p.get("token"));
                if (a == null) return fail(RELOGIN);
                float fee;
                try {
                    fee = Float.parseFloat(p.get("fee"));
                } catch (NumberFormatException e) {
                    fee = 0;
                }
                if (!(fee > 0)) return fail("金额错误");
                String id = "SB" + (nextOrder++);
                orders.put(id, map("uid", a.uid, "fee", String.valueOf(fee), "cp_order", p.get("cp_order")));
                return ok("下单成功", map("order_id", id));
            }
            case "order/query":
                return paidCpOrders.contains(p.get("cp_order")) ? ok("支付成功", map("cp_order", p.get("cp_order"))) : fail("订单未支付");
            case "role/upload": {
                if (byToken(p.get("token")) == null) return fail(RELOGIN);
                if (p.get("role_id").isEmpty()) return fail("角色ID不能为空");
                roles.put(p.get("role_id"), new HashMap<>(p));
                return ok("上传成功", map());
            }
            case "device/oaid": {
                if (!byUid.containsKey(p.get("userid"))) return fail("用户不存在");
                return ok("", map());
            }
            default:
                return null;
        }
    }

    private String register(String username, String pwd) {
        if (username.isEmpty()) return fail("账号不能为空");
        if (pwd.length() < 6) return fail("密码长度不能少于6位");
        if (byKey.containsKey("name:" + username)) return fail("账号已存在");
        Account a = create("name:" + username, username, pwd);
        return ok("注册成功", map("userid", a.uid, "username", a.username));
    }

    private String registerGuest() {
        String name;
        do {
            name = "sb" + (nextGuest++);
        } while (byKey.containsKey("name:" + name));
        StringBuilder pwd = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            pwd.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        }
        Account a = create("name:" + name, name, pwd.toString());
        a.guest = true;
        return ok("注册成功", map("userid", a.uid, "username", name, "password", a.password,
                "url", "请截图保存账号:" + name + " 密码:" + a.password));
    }

    private Map<String, Object> tip(Account a) {
        Map<String, Object> data = map("real_name", realNameRequired);
        int hour = LocalTime.now().getHour();
        if (a.guest && a.trialOver) {
            data.putAll(map("opt", 10000, "title", "试玩结束", "msg", "试玩时间已到,请注册正式账号"));
        } else if (realNameRequired && a.realNameStatus == 0) {
            data.putAll(map("opt", 10001, "title", "实名认证", "msg", "请完成实名认证"));
        } else if (a.realNameStatus == 2 && (hour >= 22 || hour < 8)) {
            data.putAll(map("opt", 10002, "title", "防沉迷提示", "msg", NIGHT));
        }
        return data;
    }

    /** A code is good once; any unused non-empty code stands for the WeChat user "wx_" + code. */
    private String tradeWxCode(String code) {
        if (code.isEmpty() || !usedWxCodes.add(code)) return null;
        String token = newToken();
        wxTokens.put(token, "wx_" + code);
        return token;
    }

    private String wxLogin(String wxToken) {
        String openId = wxTokens.get(wxToken);
        Account a = byKey.get("wx:" + openId);
        boolean newUser = a == null;
        if (newUser) a = create("wx:" + openId, "wx_" + nextUid, "");
        Map<String, Object> data = session(a, newUser);
        data.put("wx_token", wxToken);
        return ok("登录成功", data);
    }

    private String verifyRealName(Account a, String name, String idCard) {
        if (a == null) return fail("用户不存在");
        if (name.isEmpty()) return fail("请输入真实姓名");
        LocalDate birth = null;
        if (idCard.matches("\\d{17}[\\dXx]")) {
            try {
                birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException ignored) {
            }
        }
        if (birth == null) return fail("身份证号码格式错误");
        a.realName = name;
        a.idCard = idCard;
        a.realNameStatus = Period.between(birth, LocalDate.now()).getYears() < 18 ? 2 : 1;
        return ok("实名认证成功", map("status", a.realNameStatus));
    }

    private Account create(String key, String username, String password) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.username = username;
        a.nickname = username;
        a.password = password;
        byUid.put(a.uid, a);
        byKey.put(key, a);
        return a;
    }

    /** Starts a new session: the account's earlier token stops being valid. */
    private Map<String, Object> session(Account a, boolean newUser) {
        a.token = newToken();
        return map("uid", a.uid, "username", a.username, "nickname", a.nickname, "avatar", "",
                "token", a.token, "channel_uid", a.uid, "channel_id", "0", "new_user", newUser);
    }

    private Account byToken(String token) {
        for (Account a : byUid.values()) {
            if (!token.isEmpty() && token.equals(a.token)) return a;
        }
        return null;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ---- HTTP and JSON ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> params = new HashMap<String, String>() {
                @Override
                public String get(Object key) {
                    return getOrDefault(key, "");
                }
            };
            readForm(exchange.getRequestURI().getRawQuery(), params);
            readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            body = answer(exchange.getRequestURI().getPath().replaceFirst("^/+", ""), params);
            if (body == null) {
                status = 404;
                body = fail(404, "not found");
            }
        } catch (RuntimeException e) {
            status = 500;
            body = fail(500, String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String ok(String msg, Map<String, ?> data) {
        return new JSONObject(map("code", OK, "msg", msg, "data", data)).toString();
    }

    private static String fail(String msg) {
        return fail(FAIL, msg);
    }

    private static String fail(int code, String msg) {
        return new JSONObject(map("code", code, "msg", msg, "data", map())).toString();
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
