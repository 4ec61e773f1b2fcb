/*
 * Sign-up screen that collects an e-mail, a password with its repeat, a timezone and terms
 * consent, checks them locally, then registers through DataService. On success the returned user
 * is stored in a Realm instance this activity opens in onCreate and closes in onDestroy. A
 * push-token upload is started with the new token, and the app moves to MyNumbersActivity; on
 * failure the response code picks the message. The timezone spinner starts on the device's own
 * zone.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.api.model.User;
import com.client.api.service.DataCallback;
import com.client.api.service.DataService;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.util.FeedbackHelper;
import com.selrania.util.PushTokenUploadTask;
import com.wmwl.whateye.R;

import io.realm.Realm;

import java.util.TimeZone;

import javax.inject.Inject;

public class RegisterActivity extends ToolbarActivity {

    private final String tag = RegisterActivity.class.getSimpleName();
    ProgressDialog progressDialog;

    private String[] timezoneValues;
    private String[] timezoneNames;

    @Inject
    DataService accountService;

    @BindView(R.id.timezone_spinner)
    Spinner timeZoneSpinner;
    @BindView(R.id.email_field)
    EditText emailField;
    @BindView(R.id.password_field)
    EditText passwordField;
    @BindView(R.id.password_verification_field)
    EditText passwordVerificationField;
    @BindView(R.id.terms_and_condition_checkbox)
    CheckBox termsAndConditionsCheckbox;
    @BindView(R.id.toolbar_register_title)
    TextView toolbarTitle;

    /**
     * This screen's own Realm instance; it is only valid between onCreate and onDestroy.
     */
    private Realm realm;
    private ArrayAdapter timezoneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        // Both titles embed the application name string into their format resources.
        toolbarTitle.setText(getString(R.string.register_toolbar_title, getString(R.string.application_specific_name)));
        titleBar.setTitle(getString(R.string.register_title, getString(R.string.application_specific_name)+" v1.0.0"));

        // Display names fill the spinner, and the server gets the value at the same position, so
        // the arrays must stay aligned.
        timezoneNames = FeedbackHelper.getTimezones(false);
        timezoneValues = FeedbackHelper.getTimezones(true);

        populateTimezoneSpinner();

        realm = Realm.getDefaultInstance();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    public void populateTimezoneSpinner() {
        timezoneAdapter =  new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timezoneNames);
        timezoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeZoneSpinner.setAdapter(timezoneAdapter);

        // Matches the device's zone id, e.g. "Europe/Paris", as a substring of each name; there is
        // no break, so the last matching entry stays selected.
        for (int i = 0; i < timezoneAdapter.getCount(); i++) {
            // The raw adapter type needs this cast to String.
            String current = (String) timezoneAdapter.getItem(i);
            if (current.contains(TimeZone.getDefault().getID())) {
                timeZoneSpinner.setSelection(i);
            }
        }
    }

    @OnClick(R.id.submitButton)
    public void onSubmitClicked() {
        // When input is rejected, the method stops here, before any progress dialog or network
        // request.
        if (!validateInput()) return;

        if (isNetworkAvailable()) {

            // Assigned before the request so that both callbacks can dismiss it.
            progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.accorunt_registering));

            // The e-mail is lowercased before sending; the password is sent exactly as typed.
            accountService.register(emailField.getText().toString().toLowerCase(), passwordField.getText().toString(), timezoneValues[timeZoneSpinner.getSelectedItemPosition()],
                    new DataCallback<User>() {
                        @Override
                        public void onSuccess(User user) {

                            Log.d(tag, "User:"+user.toString());

                            // The returned user is saved so that screens such as
                            // TermsAndConditionsActivity can read it from the default Realm with
                            // findFirst.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(user);
                            realm.commitTransaction();

                            // Started with the fresh token from the response, after the user is
                            // stored.
                            new PushTokenUploadTask(user.getToken(), accountService).execute();

                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), getString(R.string.registration_successfull), Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                            // With CLEAR_TOP, if a MyNumbersActivity is already in the task, the
                            // activities above it are closed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(Throwable t, int code) {
                            // For example, code 404 shows email_ha_been_used, while 503 or -1
                            // shows server_error.
                            Log.d(tag, "Server error. Could not register");
                            // -1 is no answer at all, 5xx a server fault; the rest refuse the e-mail.
                            Toast.makeText(getApplicationContext(), code == -1 || code >= 500 ? R.string.server_error : R.string.email_ha_been_used, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    }
            );
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the terms text without the navigation drawer; the checkbox itself is ticked
     * separately.
     */
    @OnClick(R.id.terms_and_condition_textview)
    public void onCheckBoxClicked() {

        Intent intent = new Intent(getBaseContext(), TermsAndConditionsActivity.class);
        intent.putExtra(TermsAndConditionsActivity.extraNameNoNavigationDrawer, true);
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: e-mail empty,
     * password empty, repeat empty, e-mail format, mismatch, terms unchecked. Emptiness comes
     * before format, so an empty e-mail gets the no-email message rather than invalid_email.
     */
    public boolean validateInput() {
        if (emailField.getText().toString().isEmpty()) {
            Log.d(tag, "Email field is empty.");
            Toast.makeText(this, getString(R.string.no_email_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (passwordField.getText().toString().isEmpty()) {
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (passwordVerificationField.getText().toString().isEmpty()) {
            Log.d(tag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_verification_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (FeedbackHelper.isInvalidEmail(emailField.getText().toString())) {
            Log.d(tag, "Invalid email format");
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!passwordField.getText().toString().equals(passwordVerificationField.getText().toString())) {
            Log.d(tag, "Passwords entered doen't match");
            Toast.makeText(this, getString(R.string.passwords_not_match), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!termsAndConditionsCheckbox.isChecked()) {
            Log.d(tag, "Terms and conditions are not checked");
            Toast.makeText(this, getString(R.string.terms_and_condition_not_checked), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
