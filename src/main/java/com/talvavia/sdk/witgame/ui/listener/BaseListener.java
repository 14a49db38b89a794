/*
 * Interface for views that expose their ProgressDialog and show or hide a loading message around
 * requests.
 */
package com.talvavia.sdk.witgame.ui.listener;

import com.talvavia.sdk.witgame.common.ui.dialog.ProgressDialog;

/**
 * A view that shows a progress dialog while a request runs.
 */
public interface BaseListener {
    ProgressDialog getProgressDialog();

    void showLoading(String message);

    void hideLoading();
}
