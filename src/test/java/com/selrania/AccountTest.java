package com.selrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.client.api.model.CachedEntry;
import com.client.api.model.User;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.util.FeedbackHelper;
import com.wmwl.whateye.R;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTest {

    private static void type(android.app.Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void submitTold(RegisterActivity register, int message) {
        click(register, R.id.submitButton);
        assertEquals(register.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static User storedUser() {
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    @Test
    public void loginStoresUserSendsPushTokenAndOpensNumbersOrTerms() {
        server.register("ann@example.com", "secret", "UTC").put("termsAccepted", true);
        server.register("bob@example.com", "secret", "UTC");

        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.email_field, "Ann@example.com");
        type(login, R.id.password_field, "secret");
        click(login, R.id.login_button);
        waitFor(() -> server.user("ann@example.com").get("pushToken") != null);
        assertEquals("ann@example.com", storedUser().getEmail());
        assertEquals(MyNumbersActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        type(login, R.id.email_field, "bob@example.com");
        click(login, R.id.login_button);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent terms = nextStarted(login);
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra("terms_and_conditions_buttons", false));
    }

    @Test
    public void loginTellsEmptyFieldsAndWrongPasswordAndOpensRegister() {
        server.register("ann@example.com", "secret", "UTC");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.no_email_entered), ShadowToast.getTextOfLatestToast());
        type(login, R.id.email_field, "ann@example.com");
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.no_password_entered), ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_field, "wrong");
        click(login, R.id.login_button);
        waitForToast(R.string.login_failed);
        assertEquals(null, storedUser());

        click(login, R.id.register_button);
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void registerValidatesInOrderRefusesUsedEmailAndRegisters() {
        server.register("used@example.com", "secret", "UTC");
        RegisterActivity register = start(RegisterActivity.class, null);
        submitTold(register, R.string.no_email_entered);
        type(register, R.id.email_field, "not-an-email");
        submitTold(register, R.string.no_password_entered);
        type(register, R.id.password_field, "secret");
        submitTold(register, R.string.no_password_verification_entered);
        type(register, R.id.password_verification_field, "other");
        submitTold(register, R.string.invalid_email);
        type(register, R.id.email_field, "used@example.com");
        submitTold(register, R.string.passwords_not_match);
        type(register, R.id.password_verification_field, "secret");
        submitTold(register, R.string.terms_and_condition_not_checked);
        ((CheckBox) register.findViewById(R.id.terms_and_condition_checkbox)).setChecked(true);
        click(register, R.id.submitButton);
        waitForToast(R.string.email_ha_been_used);

        type(register, R.id.email_field, "New@example.com");
        click(register, R.id.submitButton);
        waitForToast(R.string.registration_successfull);
        assertEquals("new@example.com", storedUser().getEmail());
        assertEquals(MyNumbersActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        waitFor(() -> server.user("new@example.com").get("pushToken") != null);

        click(register, R.id.terms_and_condition_textview);
        Intent terms = nextStarted(register);
        assertTrue(terms.getBooleanExtra(TermsAndConditionsActivity.extraNameNoNavigationDrawer, false));
        TermsAndConditionsActivity page = start(TermsAndConditionsActivity.class, terms);
        assertEquals(null, page.findViewById(R.id.drawer_layout));
    }

    @Test
    public void termsLoadFromServerSettingAndAcceptOrDecline() {
        signIn("ann@example.com", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsAndConditionsActivity.class)
                .putExtra("terms_and_conditions_buttons", true);
        TermsAndConditionsActivity terms = start(TermsAndConditionsActivity.class, intent);
        assertEquals(server.address() + "terms2.html", shadowOf((WebView) terms.findViewById(R.id.terms_and_conditions)).getLastLoadedUrl());

        click(terms, R.id.terms_accepted_button);
        waitFor(() -> shadowOf(terms).peekNextStartedActivity() != null);
        assertEquals(true, server.user("ann@example.com").get("termsAccepted"));
        assertEquals(MyNumbersActivity.class.getName(), nextStarted(terms).getComponent().getClassName());

        click(terms, R.id.terms_not_accepted_button);
        assertEquals(LoginActivity.class.getName(), nextStarted(terms).getComponent().getClassName());

        setNetwork(false);
        start(TermsAndConditionsActivity.class, intent);
        assertEquals(terms.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileSavesTimezoneClearsCacheAndChangesPassword() {
        signIn("ann@example.com", true);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new CachedEntry());
        realm.commitTransaction();

        ProfileActivity profile = start(ProfileActivity.class, null);
        Spinner spinner = profile.findViewById(R.id.change_timezone_spinner);
        assertTrue(((String) spinner.getSelectedItem()).contains("Europe/Berlin"));
        spinner.setSelection(Arrays.asList(FeedbackHelper.getTimezones(true)).indexOf("Asia/Tokyo"));
        click(profile, R.id.save_timezone_button);
        waitForToast(R.string.cache_cleared);
        assertEquals("Asia/Tokyo", server.user("ann@example.com").get("timezone"));
        assertEquals("Asia/Tokyo", storedUser().getTimezone());
        assertTrue(ShadowToast.showedToast(profile.getString(R.string.success_updateTimeZone)));
        assertTrue(realm.where(CachedEntry.class).findAll().isEmpty());

        type(profile, R.id.new_password_field, "fresh");
        click(profile, R.id.save_new_password_button);
        assertEquals(profile.getString(R.string.no_password_verification_entered), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.new_password_verification_field, "other");
        click(profile, R.id.save_new_password_button);
        assertEquals(profile.getString(R.string.passwords_not_match), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.new_password_verification_field, "fresh");
        type(profile, R.id.old_password_field, "wrong");
        click(profile, R.id.save_new_password_button);
        waitForToast(R.string.server_error_at_changePasswordFromProfile);
        assertEquals("secret", server.password("ann@example.com"));

        type(profile, R.id.old_password_field, "secret");
        click(profile, R.id.save_new_password_button);
        waitForToast(R.string.success_changePasswordFromProfile);
        assertEquals("fresh", server.password("ann@example.com"));
        assertFalse(text(profile, R.id.new_password_field).length() > 0 || text(profile, R.id.old_password_field).length() > 0);
    }
}
