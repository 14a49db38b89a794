/*
 * Grid adapter for PayWay items: each cell shows the way's icon, looked up by resource name, and
 * the way's name. The constructor computes one cell width from the screen, and every bound cell is
 * forced to that width. When the screen width changes, refreshLayout must be called and the grid
 * redrawn.
 */
package com.talvavia.sdk.witgame.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.resources.WitgameResources;
import com.talvavia.sdk.witgame.model.PayWay;

import java.util.List;

/**
 * Cells of the pay-way grid: the way's icon and name. Cell width follows the screen width.
 */
public class PayWayAdapter extends BaseAdapter {
    private final Context context;
    private final List<PayWay> ways;
    private final int numColumns;
    private final WitgameResources resources;
    private int cellWidth;

    public PayWayAdapter(Context context, List<PayWay> ways, int numColumns) {
        this.context = context;
        this.ways = ways;
        // A zero or negative column count is raised to 1, so the width calculation never divides
        // by zero.
        this.numColumns = Math.max(numColumns, 1);
        this.resources = new WitgameResources(context);
        refreshLayout();
    }

    /**
     * Recomputes the cell width, e.g. after rotation: 60% of the screen width shared by the columns.
     */
    public void refreshLayout() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 1080 px wide with 3 columns gives 1080 × 0.6 = 648, divided by 3 =
        // 216 px per cell; the cast drops any fraction.
        cellWidth = (int) (screenWidth * 0.6f / numColumns);
    }

    @Override
    public int getCount() {
        return ways.size();
    }

    @Override
    public PayWay getItem(int position) {
        return ways.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    resources.getResourceId("shunbsdk_witgame_item_payway"), parent, false);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width is applied only when the view already has layout params; inflating against a
        // parent supplies them.
        if (params != null) {
            params.width = cellWidth;
            view.setLayoutParams(params);
        }
        PayWay way = getItem(position);
        ImageView iconView = view.findViewById(resources.getResourceId("shunbsdk_witgame_payway_gridview_item_iview_icon"));
        int iconId = resources.getResourceId(way.getIconResName());
        // An icon name that resolves to 0 was not found, so setImageResource is skipped.
        if (iconId != 0) {
            iconView.setImageResource(iconId);
        }
        TextView nameView = view.findViewById(resources.getResourceId("shunbsdk_witgame_payway_gridview_item_tview_name"));
        nameView.setText(way.getName());
        return view;
    }
}
