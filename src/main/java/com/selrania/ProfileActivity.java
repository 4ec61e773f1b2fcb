/*
 * Profile screen that lets a signed-in user change the account timezone and password through
 * DataService. onCreate binds the views, injects accountService, loads the user (stopping if that
 * fails) and fills the timezone spinner. The two save buttons then send requests whose callbacks
 * update the inherited realm store and show feedback. The spinner shows timezoneNames while the
 * server receives the matching entry of timezoneValues, and currentTimezone tracks the last saved
 * value so that an unchanged selection sends nothing.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.api.model.CachedEntry;
import com.client.api.model.CachedRecord;
import com.client.api.model.User;
import com.client.api.service.DataCallback;
import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.selrania.results.ResultActivity;
import com.selrania.util.FeedbackHelper;
import com.wmwl.whateye.R;

import io.realm.Realm;

import javax.inject.Inject;

public class ProfileActivity extends NavigationDrawerActivity {

    /**
     * Shared by both save actions; each request assigns it and its callback dismisses it.
     */
    ProgressDialog progressDialog;
    private final String tag = ResultActivity.class.getSimpleName();

    @Inject
    DataService accountService;

    private String[] timezoneValues;
    private String[] timezoneNames;
    /**
     * Last timezone known to be saved: set from the loaded user, then from each successful
     * update's response.
     */
    private String currentTimezone;

    @BindView(R.id.old_password_field)
    EditText oldPasswordField;

    @BindView(R.id.new_password_field)
    EditText newPasswordField;

    @BindView(R.id.new_password_verification_field)
    EditText newPasswordVerificationField;

    @BindView(R.id.change_timezone_spinner)
    Spinner timezoneSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the inherited onCreate already runs with
        // this layout in place.
        setContentView(R.layout.activity_profile);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);


        // On false, setup stops before user is read, so currentTimezone stays unset and the
        // spinner is never filled.
        if (!loadUser()) return;
        currentTimezone = user.getTimezone();

        // Names are for display and values for the server; onSaveTimezoneClicked indexes
        // timezoneValues with the spinner position, so both arrays must line up entry for entry.
        timezoneNames = FeedbackHelper.getTimezones(false);
        timezoneValues = FeedbackHelper.getTimezones(true);

        populateTimezoneSpinner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectNavigationItem(NavigationItem.PROFILE);
    }

    public void populateTimezoneSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timezoneNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timezoneSpinner.setAdapter(adapter);

        // Substring match against the display names, with no break: if several names contain
        // currentTimezone, the last one ends up selected, e.g. matches at 3 and 7 leave 7
        // selected.
        for (int i = 0; i < adapter.getCount(); i++) {
            String current = adapter.getItem(i);
            if (current != null && current.contains(currentTimezone)) {
                timezoneSpinner.setSelection(i);
            }
        }
    }

    @OnClick(R.id.save_timezone_button)
    public void onSaveTimezoneClicked() {

       // Compares the value at the selected position, not the name, with currentTimezone; an
       // unchanged choice does nothing, not even a toast.
       if (!timezoneValues[timezoneSpinner.getSelectedItemPosition()].equals(currentTimezone)) {

            if (isNetworkAvailable()) {
                progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.updating_timezone));

                // Sends the value at the selected position together with the inherited user's
                // token.
                accountService.updateTimezone(user.getToken(), timezoneValues[timezoneSpinner.getSelectedItemPosition()], new DataCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The parameter shadows the inherited user field, so the stored record and
                        // currentTimezone come from the server's response.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(user);
                        realm.commitTransaction();
                        currentTimezone = user.getTimezone();
                        Log.d(tag, user.toString());

                        Toast.makeText(getApplicationContext(), getString(R.string.success_updateTimeZone), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();

                        if (realm.isClosed()) {
                            realm = Realm.getDefaultInstance();
                        }
                        // Clear cached data
                        realm.beginTransaction();
                        // After a timezone change, both cached tables are emptied in one
                        // transaction.
                        realm.delete(CachedRecord.class);
                        realm.delete(CachedEntry.class);
                        realm.commitTransaction();
                        Toast.makeText(ProfileActivity.this, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Throwable t, int code) {

                        Log.d(tag, "Server error. Could not update timezone");
                        Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_updateTimeZone), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.save_new_password_button)
    public void onSaveNewPasswordClicked() {
        if (!validatePasswordFields()) return;

        if (isNetworkAvailable()) {

            progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.updating_password));
            // Arguments go new password first, then old; swapping them would send the wrong
            // values.
            accountService.changePassword(user.getToken(), newPasswordField.getText().toString(), oldPasswordField.getText().toString(), new DataCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(user);
                    realm.commitTransaction();
                    // Fields are cleared only on success; after a failure the typed passwords stay
                    // for another try.
                    newPasswordField.setText("");
                    newPasswordVerificationField.setText("");
                    oldPasswordField.setText("");
                    Log.d(tag, user.toString());

                    Toast.makeText(getApplicationContext(), getString(R.string.success_changePasswordFromProfile), Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Throwable t, int code) {

                    Log.d(tag, "Server error. Could not change the user password");
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_changePasswordFromProfile), Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the two new-password fields in order: new empty, repeat empty, then mismatch; the
     * first failure shows its toast and returns false. The old password field is not looked at
     * here.
     */
    public boolean validatePasswordFields(){

        if(newPasswordField.getText().toString().isEmpty()){
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if(newPasswordVerificationField.getText().toString().isEmpty()){
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_verification_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if(!newPasswordField.getText().toString().equals(newPasswordVerificationField.getText().toString())){
            Log.d(tag, "Passwords entered doen't match");
            Toast.makeText(this, getString(R.string.passwords_not_match), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
