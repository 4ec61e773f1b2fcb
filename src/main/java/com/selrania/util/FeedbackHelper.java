package com.selrania.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;

import com.client.data.model.UserNumber;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public final class FeedbackHelper {

    private FeedbackHelper() {
    }

    /**
     * The timezone IDs (values true) or names for the spinner, each containing its ID, in one
     * order, e.g. "(GMT+01:00) Europe/Berlin".
     */
    public static String[] getTimezones(boolean values) {
        String[] ids = TimeZone.getAvailableIDs();
        Arrays.sort(ids);
        if (values) return ids;
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            int minutes = TimeZone.getTimeZone(ids[i]).getRawOffset() / 60000;
            names[i] = String.format("(GMT%s%02d:%02d) %s", minutes < 0 ? "-" : "+",
                    Math.abs(minutes) / 60, Math.abs(minutes) % 60, ids[i]);
        }
        return names;
    }

    public static boolean isInvalidEmail(String email) {
        return !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Orders the numbers by their sort order, in place.
     */
    public static void sortNumbers(List<UserNumber> numbers) {
        Collections.sort(numbers, Comparator.comparingInt(UserNumber::getSortOrder));
    }

    /**
     * Throws ActivityNotFoundException where nothing opens the address.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void handleError(Throwable throwable, Activity activity) {
        Log.e(activity.getClass().getSimpleName(), "Server error", throwable);
    }
}
