/*
 * Sets a number's row from its status string. showStatus picks the text, the colour, and which of
 * the validating text and the delete button are visible, using the checks below and
 * UserNumber.isValidating. The row's views and a context for colours are fixed at construction.
 */
package com.selrania;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.client.data.model.UserNumber;
import com.wmwl.whateye.R;

/**
 * Shows a number's state in its row: the status text, the validating text, and the delete button,
 * which a number being validated hides.
 */
public class NumberStatusHelper {

    private final TextView status;
    private final TextView validating;
    private final View deleteButton;
    private final Context context;

    public NumberStatusHelper(TextView status, TextView validating, View deleteButton, Context context) {
        this.status = status;
        this.validating = validating;
        this.deleteButton = deleteButton;
        this.context = context;
    }

    public void showStatus(UserNumber number) {
        int text = R.string.status_inactive;
        // The checks run in order and the first match wins. A status outside the four named ones,
        // such as inactive or null, keeps the inactive text. For example, "expired" fails the
        // first three checks and shows status_expired.
        if (number.isValidating()) text = R.string.status_validating;
        else if (isReady(number)) text = R.string.status_monitoring;
        else if (isError(number)) text = R.string.status_error;
        else if (isPaymentNeeded(number)) text = R.string.status_expired;
        status.setText(text);
        // Only the monitoring status is green; validating, error, expired and inactive all show
        // red.
        status.setTextColor(ContextCompat.getColor(context, isReady(number) ? R.color.high_green : R.color.red));
        // These two are opposites. While a number is validating, its text shows and the delete
        // button is gone; otherwise the reverse holds.
        validating.setVisibility(number.isValidating() ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(number.isValidating() ? View.GONE : View.VISIBLE);
    }

    public boolean isError(UserNumber number) {
        return UserNumber.ERROR.equals(number.getStatus());
    }

    public boolean isPaymentNeeded(UserNumber number) {
        return UserNumber.EXPIRED.equals(number.getStatus());
    }

    public boolean isReady(UserNumber number) {
        return UserNumber.MONITORING.equals(number.getStatus());
    }
}
