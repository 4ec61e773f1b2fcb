/*
 * Shows the terms page in a WebView and, when opened with the buttons extra, lets the user accept
 * or decline. Two intent extras decide whether the buttons are visible and whether the navigation
 * drawer is hidden. Accepting sends the stored user's token to DataService and moves on to
 * MyNumbersActivity, and declining opens LoginActivity. The activity opens its own default Realm
 * in onCreate to read the stored user and closes it in onDestroy.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.api.model.User;
import com.client.api.network.ApiModule;
import com.client.api.service.DataCallback;
import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.selrania.mynumbers.MyNumbersActivity;
import com.wmwl.whateye.R;

import io.realm.Realm;

import javax.inject.Inject;

public class TermsAndConditionsActivity extends NavigationDrawerActivity{

    /**
     * Intent extra key; RegisterActivity sets it to true to open this screen without the drawer.
     */
    public static final String extraNameNoNavigationDrawer = "tc_no_navigation_drawer";

    private final String tag = TermsAndConditionsActivity.class.getSimpleName();
    ProgressDialog progressDialog;
    private boolean showAcceptButtons = false;
    private boolean noNavigationDrawer = false;

    @Inject
    DataService accountService;

    @BindView(R.id.terms_and_conditions)
    WebView termsAndConditionsWebView;

    @BindView(R.id.terms_accepted_button)
    Button tcAccepted;

    @BindView(R.id.terms_not_accepted_button)
    Button tcNotAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // With no extras both flags stay false, and getBoolean also yields false for an absent
        // key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showAcceptButtons = bundle.getBoolean("terms_and_conditions_buttons");
            noNavigationDrawer = bundle.getBoolean(extraNameNoNavigationDrawer);
        }
        // Set before setContentView and super.onCreate, so the inherited setup already sees it.
        hideNavigationDrawer = noNavigationDrawer;
        setContentView(R.layout.activity_terms_and_conditions);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        // Without a network, the page is not loaded at all and only a toast is shown; the WebView
        // stays empty.
        if (isNetworkAvailable()) {
            termsAndConditionsWebView.loadUrl("about:blank");
            termsAndConditionsWebView.loadUrl(ApiModule.serverAddress() + "terms2.html");
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }

        realm = Realm.getDefaultInstance();
        // Takes the first stored User; termAndConditionsAccepted reads its token, so a user must
        // be stored before the accept button is used.
        user = realm.where(User.class).findFirst();
        // The buttons appear only when the buttons extra is true; otherwise the page is read-only.
        if(showAcceptButtons) {
            tcAccepted.setVisibility(View.VISIBLE);
            tcNotAccepted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectNavigationItem(NavigationItem.TERMS_AND_CONDITIONS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @OnClick(R.id.terms_accepted_button)
    public void termAndConditionsAccepted() {
        Log.d(tag, "Terms accepted.");

        if (isNetworkAvailable()) {

            progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), "");
            // The response User is logged but not written back to Realm.
            accountService.updateTermsAccepted(user.getToken(), true, new DataCallback<User>() {
                @Override
                public void onSuccess(User user) {

                    Log.d(tag, "Terms and Conditions:\n" + user.toString());

                    progressDialog.dismiss();
                    Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onFailure(Throwable t, int code) {
                    Log.d(tag, "Server error. Could not get the response from terms and conditions");
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_tc), Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.terms_not_accepted_button)
    public void termAndConditionsNotAccepted() {
        Log.d(tag, "Terms not accepted.");
        // Starts LoginActivity without finishing this screen, so this screen stays on the back
        // stack.
        startActivity(new Intent(this, LoginActivity.class));
    }
}
