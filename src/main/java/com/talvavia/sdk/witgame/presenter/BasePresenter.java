/*
 * Base for presenters. The constructor takes the context and fetches the API service and the
 * repository once, and subclasses share these fields and the two helpers.
 */
package com.talvavia.sdk.witgame.presenter;

import android.content.Context;

import com.talvavia.sdk.witgame.business.ApiProxy;
import com.talvavia.sdk.witgame.business.ApiService;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.common.utils.ToastUtil;
import com.talvavia.sdk.witgame.data.DataProvider;
import com.talvavia.sdk.witgame.data.repository.DataRepository;

public class BasePresenter {
    protected Context context;
    protected ApiService businessApi;
    protected DataRepository loginRecordStore;

    public BasePresenter(Context context) {
        this.context = context;
        this.businessApi = ApiProxy.getInstance(context);
        this.loginRecordStore = DataProvider.getRepository(context);
    }

    /** A string resource by name; "" when the name is not packaged. */
    protected String getString(String resName) {
        int id = new WitgameResources(context).getResourceId(resName);
        // A resource id of 0 means the name was not found, and context.getString would throw
        // Resources.NotFoundException for it, so "" is returned instead.
        return id == 0 ? "" : context.getString(id);
    }

    protected void showError(String msg) {
        ToastUtil.show(context, msg);
    }
}
