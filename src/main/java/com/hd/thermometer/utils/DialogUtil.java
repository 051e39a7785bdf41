/*
 * Builds AlertDialogs for a yes/no confirmation and for leaving the app. The confirm dialog is
 * shown before it is returned and reports the pressed button to an optional listener. The exit
 * dialog is returned unshown. It finishes the given activity on its positive button and only
 * dismisses itself on the negative one.
 */
package com.hd.thermometer.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    /**
     * Called only from the button clicks. Closing a cancelable dialog with back or an outside
     * touch calls neither method.
     */
    public interface DialogListener {
        void positive();

        void negative();
    }

    /**
     * Shows the dialog right away and returns it.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                               final DialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("OK", (d, which) -> {
                    // A null listener is allowed; the dialog still closes on the click.
                    if (listener != null) listener.positive();
                })
                .setNegativeButton("Cancel", (d, which) -> {
                    if (listener != null) listener.negative();
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Returned without being shown, so the caller can still set a view. Until the user has
     * reviewed, the text asks for a rating.
     */
    public static AlertDialog showExitDialog(final Activity activity, boolean isReviewed, String title,
                                             String recommendText, String message, String exitText,
                                             String cancelText) {
        // The positive button finishes the activity passed in, which takes the dialog with it. The
        // message is chosen once here, when the dialog is built.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(isReviewed ? message : recommendText)
                .setPositiveButton(exitText, (d, which) -> activity.finish())
                .setNegativeButton(cancelText, (d, which) -> d.dismiss())
                .create();
    }
}
