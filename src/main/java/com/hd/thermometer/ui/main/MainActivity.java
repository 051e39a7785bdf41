/*
 * Shows three temperatures on one screen: the CPU reading fetched through the presenter, the
 * battery reading taken from the sticky battery-changed broadcast, and the outside reading loaded
 * as current weather for the device's location. initialize sets up injection, EventBus and view
 * binding, then asks the presenter for config and the CPU temperature and starts the location
 * permission check. Once coordinates are known, getData hands them to the presenter, which answers
 * through the MainContract.View callbacks. The Celsius/Fahrenheit choice is held only as the text
 * of tvBig, which each display path reads before choosing getStrC or getStrF; config drives ads
 * and an update prompt, and purchase state hides the purchase icon and banner.
 */
package com.hd.thermometer.ui.main;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.hd.thermometer.MyApplication;
import com.hd.thermometer.R;
import com.hd.thermometer.data.IDataManager;
import com.hd.thermometer.data.common.IconWeather;
import com.hd.thermometer.data.common.Temperature;
import com.hd.thermometer.data.network.response.Config;
import com.hd.thermometer.data.network.response.CurrentWeather;
import com.hd.thermometer.ui.base.BaseActivity;
import com.hd.thermometer.ui.customview.Thermometer;
import com.hd.thermometer.ui.purchase.PurchaseActivity;
import com.hd.thermometer.utils.AdUtil.BannerUtils;
import com.hd.thermometer.utils.AdUtil.InterstitialUtils;
import com.hd.thermometer.utils.CommonUtil;
import com.hd.thermometer.utils.DialogUtil;
import com.hd.thermometer.utils.LocationUtils;
import com.hd.thermometer.utils.MessageEvent;
import com.hd.thermometer.utils.SubscriptionManager;
import com.hsalf.smilerating.SmileRating;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view side of MainContract so the presenter can push loading state, weather, CPU
 * temperature and config back into this screen.
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    @Inject
    MainPresenter presenter;
    @Inject
    IDataManager dataManager;

    @BindView(R.id.tvDescreption)
    TextView tvDescreption;
    @BindView(R.id.tvCPU)
    TextView tvCPU;
    @BindView(R.id.tvPin)
    TextView tvPin;
    @BindView(R.id.tvOutside)
    TextView tvOutside;
    @BindView(R.id.tvBig)
    TextView tvBig;
    @BindView(R.id.tvSmall)
    TextView tvSmall;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.tvWind)
    TextView tvWind;
    @BindView(R.id.tvTryAgain)
    TextView tvTryAgain;
    @BindView(R.id.layoutLoading)
    RelativeLayout layoutLoading;
    @BindView(R.id.layoutNoInternet)
    RelativeLayout layoutNoInternet;
    @BindView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @BindView(R.id.progressBarOutside)
    ProgressBar progressBarOutside;
    @BindView(R.id.thermometer)
    Thermometer thermometer;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;

    @BindView(R.id.ivPurchase)
    ImageView ivPurchase;
    @BindView(R.id.layoutBannerAds)
    LinearLayout layoutBannerAds;
    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.ivIconWeather)
    ImageView ivIconWeather;

    /**
     * A value of exactly 0 in either coordinate is read as no location yet, both by checkLocation
     * and by the listener's first-fix guard.
     */
    private double longitude;
    private double latitude;
    /**
     * Request code handed to LocationUtils.enableLoc and matched again in onActivityResult.
     */
    private static int REQUEST_LOCATION = 199;
    private String languageCode;

    /**
     * Each reading starts as a Temperature object, so the unit toggle always has something to
     * format even before the first real reading arrives.
     */
    private Temperature tempCpu = new Temperature(0,false);
    private Temperature tempPin = new Temperature(0,false);
    private Temperature tempOutside = new Temperature(0,true);

    private MultiplePermissionsListener allPermissionsListener;
    private PermissionRequestErrorListener errorListener;
    private AlertDialog alertDialog;
    private ViewAnimator viewAnimator;
    private Config config;
    /**
     * Each unit toggle tries an interstitial until one has been closed; from then on it stays
     * false for the life of this activity.
     */
    private boolean isShowAds = true;
    private int countClickButton = 0;

    /**
     * Undoes what initialize set up: the EventBus registration, any dialog still on screen, the
     * view handed to the presenter, the location updates and the purchase icon's bounce.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        if (presenter != null) presenter.dropView();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Removes the one listener checkLocation registered for each provider, so no fixes reach
        // this activity after it is gone.
        if (locationManager != null) locationManager.removeUpdates(locationListener);
        if (viewAnimator != null) viewAnimator.cancel();
    }

    /**
     * Both blocks need a network connection, a loaded config and no purchase, but each follows its
     * own config flag, so the interstitial setup and the banner can run without each other.
     * getConfigSuccess calls this, and updatePurchase calls it again when the banner container is
     * hidden.
     */
    private void initAds() {
        LogUtils.e("initAds");
        if (NetworkUtils.isConnected()) {
            if (config != null && config.isShowInterstitial() && !dataManager.isPurchased()) {
                BannerUtils.init(this);
                InterstitialUtils.getInstance().init(this);
            }
        }
        if (NetworkUtils.isConnected()) {
            if (config != null && config.isShowBanner() && !dataManager.isPurchased()) {
                BannerUtils.addBanner(this, layoutBannerAds, null);
            }
        }
    }



    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must come first so presenter and dataManager are set, and binding must precede
        // any use of the view fields below.
        MyApplication.getInstance().getAppComponent().inject(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // Attaches this view before any presenter request so the callbacks have a target;
        // onDestroy detaches it with dropView.
        presenter.takeView(this);
        SubscriptionManager.getInstance().initBillingClient(this);
        ivPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        // The bounce runs only while the purchase icon is visible; the animator is kept so a
        // click, updatePurchase and onDestroy can cancel it.
        if (ivPurchase.getVisibility() == View.VISIBLE) {
            viewAnimator = ViewAnimator.animate(ivPurchase)
                    .bounce()
                    .duration(2000)
                    .repeatMode(ValueAnimator.RESTART)
                    .repeatCount(ValueAnimator.INFINITE)
                    .start();
        }

        // tvCity must start empty because showCurrentWeather fills in the city from weather data
        // only when no geocoder result has been written.
        tvDescreption.setText("");
        tvCity.setText("");
        tvOutside.setText("");

        // Ads and the version check are not started here; they wait for getConfigSuccess, which
        // needs the config in hand.
        presenter.getConfig();
        checkPermission();
        presenter.getTempCPU();
        // The battery value is read synchronously and written in its Celsius form at start-up.
        tempPin = new Temperature(getPinTemp(), false);
        tvPin.setText(tempPin.getStrC());

    }

    /**
     * Asks Dexter for fine and coarse location together; checkLocation runs only when the report
     * has no denied permission, and any denial shows a snackbar on layoutMain with a button that
     * opens the app settings.
     */
    private void checkPermission() {
        allPermissionsListener =
                new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.getDeniedPermissionResponses().size() <= 0) {
                            checkLocation();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                    }

                }, SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(layoutMain, R.string.all_permissions_denied_feedback)
                        .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
                        .build());

        errorListener = new PermissionRequestErrorListener() {

            @Override
            public void onError(DexterError error) {
                // A Dexter error is only logged; the screen goes on without a location.
                LogUtils.e("There was an error: " + error.toString());
            }

        };

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                        .ACCESS_COARSE_LOCATION)
                .withListener(allPermissionsListener)
                .withErrorListener(errorListener)
                .check();
    }

    /**
     * Without a GPS device this stops after a toast. With GPS on it goes straight back to
     * checkLocation; otherwise LocationUtils.enableLoc prompts the user, and the answer returns
     * through onActivityResult under REQUEST_LOCATION.
     */
    private void requestLocation() {
        if (!LocationUtils.hasGPSDevice(this)) {
            ToastCompat.makeText(this, "Your device doesn't support GPS", Toast.LENGTH_SHORT).show();
            return;
        }
        if (LocationUtils.isGpsEnabled(this)) {
            LogUtils.e("Gps is Enabled");
            checkLocation();
        } else {
            LogUtils.e("REQUEST_LOCATION");
            LocationUtils.enableLoc(this, REQUEST_LOCATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful enable-location answer restarts the lookup; a cancelled or failed
        // request leaves the screen without a location.
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                checkLocation();
            }
        }
    }


    /**
     * Registered for each enabled provider in checkLocation and removed in onDestroy. Example: a
     * first fix at 48.1, 11.5 fills both coordinates and calls getData once, and later fixes
     * return early; a fix with either coordinate exactly 0 leaves the guard open.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // only the first fix is used
            if (longitude != 0 && latitude != 0) return;
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            getData();

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the UPDATE_PURCHASE action is handled; action is dereferenced directly, so an event
        // with a null action throws here.
        if (event.action.equals("UPDATE_PURCHASE")) {
            updatePurchase();
        }
    }

    /**
     * After a purchase, both the icon and the banner are hidden and the bounce is cancelled.
     * Without a purchase the icon shows again, and initAds runs once more if the banner container
     * is hidden.
     */
    private void updatePurchase() {
        LogUtils.e("updatePurchase");
        ivPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        if (dataManager.isPurchased()) {
            layoutBannerAds.setVisibility(View.GONE);
        } else {
            if (layoutBannerAds.getVisibility() == View.GONE) {
                initAds();
            }
        }
        if (ivPurchase.getVisibility() == View.VISIBLE) {
            // The bounce started before is cancelled first: one runs, and onDestroy cancels it.
            if (viewAnimator != null) viewAnimator.cancel();
            viewAnimator = ViewAnimator.animate(ivPurchase)
                    .bounce()
                    .duration(2000)
                    .repeatMode(ValueAnimator.RESTART)
                    .repeatCount(ValueAnimator.INFINITE)
                    .start();
        } else {
            if (viewAnimator != null) {
                viewAnimator.cancel();
            }
        }
    }

    /**
     * Tries the coordinates from LocationUtils first. If either is 0 and a GPS or network provider
     * is on, it registers the listener on every enabled provider and waits for onLocationChanged
     * to call getData; if neither provider is on, it asks for location to be enabled. With both
     * known it calls getData at once.
     */
    private void checkLocation() {
        longitude = LocationUtils.getLongtitude(this);
        latitude = LocationUtils.getLatitude(this);
        if (longitude == 0 || latitude == 0) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    List<String> providers = locationManager.getProviders(true);

                    for (String provider : providers) {
                        // Asks for updates at most every 1000 ms and only after moving at least 15
                        // m.
                        locationManager.requestLocationUpdates(provider, 1000, 15, locationListener);
                    }
                } else {
                    LogUtils.e("Request Location");
                    requestLocation();
                }
            }
        } else {
            getData();
        }
    }

    /**
     * The weather request is sent before the geocoder lookup, so a geocoder failure cannot hold it
     * back. It asks for up to 100 addresses but reads only the first. An empty result or a
     * geocoder error is caught and logged, leaving tvCity empty so showCurrentWeather fills in the
     * city from the weather data instead.
     */
    private void getData() {
        try {
            languageCode = Locale.getDefault().getLanguage();
            presenter.loadCurrentWeather(latitude, longitude, languageCode);
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 100);
            String countryCode = addresses.get(0).getCountryCode();
            String adminArea = addresses.get(0).getAdminArea();
            tvCity.setText(adminArea + ", " + countryCode);
        } catch (Exception e) {
            LogUtils.e("FAILED: " + e.getMessage());
        }
    }

    /**
     * While loading, the info area is hidden and layoutNoInternet and the outside progress bar are
     * shown. The unit toggle checks that progress bar so it does not write tvOutside during a
     * load.
     */
    @Override
    public void showLoading(boolean status) {
        if (status) {
            rlInfo.setVisibility(View.GONE);
            layoutNoInternet.setVisibility(View.VISIBLE);
            progressBarOutside.setVisibility(View.VISIBLE);

        } else {
            rlInfo.setVisibility(View.VISIBLE);
            layoutNoInternet.setVisibility(View.GONE);
            progressBarOutside.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCurrentWeather(CurrentWeather currentWeather) {
        // A null result means the load failed, so the else branch shows the no-internet layout
        // instead of the info area.
        if (currentWeather != null) {
            tvTryAgain.setVisibility(View.GONE);
            rlInfo.setVisibility(View.VISIBLE);
            double temp = currentWeather.getMain().getTemp();
            tempOutside = new Temperature(temp, true);

            // tvOutside shows Celsius only when tvBig reads exactly "°C"; any other text gives
            // Fahrenheit.
            if (tvBig.getText().equals("°C")) {
                tvOutside.setText(tempOutside.getStrC());
            } else {
                tvOutside.setText(tempOutside.getStrF());
            }


            String description = currentWeather.getWeather().get(0).getDescription().toLowerCase();
            // Lower-cases the description and then capitalises the first letter: "LIGHT rain"
            // becomes "Light rain".
            tvDescreption.setText(description.substring(0, 1).toUpperCase() + description.substring(1));
            tvHumidity.setText(currentWeather.getMain().getHumidity() + "%");
            // The int cast truncates: 2.9 m/s is 10.44 km/h, shown as 10Km/h.
            // m/s to km/h
            int wind = (int) (currentWeather.getWind().getSpeed() * 3.6);
            tvWind.setText(wind + "Km/h");

            if (TextUtils.isEmpty(tvCity.getText().toString()))
                tvCity.setText(currentWeather.getName() + ", " + currentWeather.getSys().getCountry());
            // The gauge gets the raw reading from the response, whatever unit the labels show.
            thermometer.setCurrentTemp((float) temp);

            if (currentWeather.getWeather().size() > 0) {
                // Weather icon codes are looked up in the IconWeather map; a code that is not in
                // the map leaves the previous image in place.
                HashMap<String, Integer> icons = new IconWeather().icons;
                String iconWeather = currentWeather.getWeather().get(0).getIcon();
                if (icons.containsKey(iconWeather)) {
                    int resId = icons.get(iconWeather);
                    ivIconWeather.setImageDrawable(getResources().getDrawable(resId));
                }
            }

        } else {
            layoutNoInternet.setVisibility(View.VISIBLE);
            rlInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void showTempCPU(float temp) {
        // A reading of 0 or below is shown as "N/A", and tempCpu keeps its earlier value for later
        // unit toggles.
        if (temp > 0) {
            tempCpu = new Temperature(temp,false);
            // Here the check is reversed: Fahrenheit only when tvBig reads exactly "°F", and
            // Celsius for any other text.
            if (tvBig.getText().equals("°F")) {
                tvCPU.setText(tempCpu.getStrF());
            } else {
                tvCPU.setText(tempCpu.getStrC());
            }

        } else {
            tvCPU.setText("N/A");
        }
    }

    private float getPinTemp() {
        // battery temperature is reported in tenths of a degree Celsius
        return registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
    }

    /**
     * tvCity, icLocation, tvOutside and tvDescreption are bound here but match no case, so tapping
     * them does nothing.
     */
    @OnClick({R.id.llChange, R.id.tvCity, R.id.icLocation, R.id.tvOutside, R.id.tvDescreption, R.id.layoutRefresh, R.id.ivPurchase, R.id.tvTryAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTryAgain:
                checkLocation();
                break;
            case R.id.llChange:
                if (isShowAds && !dataManager.isPurchased()) {
                    InterstitialUtils.getInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            isShowAds = false;
                        }
                    });
                }
                // Swaps the two unit labels and rewrites all three readings from the stored
                // Temperature objects; tvBig's new text is what later updates read as the current
                // unit.
                if (tvBig.getText().equals("°F")) {
                    tvBig.setText("°C");
                    tvSmall.setText("°F");
                    tvPin.setText(tempPin.getStrC());
                    tvCPU.setText(tempCpu.getStrC());
                    if (progressBarOutside.getVisibility() != View.VISIBLE) {
                        tvOutside.setText(tempOutside.getStrC());
                    }

                } else {
                    tvBig.setText("°F");
                    tvSmall.setText("°C");
                    tvPin.setText(tempPin.getStrF());
                    tvCPU.setText(tempCpu.getStrF());
                    if (progressBarOutside.getVisibility() != View.VISIBLE) {
                        tvOutside.setText(tempOutside.getStrF());
                    }

                }
                break;
            // Refresh asks the presenter for a new CPU reading, which arrives in showTempCPU, and
            // re-reads the battery at once in the current unit; the outside temperature is not
            // reloaded.
            case R.id.layoutRefresh:
                presenter.getTempCPU();
                tempPin = new Temperature(getPinTemp(), false);
                if (tvBig.getText().equals("°F")) {
                    tvPin.setText(tempPin.getStrF());
                } else {
                    tvPin.setText(tempPin.getStrC());
                }
                break;
            case R.id.ivPurchase:
                // The bounce is stopped before the purchase screen opens; only updatePurchase
                // starts it again.
                if (viewAnimator != null) viewAnimator.cancel();
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void getConfigSuccess(Config config) {
        // The config is stored before initAds and checkVersion run, because both read the field
        // rather than the parameter.
        this.config = config;
        LogUtils.e("getConfigSuccess");

        initAds();
        checkVersion();
    }

    private void checkVersion() {
        if (config != null) {
            // Prompts only when the config's version code is higher than the installed one, for
            // example 12 against 10; the positive button opens the configured link only if it is
            // non-empty.
            if (config.getVersionApp() > AppUtils.getAppVersionCode()) {
                alertDialog = DialogUtil.showConfirmDialog(this, "Update", "Please update new version!", false, new DialogUtil.DialogListener() {
                    @Override
                    public void positive() {
                        if (config != null && !TextUtils.isEmpty(config.getLikeApp())) {
                            CommonUtil.likeApp(MainActivity.this, config.getLikeApp());
                        }
                    }

                    @Override
                    public void negative() {
                        alertDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * super is not called, so Back never finishes the activity directly; the exit dialog handles
     * it.
     */
    @Override
    public void onBackPressed() {
        createDialogExit();
    }

    private void createDialogExit(){
        // Guards against showing a dialog on an activity that is already finishing.
        if (isFinishing()) return;
        alertDialog = DialogUtil.showExitDialog(
                MainActivity.this, dataManager.isReviewed(),
                getResources().getString(R.string.title_exit_app),
                getResources().getString(R.string.recommend_rate_app),
                getResources().getString(R.string.message_exit_app),
                getResources().getString(R.string.exit),
                getResources().getString(R.string.cancel));

        // The smiley rating view is attached only until a review has been saved; after that the
        // plain exit dialog is shown.
        if (!dataManager.isReviewed()){
            alertDialog.setView(createContentView());
        }
        alertDialog.show();
    }

    /**
     * Builds the rating view for the exit dialog. Terrible, bad and okay open a feedback mail and
     * always mark the app as reviewed. Good and great open the configured store link and mark it
     * reviewed only when that link exists. Every rating closes the dialog if it is still showing.
     */
    private View createContentView(){
        View mContentView= LayoutInflater.from(this).inflate(R.layout.content_exit_dialog,null);
        SmileRating smileRating = mContentView.findViewById(R.id.smileRating);
        smileRating.setOnSmileySelectionListener((smiley, reselected) -> {
            switch (smiley) {
                case SmileRating.TERRIBLE:
                case SmileRating.BAD:
                case SmileRating.OKAY:
                    // Returns without mailing when CommonUtil.isDoubleClick reports a repeat tap.
                    if (CommonUtil.isDoubleClick()) return;
                    // low rating: ask for feedback by mail
                    CommonUtil.sendMail(MainActivity.this, "Feedback Thermometer App", getResources().getString(R.string.choose_email));
                    dataManager.saveReviewed(true);
                    if (alertDialog!= null && alertDialog.isShowing()){
                        alertDialog.dismiss();
                    }
                    break;
                case SmileRating.GOOD:
                case SmileRating.GREAT:
                    // high rating: open the store page
                    if (config != null && !TextUtils.isEmpty(config.getLikeApp())) {
                        CommonUtil.likeApp(MainActivity.this, config.getLikeApp());
                        dataManager.saveReviewed(true);
                    }
                    if (alertDialog!= null && alertDialog.isShowing()){
                        alertDialog.dismiss();
                    }
                    break;
            }
        });
        return mContentView;
    }
}
