/*
 * Static helpers for opening the store page, composing a feedback mail and filtering repeated
 * taps. Both intent helpers add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because starting an activity from another context needs a new task. The tap filter keeps the
 * last call time in one static field shared by every caller.
 */
package com.hd.thermometer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil {
    public static final String FEEDBACK_EMAIL = "feedback@example.com";
    private static final long DOUBLE_CLICK_INTERVAL = 500;

    /**
     * Starts at 0, so the first call never counts as a double click.
     */
    private static long lastClickTime;

    /**
     * Opens the app's page in the store app, or on the web when no store app is installed.
     */
    public static void likeApp(Context context, String packageName) {
        // When no app handles the market: scheme, startActivity throws ActivityNotFoundException
        // and the web page is tried instead. A failure there propagates to the caller.
        try {
            context.startActivity(viewIntent(context, "market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(viewIntent(context, "https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    public static void sendMail(Context context, String subject, String chooserTitle) {
        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mail, and the
        // recipient goes in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * True when called again within DOUBLE_CLICK_INTERVAL ms of the previous call.
     */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        // Example: calls at 1000 and 1400 ms differ by 400 < 500, a double click; a third call at
        // 2000 ms differs by 600, not one. Every call updates the stored time, double clicks
        // included.
        boolean doubleClick = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return doubleClick;
    }

    private static Intent viewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
