/*
 * Shows a loading screen behind a full-screen ad, and closes it when a MessageEvent with the
 * action CLOSE_LOADING_ADS arrives through EventBus.
 */
package com.hd.thermometer.ui.loadingads;

import android.os.Bundle;

import com.hd.thermometer.R;
import com.hd.thermometer.ui.base.BaseActivity;
import com.hd.thermometer.utils.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class LoadingAdsActivity extends BaseActivity {

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_loading_ads;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
    }


    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Every other action is ignored; AppOpenAdManager posts this action when an app open ad
        // fails to show.
        if (event.action.equals("CLOSE_LOADING_ADS"))
            finish();
    }
}
