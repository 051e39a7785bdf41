package com.hd.thermometer.ui.purchase;

import android.content.Intent;
import android.os.Bundle;

import com.hd.thermometer.MyApplication;
import com.hd.thermometer.R;
import com.hd.thermometer.data.IDataManager;
import com.hd.thermometer.ui.base.BaseActivity;
import com.hd.thermometer.ui.main.MainActivity;
import com.hd.thermometer.utils.MessageEvent;
import com.hd.thermometer.utils.SubscriptionManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Offers the remove-ads subscription. Opened by the splash on first launch ("key_onboarding") or
 * from the main screen.
 */
public class PurchaseActivity extends BaseActivity {

    @Inject
    IDataManager dataManager;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        MyApplication.getInstance().getAppComponent().inject(this);
        findViewById(R.id.btnSubscribe).setOnClickListener(v -> SubscriptionManager.getInstance().subscribe(this));
        findViewById(R.id.btnClose).setOnClickListener(v -> close());
    }

    /**
     * Leaves as soon as a purchase is saved, unless it is already leaving.
     */
    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        if (event.action.equals("UPDATE_PURCHASE") && dataManager.isPurchased() && !isFinishing()) {
            close();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * The splash cleared the task before opening onboarding, so the main screen is started here;
     * from the main screen, finishing is enough.
     */
    private void close() {
        if (getIntent().getBooleanExtra("key_onboarding", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
