package com.selrania.mynumbers;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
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

import io.realm.Realm;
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

    ContactListAdapter contactListAdapter;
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
        // through loadNumbers, which checks isReady again.
        if (!isReady()) {
            return;
        }

        contactListAdapter = new ContactListAdapter(contacts, getApplication(), currentUser.getId(), this);

        contactListAdapter.setPresenter(this);

        // Set the layout for the recycle view
        LinearLayoutManager linLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(contactListAdapter);


        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key. Such a bundle leaves bottomSheetClosed false;
        // without a bundle, the inherited value stays.
        if (bundle != null) {
            addedNumberId = bundle.getInt("number_added");
            this.bottomSheetClosed = addedNumberId < 0;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNumbers();

        selectNavigationItem(NavigationItem.MY_NUMBERS);
        invalidateOptionsMenu();


        // Registered here and unregistered in onPause, so results arrive only while the screen is
        // in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver,
                new IntentFilter("result_from_server"));
    }

    private void loadNumbers() {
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

                            // The error slate's retry button calls loadNumbers again.
                            showError(getString(R.string.numbers_error));

                        }

                        @Override
                        public void onNext(List<UserNumber> userNumbers) {
                            Log.d(logTag, "Successfully getting the numbers from the server!");

                            // An empty answer empties contacts and the stored numbers too.
                            if (userNumbers.isEmpty()) {
                                contacts.clear();
                                realm.beginTransaction();
                                realm.delete(UserNumber.class);
                                realm.commitTransaction();
                                contactListAdapter.notifyDataSetChanged();
                                showEmptyState();
                            } else {
                                contacts.clear();
                                contacts.addAll(userNumbers);
                                contactListAdapter.formatPhoneNumbers();

                                FeedbackHelper.sortNumbers(contacts);

                                if (realm.isClosed()) {
                                    realm = Realm.getDefaultInstance();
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

                                contactListAdapter.notifyDataSetChanged();

                                // Set first, so the snackbar is tried at most once per activity,
                                // on the first non-empty load.
                                if (!MyNumbersActivity.this.bottomSheetClosed) {
                                    MyNumbersActivity.this.bottomSheetClosed = true;
                                    if (addedNumberId > -1) {
                                        for (int i = 0; i < contacts.size(); i++) {
                                            if (contacts.get(i).getId() == addedNumberId) {
                                                // getSubscribed is checked for null before unboxing;
                                                // a null Boolean would throw here.
                                                if (contacts.get(i).getSubscribed() != null &&
                                                        contacts.get(i).getSubscribed()) {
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

            showError(getString(R.string.no_network));
        }
    }

    private void persistNumbers() {
        for (int i = 0; i < contacts.size(); i++) {
            UserNumber number = contacts.get(i);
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

    private void showError(String errorText) {
        emptyTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorSlate.setVisibility(View.VISIBLE);
        errorMessage.setText(errorText);
        dismissLoading();
    }


    @Override
    public void onBackPressed() {
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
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
                        Intent intent = new Intent(MyNumbersActivity.this,
                                AddNumberActivity.class);
                        MyNumbersActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onNext(CanAddNumbersStatus result) {
                        if (result.canAdd()) {
                            Intent intent = new Intent(MyNumbersActivity.this,
                                    AddNumberActivity.class);
                            MyNumbersActivity.this.startActivity(intent);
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
        loadNumbers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @OnClick(R.id.retry_button)
    public void onRetryButtonClicked() {
        loadNumbers();
    }


    @Override
    public void setupBilling() {
        adapter = contactListAdapter;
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
            if (contacts != null) {
                for (UserNumber number : contacts) {
                    if (number.getPhoneNumber() != null && number.getPhoneNumber().equals(resultPhoneNumber)) {
                        if (number.isValidating()) {
                            loadNumbers();
                        }
                        break;
                    }
                }
            }


        }
    };
}
