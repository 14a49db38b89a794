/*
 * Parses the service config reply and copies its qq and phones arrays into string lists at
 * construction. A missing array stays null until normalize runs, so callers that need non-null
 * lists call normalize before the getters.
 */
package com.talvavia.sdk.witgame.business.net.response;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service config: QQ numbers and phone numbers.
 */
public class ConfigResponse extends BaseResponse2 {
    private List<String> serviceQqs;
    private List<String> servicePhones;

    public ConfigResponse(String json) {
        super(json);
        serviceQqs = readList("qq");
        servicePhones = readList("phones");
    }

    /**
     * Each element goes through optString, so a number such as 12345 becomes "12345".
     */
    private List<String> readList(String key) {
        JSONArray array = data.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    /**
     * Only fills absent lists; lists read from the reply are kept as they are.
     */
    public void normalize() {
        if (serviceQqs == null) {
            serviceQqs = new ArrayList<>();
        }
        if (servicePhones == null) {
            servicePhones = new ArrayList<>();
        }
    }

    public List<String> getServiceQqs() {
        return serviceQqs;
    }

    public List<String> getServicePhones() {
        return servicePhones;
    }
}
