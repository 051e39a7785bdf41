/*
 * Connects a MainActivity's view fields to views found under a root view, routes clicks on eight
 * of those views to the activity's onViewClicked, and undoes all of it in unbind. The constructor
 * looks up each id with Butter Knife's Utils and assigns the cast view to the matching activity
 * field. For each clickable view it also keeps the raw View in a field of its own, so unbind can
 * detach that listener later. unbind may run only once per binding; it nulls the activity fields
 * first, then clears each kept listener.
 */
package com.hd.thermometer.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.thermometer.R;
import com.hd.thermometer.ui.customview.Thermometer;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then doubles as the marker that the bindings are already gone.
   */
  private MainActivity target;

  /**
   * This and the following View fields hold only the views given click listeners, because the
   * activity fields are nulled before the listeners are removed.
   */
  private View tvOutsideView;

  private View tvCityView;

  private View llChangeView;

  private View tvDescreptionView;

  private View ivPurchaseView;

  private View tvTryAgainView;

  private View icLocationView;

  private View layoutRefreshView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so every id
    // must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the lookup, cast, listener and kept reference all refer
    // to the same view.
    View view;
    // A lookup whose id is absent or whose view has a different type fails here at bind time; the
    // quoted text names the field in that failure message.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", RelativeLayout.class);
    target.thermometer = Utils.findRequiredViewAsType(source, R.id.thermometer, "field 'thermometer'", Thermometer.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tvPin, "field 'tvPin'", TextView.class);
    target.tvCPU = Utils.findRequiredViewAsType(source, R.id.tvCPU, "field 'tvCPU'", TextView.class);
    // Found as a plain View first because the same instance must serve both the typed field and
    // the click listener; the text names both uses.
    view = Utils.findRequiredView(source, R.id.tvOutside, "field 'tvOutside' and method 'onViewClicked'");
    target.tvOutside = Utils.castView(view, R.id.tvOutside, "field 'tvOutside'", TextView.class);
    tvOutsideView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // reset, so a double tap calls onViewClicked once; every handler passes the clicked view so
    // the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIconWeather = Utils.findRequiredViewAsType(source, R.id.ivIconWeather, "field 'ivIconWeather'", ImageView.class);
    target.tvBig = Utils.findRequiredViewAsType(source, R.id.tvBig, "field 'tvBig'", TextView.class);
    target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tvSmall, "field 'tvSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llChange, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.llChange, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDescreption, "field 'tvDescreption' and method 'onViewClicked'");
    target.tvDescreption = Utils.castView(view, R.id.tvDescreption, "field 'tvDescreption'", TextView.class);
    tvDescreptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tvWind, "field 'tvWind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPurchase, "field 'ivPurchase' and method 'onViewClicked'");
    target.ivPurchase = Utils.castView(view, R.id.ivPurchase, "field 'ivPurchase'", ImageView.class);
    ivPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", RelativeLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTryAgain, "field 'tvTryAgain' and method 'onViewClicked'");
    target.tvTryAgain = Utils.castView(view, R.id.tvTryAgain, "field 'tvTryAgain'", TextView.class);
    tvTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBannerAds = Utils.findRequiredViewAsType(source, R.id.layoutBannerAds, "field 'layoutBannerAds'", LinearLayout.class);
    target.progressBarOutside = Utils.findRequiredViewAsType(source, R.id.progressBarOutside, "field 'progressBarOutside'", ProgressBar.class);
    // icLocation and layoutRefresh have no activity field, only a click handler, so nothing is
    // cast and only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.icLocation, "method 'onViewClicked'");
    icLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRefresh, "method 'onViewClicked'");
    layoutRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before clearing the field so the activity's views can still be nulled
    // through it.
    MainActivity target = this.target;
    // A second unbind finds target already null and fails instead of dereferencing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so even if a later step throws, the binding is marked as
    // released.
    this.target = null;

    target.layoutMain = null;
    target.layoutLoading = null;
    target.thermometer = null;
    target.tvPin = null;
    target.tvCPU = null;
    target.tvOutside = null;
    target.tvCity = null;
    target.ivIconWeather = null;
    target.tvBig = null;
    target.tvSmall = null;
    target.llChange = null;
    target.tvDescreption = null;
    target.tvHumidity = null;
    target.tvWind = null;
    target.ivPurchase = null;
    target.layoutNoInternet = null;
    target.rlInfo = null;
    target.tvTryAgain = null;
    target.layoutBannerAds = null;
    target.progressBarOutside = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives this binding cannot keep the activity alive or call it.
    tvOutsideView.setOnClickListener(null);
    tvOutsideView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    tvDescreptionView.setOnClickListener(null);
    tvDescreptionView = null;
    ivPurchaseView.setOnClickListener(null);
    ivPurchaseView = null;
    tvTryAgainView.setOnClickListener(null);
    tvTryAgainView = null;
    icLocationView.setOnClickListener(null);
    icLocationView = null;
    layoutRefreshView.setOnClickListener(null);
    layoutRefreshView = null;
  }
}
