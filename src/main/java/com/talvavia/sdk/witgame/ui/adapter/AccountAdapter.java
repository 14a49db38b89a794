/*
 * Adapter over a list of AccountRecord that is held by reference, not copied, so changes to that
 * list show after notifyDataSetChanged. Each row shows the record's username. Its delete view
 * passes the click and the row position to the listener given to setDeleteListener, and that
 * listener decides what deleting means.
 */
package com.talvavia.sdk.witgame.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.data.model.AccountRecord;

import java.util.List;

/**
 * Rows of the saved-account drop-down: the username and a delete button.
 */
public class AccountAdapter extends BaseAdapter {
    private final Context context;
    private final List<AccountRecord> accounts;
    private final WitgameResources resources;
    /**
     * May stay null, and clicks are then ignored. It can also be set after rows exist, because
     * each click reads the current field.
     */
    private AccountDeleteListener deleteListener;

    public AccountAdapter(Context context, List<AccountRecord> accounts) {
        this.context = context;
        this.accounts = accounts;
        this.resources = new WitgameResources(context);
    }

    public void setDeleteListener(AccountDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public AccountRecord getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // convertView is a recycled row. Only when none is offered is a new one inflated, taking
        // parent's layout params without being added to it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    resources.getResourceId("shunbsdk_witgame_list_item_login_account"), parent, false);
        }
        TextView nameView = view.findViewById(resources.getResourceId("shunbsdk_witgame_list_item_login_account_tview_name"));
        nameView.setText(getItem(position).getUsername());
        // A new click listener is set on every bind, so a recycled row never keeps the position of
        // the row it showed before.
        view.findViewById(resources.getResourceId("shunbsdk_witgame_list_item_login_account_view_delete"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteListener != null) {
                            deleteListener.onDelete(v, position);
                        }
                    }
                });
        return view;
    }

    public interface AccountDeleteListener {
        void onDelete(View v, int position);
    }
}
