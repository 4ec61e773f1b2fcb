package com.selrania.feedback;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selrania.util.FeedbackHelper;
import com.wmwl.whateye.R;

/**
 * Rating prompt shown after a counted number of accesses. A low rating leads to a feedback email
 * and a high one to the store page. Both choices are kept in SharedPreferences named after the
 * package.
 */
public class AppRatingDialog implements DialogInterface.OnClickListener {

    private static final String TAG = "a";


    private final Context context;
    private AlertDialog dialog;
    private RatingBar ratingBar;


    /**
     * Star rating at or above this counts as high. With the default 4, a rating of 3.5 is low and
     * 4.0 is high.
     */
    private int threshold = 4;
    // -1 means no custom star color
    private int color = -1;


    private boolean openStoreEnabled = false;

    private String title = null;
    private String prefsKey;
    private String message = null;
    private String email;
    private SharedPreferences prefs;


    public AppRatingDialog(Context context, String mail, String prefkey) {

        this.context = context;
        this.prefs = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        this.email = mail;
        // For prefkey "main" the key is "disabled__main". The access counter "numOfAccess" has no
        // prefix, so every instance shares it.
        this.prefsKey = "disabled__" + prefkey;
    }

    private void buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);


        View view = LayoutInflater.from(context).inflate(R.layout.rateapp, null);

        String dialogTitle = title == null ? "Rate this app" : title;
        String dialogMsg = message == null ? "How much do you love our app?" : message;
        ((TextView) view.findViewById(R.id.text_content)).setText(dialogMsg);


        ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.d(TAG, "Rating changed : " + rating);

                // fromUser is ignored, so any change counts. With threshold 4 the store opens as
                // soon as the rating reaches 4.0, before any button is pressed.
                if (openStoreEnabled && rating >= threshold) {
                    openStore();
                }
            }
        });

        if (color != -1) {
            // The cast needs the rating bar's progress drawable to be a LayerDrawable; any other
            // drawable throws ClassCastException.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            // Layers 1 and 2 are the secondary-progress and progress layers; background layer 0
            // keeps its own color.
            stars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        dialog = builder
                .setTitle(dialogTitle)
                .setView(view)
                .setNegativeButton("No", this)
                .setPositiveButton("Yes", this)
                .create();
    }

    /**
     * apply() writes in the background, but getDisabledState sees the new value at once.
     */
    public void setDisabledState(int number) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefsKey, number);
        editor.apply();
    }


    private void openStore() {
        try {
            // The web address is tried only when the market: link throws
            // ActivityNotFoundException.
            FeedbackHelper.openUrl(context, "market://details?id=YOUR_APP_ID");
        } catch (ActivityNotFoundException anfe) {
            FeedbackHelper.openUrl(context,
                    "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
        }
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/email");
        // EXTRA_EMAIL must be a String array; a plain String is not read as the recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + context.getPackageName() + ")");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }


    private void showDialog() {
        buildDialog();
        dialog.show();
    }

    /**
     * This threshold parameter counts accesses and hides the star threshold field. Each call adds
     * one. With 3, the dialog shows on the third call and every call after it until No resets the
     * count.
     */
    public void recordAccess(int threshold) {
        buildDialog();
        SharedPreferences.Editor edit = prefs.edit();

        int counter = prefs.getInt("numOfAccess", 0);
        counter++;
        edit.putInt("numOfAccess", counter);

        edit.apply();

        if (counter >= threshold) {
            // Show dialog
            showDialog();
        }

    }




    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A low rating always sends email. A high one opens the store here only if
            // setOpenStoreEnabled(false) kept it from opening when the rating changed.
            if (ratingBar.getRating() < threshold) {
                sendEmail();
            } else if (!openStoreEnabled) {
                openStore();
            }
            // Yes and No both store -1; getDisabledState returns 0 until one of them is pressed.
            setDisabledState(-1);
        }

        if (which == DialogInterface.BUTTON_NEGATIVE) {
            SharedPreferences.Editor edit = prefs.edit();
            // Restarting the count brings the dialog back after another threshold of accesses.
            edit.putInt("numOfAccess", 0);

            edit.apply();
            setDisabledState(-1);
        }

        // Every button ends here. showDialog builds a new dialog each time, so the hidden one is
        // not reused.
        this.dialog.hide();
    }


    /* Builder Methods */

    public AppRatingDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppRatingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppRatingDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public AppRatingDialog setOpenStoreEnabled(boolean openStoreEnabled) {
        this.openStoreEnabled = openStoreEnabled;
        return this;
    }

    public AppRatingDialog setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public int getDisabledState() {
        return prefs.getInt(prefsKey, 0);
    }



}
