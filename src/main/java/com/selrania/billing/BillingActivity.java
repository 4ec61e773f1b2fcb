/*
 * Holds the numbers list, the user and the bottom sheet that subclasses share; subclasses fill
 * contacts and adapter. onCreate hides the sheet, and onPostCreate calls setupBilling. A tracking
 * request records the number's id and opens the sheet. Buying sends that id, and on success it
 * hides the sheet and reloads through onBillingUpdated.
 */
package com.selrania.billing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.client.api.model.User;
import com.client.api.service.DataCallback;
import com.client.data.model.UserNumber;
import com.selrania.feedback.AppRatingDialog;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.presenter.NumbersPresenter;
import com.wmwl.whateye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers screen's base: the bottom sheet that buys monitoring of a number through
 * BillingManager, and the rating prompt.
 */
public abstract class BillingActivity extends NavigationDrawerActivity implements NumbersPresenter {

    /**
     * The access count at which the rating prompt shows.
     */
    private static final int RATING_THRESHOLD = 5;

    /**
     * onTrackingRequested reads contacts.get(position), so this list must keep the same order as
     * the rows shown.
     */
    protected final List<UserNumber> contacts = new ArrayList<>();
    protected User currentUser;
    protected ProgressDialog progressDialog;
    protected BottomSheetBehavior bottomSheet;
    protected boolean bottomSheetClosed;
    protected RecyclerView.Adapter adapter;

    /**
     * sheetText is not assigned here; it must be set before onTrackingRequested or onBuyClicked
     * runs.
     */
    TextView sheetText;
    private BillingManager billingManager;
    /**
     * Holds the id last chosen in onTrackingRequested; before any request, it is 0.
     */
    private int trackedNumberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the drawer base's user; isReady stays false while this is null.
        currentUser = user;
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        billingManager = new BillingManager(this);
        new AppRatingDialog(this, getString(R.string.support_email), "main").recordAccess(RATING_THRESHOLD);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart, so subclasses set up billing with the views and the
        // user already in place.
        setupBilling();
    }

    public abstract void setupBilling();

    public abstract void onBillingUpdated();

    protected boolean isReady() {
        return currentUser != null;
    }

    protected void dismissLoading() {
        // Does nothing when no dialog exists or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showSnackbar(String text, int duration) {
        Snackbar.make(findViewById(R.id.bottom_sheet), text, duration).show();
    }

    @Override
    public void reloadNumbers() {
        onBillingUpdated();
    }

    @Override
    public void onTrackingRequested(int numberId, int position, boolean isError) {
        trackedNumberId = numberId;
        // position must be a valid index into contacts.
        String number = contacts.get(position).getPhoneNumber();
        sheetText.setText(getString(isError ? R.string.tracking_number_error : R.string.tracking_number, number));
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    void onBuyClicked() {
        // Without a network, the sheet shows the message, stays open, and nothing is sent.
        if (!isNetworkAvailable()) {
            sheetText.setText(R.string.no_network);
            return;
        }
        billingManager.billingClient.requestMonitoring(currentUser.getToken(), trackedNumberId, new DataCallback<UserNumber>() {
            @Override
            public void onSuccess(UserNumber number) {
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                reloadNumbers();
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // 402 maps to the not-paid message; any other status, and -1 for no answer, map to
                // the server error text.
                sheetText.setText(code == 402 ? R.string.payment_not_made : R.string.server_error);
            }
        });
    }
}
