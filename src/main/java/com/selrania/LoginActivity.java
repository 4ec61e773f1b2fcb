/*
 * Signs the user in. The lowercased email and the password are checked for emptiness and a
 * network, then sent through DataService.login. On success, the returned User is written to the
 * default local store and the push token upload starts with the new token. The user then goes to
 * the numbers screen, or to the terms screen with its buttons when the terms are not yet accepted.
 * The store instance is opened in onCreate, used by the callback, and closed in onDestroy.
 */
package com.selrania;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.client.api.model.User;
import com.client.api.service.DataCallback;
import com.client.api.service.DataService;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.util.PushTokenUploadTask;
import com.wmwl.whateye.R;

import io.realm.Realm;

import javax.inject.Inject;

public class LoginActivity extends ToolbarActivity {

    @Inject
    DataService accountService;

    private EditText emailField;
    private EditText passwordField;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
        // Opened on the main thread, where ApiModule also delivers the login callback, so the
        // callback can write through this instance.
        realm = Realm.getDefaultInstance();

        emailField = findViewById(R.id.email_field);
        passwordField = findViewById(R.id.password_field);
        findViewById(R.id.login_button).setOnClickListener(v -> onLoginClicked());
        findViewById(R.id.register_button).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the getDefaultInstance call in onCreate.
        realm.close();
    }

    private void onLoginClicked() {
        String email = emailField.getText().toString().toLowerCase();
        String password = passwordField.getText().toString();
        if (email.isEmpty()) {
            Toast.makeText(this, R.string.no_email_entered, Toast.LENGTH_LONG).show();
        } else if (password.isEmpty()) {
            Toast.makeText(this, R.string.no_password_entered, Toast.LENGTH_LONG).show();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
        } else {
            accountService.login(email, password, new DataCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    // Writes must happen inside a transaction; begin and commit bracket the single
                    // write.
                    realm.beginTransaction();
                    // Any stored User with the same id is replaced, so signing in again updates
                    // the record rather than adding one.
                    realm.copyToRealmOrUpdate(user);
                    realm.commitTransaction();
                    // DataService.updatePushToken blocks, so it is handed to this task rather than
                    // called on the main thread.
                    new PushTokenUploadTask(user.getToken(), accountService).execute();

                    if (user.isTermsAccepted()) {
                        startActivity(new Intent(LoginActivity.this, MyNumbersActivity.class));
                    } else {
                        startActivity(new Intent(LoginActivity.this, TermsAndConditionsActivity.class)
                                .putExtra("terms_and_conditions_buttons", true));
                    }
                }

                @Override
                public void onFailure(Throwable t, int code) {
                    // A wrong password and no answer show the same toast; the code is not
                    // examined.
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
