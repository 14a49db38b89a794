/*
 * Creates a fresh DataRepository on each call; because all of them read one preferences file, they
 * share state.
 */
package com.talvavia.sdk.witgame.data;

import android.content.Context;

import com.talvavia.sdk.witgame.data.repository.DataRepository;

/**
 * Hands out the SDK's data store. Each instance reads the same SharedPreferences.
 */
public final class DataProvider {

    private DataProvider() {
    }

    public static DataRepository getRepository(Context context) {
        return new DataRepository(context);
    }
}
