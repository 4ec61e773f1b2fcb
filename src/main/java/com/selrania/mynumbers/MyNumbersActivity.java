package com.selrania.mynumbers;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.data.api.ServerApi;
import com.client.data.model.UserNumber;
import com.core.backend.model.CanAddNumbersStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrania.AddNumberActivity;
import com.selrania.WhatsMonitorApplication;
import com.selrania.billing.BillingActivity;
import com.selrania.navigation.NavigationItem;
import com.selrania.util.FeedbackHelper;
import com.wmwl.whateye.R;

import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An activity showing the numbers of the user
 */
public class MyNumbersActivity extends BillingActivity {
    @Inject
    ServerApi numbersApi;

    ContactListAdapter adapter2;
    @BindView(R.id.recycle_view_id)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyTextView;
    @BindView(R.id.error_slate)
    View errorSlate;

    @BindView(R.id.error_message)
    TextView errorMessage;

    RealmResults<UserNumber> numbers;
    private final String logTag = MyNumbersActivity.class.getSimpleName();

    private Subscription subscription;
    private FirebaseAnalytics analytics;
    /**
     * -1 means no freshly added number. It is set from the "number_added" extra and reset once its
     * snackbar has been shown.
     */
    int addedNumberId = -1;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add_numbers_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_numbers) {
            addPhoneNumberButtonClicked();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep this order: the content view already exists when BillingActivity.onCreate runs.
        setContentView(R.layout.activity_my_numbers);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this);

        // Injected before the isReady check, as the add-number button calls numbersApi either way.
        ((WhatsMonitorApplication) getApplication()).getUserComponent().inject(this);

        // When not ready, the adapter and list setup are skipped. The list's server calls go
        // through ensureBillingReady, which checks isReady again.
        if (!isReady()) {
            return;
        }

        adapter2 = new ContactListAdapter(products, getApplication(), currentUser.getId(), this);

        adapter2.setPresenter(this);

        // Set the layout for the recycle view
        LinearLayoutManager linLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter2);


        Bundle bundle2 = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key. Such a bundle leaves bottomSheetClosed false;
        // without a bundle, the inherited value stays.
        if (bundle2 != null) {
            addedNumberId = bundle2.getInt("number_added");
            this.bottomSheetClosed = addedNumberId < 0;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ensureBillingReady();

        selectNavigationItem(NavigationItem.MY_NUMBERS);
        invalidateOptionsMenu();


        // Registered here and unregistered in onPause, so results arrive only while the screen is
        // in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver,
                new IntentFilter("result_from_server"));
    }

    private void ensureBillingReady() {
        if (!isReady()) {
            return;
        }


        // Without a network, no request is made and the error slate shows instead.
        if (isNetworkAvailable()) {
            // A load still pending is replaced: its dialog is closed and its request cancelled.
            dismissLoading();
            if (subscription != null) {
                subscription.unsubscribe();
            }
            progressDialog = ProgressDialog.show(this, getString(R.string.loading_text),
                    getString(R.string.getting_contacts_string));


            // Kept so that onPause can cancel a request still running.
            subscription = numbersApi.getUserNumbers(currentUser.getId())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<UserNumber>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            FeedbackHelper.handleError(e, MyNumbersActivity.this);
                            Log.d(logTag, "Server error. Could not get the numbers");

                            analytics.logEvent("my_numbers_error", null);

                            // The error slate's retry button calls ensureBillingReady again.
                            tryPurchase(getString(R.string.numbers_error));

                        }

                        @Override
                        public void onNext(List<UserNumber> userNumbers) {
                            Log.d(logTag, "Successfully getting the numbers from the server!");

                            // An empty answer empties products and the stored numbers too.
                            if (userNumbers.isEmpty()) {
                                products.clear();
                                realm.beginTransaction();
                                realm.delete(UserNumber.class);
                                realm.commitTransaction();
                                adapter2.notifyDataSetChanged();
                                showEmptyState();
                            } else {
                                products.clear();
                                products.addAll(userNumbers);
                                adapter2.formatPhoneNumbers();

                                FeedbackHelper.sortNumbers(products);

                                if (realm.isClosed()) {
                                    realm = io.realm.Realm.getDefaultInstance();
                                }

                                // Replace the stored numbers with the ones from the server
                                numbers = realm.where(UserNumber.class).findAll();
                                realm.beginTransaction();
                                if (numbers.size() != 0) {
                                    realm.delete(UserNumber.class);
                                }

                                // Runs between beginTransaction() and commitTransaction(), so the stored list is
                                // replaced in one step.
                                persistNumbers();

                                realm.commitTransaction();

                                adapter2.notifyDataSetChanged();

                                // Set first, so the snackbar is tried at most once per activity,
                                // on the first non-empty load.
                                if (!MyNumbersActivity.this.bottomSheetClosed) {
                                    MyNumbersActivity.this.bottomSheetClosed = true;
                                    if (addedNumberId > -1) {
                                        for (int i = 0; i < products.size(); i++) {
                                            if (products.get(i).getId() == addedNumberId) {
                                                // getSubscribed is checked for null before unboxing;
                                                // a null Boolean would throw here.
                                                if (products.get(i).getSubscribed() != null &&
                                                        products.get(i).getSubscribed()) {
                                                    showSnackbar(
                                                            getString(R.string.add_subscription_successfully),
                                                            10000);
                                                    addedNumberId = -1;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }



                                showNumbers();

                            }
                        }
                    });


        } else {
            // the network connection is not working
            analytics.logEvent("network_connection_error", null);

            tryPurchase(getString(R.string.no_network));
        }
    }

    private void persistNumbers() {
        for (int i = 0; i < products.size(); i++) {
            UserNumber number = products.get(i);
            realm.copyToRealmOrUpdate(number);
        }
    }

    private void showNumbers() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.GONE);
        errorSlate.setVisibility(View.GONE);

        dismissLoading();
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
        errorSlate.setVisibility(View.GONE);

        dismissLoading();
    }

    private void tryPurchase(String errorText) {
        emptyTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorSlate.setVisibility(View.VISIBLE);
        errorMessage.setText(errorText);
        dismissLoading();
    }


    @Override
    public void onBackPressed() {
        if (bottomSheet.getState() == 3) {
            bottomSheet.setState(5);
        } else {
            // Back never finishes this screen here; the whole task goes to the background.
            moveTaskToBack(true);
        }
    }

    @OnClick(R.id.phone_number_button)
    public void addPhoneNumberButtonClicked() {
        checkServiceAndAdd();
    }

    private void checkServiceAndAdd() {
        progressDialog = ProgressDialog.show(this, getString(R.string.loading_text),
                getString(R.string.checking_service_status));

        numbersApi.getCanAddNewNumbers().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CanAddNumbersStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check does not block adding; only an explicit canAdd false from
                        // the server stops it.
                        dismissLoading();
                        Intent intent1 = new Intent(MyNumbersActivity.this,
                                AddNumberActivity.class);
                        MyNumbersActivity.this.startActivity(intent1);
                    }

                    @Override
                    public void onNext(CanAddNumbersStatus result) {
                        if (result.canAdd()) {
                            Intent intent1 = new Intent(MyNumbersActivity.this,
                                    AddNumberActivity.class);
                            MyNumbersActivity.this.startActivity(intent1);
                        } else {
                            Toast.makeText(MyNumbersActivity.this, result.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                        dismissLoading();
                    }
                });


    }

    @Override
    public void onBillingUpdated() {
        ensureBillingReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @OnClick(R.id.retry_button)
    public void onRetryButtonClicked() {
        ensureBillingReady();
    }


    @Override
    public void setupBilling() {
        adapter = adapter2;
    }


    @Override
    protected void onPause() {
        super.onPause();

        dismissLoading();

        // Cancels a pending number request so its callbacks do not touch views after pause.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
    }


    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String resultPhoneNumber = intent.getStringExtra("ResultPhoneNumber");
            // Reloads only when the first number matching the broadcast is still validating.
            // Numbers without a phone number are skipped.
            if (products != null) {
                for (UserNumber number : products) {
                    if (number.getPhoneNumber() != null && number.getPhoneNumber().equals(resultPhoneNumber)) {
                        if (number.isValidating()) {
                            ensureBillingReady();
                        }
                        break;
                    }
                }
            }


        }
    };
}
