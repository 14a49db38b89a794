/*
 * Keeps SDK state in one private preferences file. Accounts live as a single JSON array string:
 * every read parses the whole array through loadAccounts, and every change loads it, edits the
 * list and writes it back through storeAccounts. Other values are single keys written with apply,
 * which updates memory at once and saves to disk in the background.
 */
package com.talvavia.sdk.witgame.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.data.database.Platform;
import com.talvavia.sdk.witgame.data.model.AccountRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SDK's stored data, kept in SharedPreferences so that every instance and every restart sees
 * the same state: saved accounts (as a JSON array), registration flags, the last user id, the
 * float ball position and the WeChat token.
 */
public class DataRepository {
    private static final String PREFS_NAME = "shunbsdk_witgame_data";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_REGISTERED = "registered_";
    private static final String KEY_LAST_USER_ID = "last_user_id";
    private static final String KEY_FLOAT_X = "float_x";
    private static final String KEY_FLOAT_Y = "float_y";
    private static final String KEY_WX_TOKEN = "wx_token";

    private final SharedPreferences prefs;

    public DataRepository(Context context) {
        // The application context keeps the repository from holding an Activity, and every
        // instance gets the same preferences for this name.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The accounts of one platform, newest login first.
     */
    public List<AccountRecord> getAccounts(Platform platform) {
        List<AccountRecord> result = new ArrayList<>();
        for (AccountRecord record : loadAccounts()) {
            // A null platform matches nothing, giving an empty list.
            if (platform != null && record.getPlatformId() == platform.getId()) {
                result.add(record);
            }
        }
        Collections.sort(result, new Comparator<AccountRecord>() {
            @Override
            public int compare(AccountRecord a, AccountRecord b) {
                // Comparing b to a sorts descending: login times 100, 300, 200 come out 300, 200,
                // 100.
                return Long.compare(b.getLoginTime(), a.getLoginTime());
            }
        });
        return result;
    }

    /**
     * Id 0 adds the record under a new id (set on the record); another id replaces that record.
     */
    public void saveAccount(AccountRecord record) {
        List<AccountRecord> records = loadAccounts();
        if (record.getId() == 0) {
            // New ids are one above the largest stored: with ids 1 and 3 the new record gets 4, so
            // a deleted id is reused only if it was the largest.
            int maxId = 0;
            for (AccountRecord r : records) {
                maxId = Math.max(maxId, r.getId());
            }
            record.setId(maxId + 1);
            records.add(record);
        } else {
            boolean replaced = false;
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getId() == record.getId()) {
                    records.set(i, record);
                    replaced = true;
                    break;
                }
            }
            // An id not found in the list is appended with that id, not renumbered.
            if (!replaced) {
                records.add(record);
            }
        }
        storeAccounts(records);
    }

    public void deleteAccount(AccountRecord record) {
        List<AccountRecord> records = loadAccounts();
        // Walks backwards so removing an index does not skip the next entry; every record with
        // that id is removed.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getId() == record.getId()) {
                records.remove(i);
            }
        }
        storeAccounts(records);
    }

    /**
     * The newest login of any platform, or null when no account is stored.
     */
    public AccountRecord getLastAccount() {
        AccountRecord last = null;
        for (AccountRecord record : loadAccounts()) {
            // Strict greater-than keeps the earlier stored record when two share a login time.
            if (last == null || record.getLoginTime() > last.getLoginTime()) {
                last = record;
            }
        }
        return last;
    }

    public void setRegistered(String name, boolean registered) {
        // One flag per name, stored under the prefix followed by the name.
        prefs.edit().putBoolean(KEY_REGISTERED + name, registered).apply();
    }

    public void setLastUserId(String userId) {
        prefs.edit().putString(KEY_LAST_USER_ID, userId).apply();
    }

    public void saveFloatX(float x) {
        prefs.edit().putFloat(KEY_FLOAT_X, x).apply();
    }

    public void saveFloatY(float y) {
        prefs.edit().putFloat(KEY_FLOAT_Y, y).apply();
    }

    /**
     * def is returned when no position has been saved yet.
     */
    public float getFloatX(float def) {
        return prefs.getFloat(KEY_FLOAT_X, def);
    }

    public float getFloatY(float def) {
        return prefs.getFloat(KEY_FLOAT_Y, def);
    }

    public void setWxToken(String token) {
        prefs.edit().putString(KEY_WX_TOKEN, token).apply();
    }

    public String getWxToken() {
        String token = prefs.getString(KEY_WX_TOKEN, "");
        // Guards a null from getString so callers always get a string.
        return token == null ? "" : token;
    }

    private List<AccountRecord> loadAccounts() {
        List<AccountRecord> records = new ArrayList<>();
        try {
            // A missing key parses as an empty array.
            JSONArray array = new JSONArray(prefs.getString(KEY_ACCOUNTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                records.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            LogHelper.e("DataRepository", "bad account data: " + e.getMessage());
        }
        return records;
    }

    private void storeAccounts(List<AccountRecord> records) {
        JSONArray array = new JSONArray();
        try {
            for (AccountRecord record : records) {
                array.put(toJson(record));
            }
        } catch (JSONException e) {
            LogHelper.e("DataRepository", "cannot store accounts: " + e.getMessage());
            // On failure nothing is written, so the stored array stays as it was.
            return;
        }
        prefs.edit().putString(KEY_ACCOUNTS, array.toString()).apply();
    }

    /**
     * Keys must match those fromJson reads; renaming one loses that field for records already
     * stored.
     */
    private static JSONObject toJson(AccountRecord record) throws JSONException {
        return new JSONObject()
                .put("id", record.getId())
                .put("uid", record.getUid())
                .put("username", record.getUsername())
                .put("password", record.getPassword())
                .put("nickName", record.getNickName())
                .put("avatar", record.getAvatar())
                .put("token", record.getToken())
                .put("rememberPassword", record.isRememberPassword())
                .put("autoLogin", record.isAutoLogin())
                .put("loginTime", record.getLoginTime())
                .put("platformId", record.getPlatformId())
                .put("registerType", record.getRegisterType());
    }

    private static AccountRecord fromJson(JSONObject json) {
        Platform platform = null;
        for (Platform p : Platform.values()) {
            // An unknown or missing platformId leaves platform null, which setPlatform stores as
            // 0: a record saved with platform id 5 comes back with 0.
            if (p.getId() == json.optInt("platformId")) {
                platform = p;
            }
        }
        return new AccountRecord()
                .setId(json.optInt("id"))
                .setUid(json.optString("uid"))
                .setUsername(json.optString("username"))
                .setPassword(json.optString("password"))
                .setNickName(json.optString("nickName"))
                .setAvatar(json.optString("avatar"))
                .setToken(json.optString("token"))
                .setRememberPassword(json.optBoolean("rememberPassword"))
                .setAutoLogin(json.optBoolean("autoLogin"))
                .setLoginTime(json.optLong("loginTime"))
                .setPlatform(platform)
                .setRegisterType(json.optInt("registerType"));
    }
}
