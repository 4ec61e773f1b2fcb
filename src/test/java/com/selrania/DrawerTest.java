/*
 * Exercises the navigation drawer, the system-status news screen and the rating prompt against the
 * per-test server. Each test stores a signed-in account and then starts screens one at a time. It
 * reads what they launched from the started-activity queue, so the order of opens matters. Server
 * records, the server address and shared preferences change between screen starts to reach each
 * branch.
 */
package com.selrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.client.api.model.User;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.navigation.NavigationItem;
import com.selrania.news.SystemStatusActivity;
import com.selrania.settings.SettingsActivity;
import com.wmwl.whateye.R;

import io.realm.Realm;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DrawerTest extends ServerTest {

    /**
     * Clicks the row whose adapter item is the given enum constant and returns the next intent the
     * screen started, or null. Rows are reached through list children, so the list must already be
     * laid out. If the item is absent, nothing is clicked and any intent queued earlier comes back
     * instead.
     */
    private static Intent openRow(Activity screen, NavigationItem item) {
        ListView list = screen.findViewById(R.id.navigation_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == item) list.performItemClick(list.getChildAt(i), i, i);
        }
        return nextStarted(screen);
    }

    @Test
    public void drawerShowsReachableRowsAndOpensEachScreen() {
        signIn("ann@example.com", true);
        ProfileActivity profile = start(ProfileActivity.class, null);
        ListView list = profile.findViewById(R.id.navigation_list);
        // Lays the list out tall enough that its rows exist as children; without this, getChildAt
        // returns null and clicks have no view.
        list.layout(0, 0, 500, 3000);
        // One navigation item is not listed for this account, so the row count is one below the
        // enum size.
        assertEquals(NavigationItem.values().length - 1, list.getCount());
        assertEquals("ann@example.com", text(profile, R.id.navigation_header_email));
        assertEquals(NavigationItem.PROFILE, list.getItemAtPosition(list.getCheckedItemPosition()));
        assertEquals(ContextCompat.getColor(profile, R.color.red), ((TextView) list.getChildAt(0)).getCurrentTextColor());

        // Rows that lead outside the app are checked by the data of the intent they start: the
        // store page, a questions page under the server address, and a mail address.
        assertEquals("https://play.google.com/store/apps/details?id=com.wmwl.whateye", openRow(profile, NavigationItem.UPDATE_APP).getDataString());
        assertEquals(server.address() + "questions.html", openRow(profile, NavigationItem.FREQUENT_QUESTIONS).getDataString());
        assertEquals("mailto:" + profile.getString(R.string.support_email), openRow(profile, NavigationItem.SUPPORT).getDataString());
        assertEquals(MyNumbersActivity.class.getName(), openRow(profile, NavigationItem.MY_NUMBERS).getComponent().getClassName());
        assertEquals(SystemStatusActivity.class.getName(), openRow(profile, NavigationItem.SYSTEM_STATUS).getComponent().getClassName());
        // The settings intent is kept and reused below to start the settings screen as the drawer
        // would.
        Intent settings = openRow(profile, NavigationItem.SETTINGS);
        assertEquals(LoginActivity.class.getName(), openRow(profile, NavigationItem.LOGOUT).getComponent().getClassName());
        // Logging out deletes the stored user, so the admin account stored next is the only user
        // on the device.
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());

        SettingsActivity settingsScreen = start(SettingsActivity.class, settings);
        click(settingsScreen, R.id.offline_button);
        Intent channel = nextStarted(settingsScreen);
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.getAction());
        assertEquals("presenceOfflineNotificationsChannel", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        assertEquals("com.wmwl.whateye", channel.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        Map<String, Object> admin = server.register("root@example.com", "secret", "UTC");
        // An access level of 2 on the stored account makes the drawer offer the administrator row.
        admin.put("accessLevel", 2);
        store(admin);
        ProfileActivity adminProfile = start(ProfileActivity.class, null);
        assertEquals(AdministratorActivity.class.getName(),
                openRow(adminProfile, NavigationItem.ADMINISTRATOR).getComponent().getClassName());
    }

    @Test
    public void newsShowsNewestFirstWithLinksEmptyAndErrors() throws Exception {
        signIn("ann@example.com", true);
        assertEquals(View.VISIBLE, start(SystemStatusActivity.class, null).findViewById(R.id.news_empty_view).getVisibility());

        // The message added with 2 must come first in the list, in the newest-first order this
        // test checks.
        server.addMessage("<b>Old</b> news", 1);
        server.addMessage("New <a href=\"http://127.0.0.1/x\">link</a>", 2);
        setNetwork(false);
        SystemStatusActivity news = start(SystemStatusActivity.class, null);
        // With the network marked down the load fails with the no-network error; a retry after
        // reconnecting loads both messages.
        assertEquals(news.getString(R.string.no_network), text(news, R.id.error_message));
        setNetwork(true);
        click(news, R.id.retry_button);
        RecyclerView list = news.findViewById(R.id.news_recycle_view_id);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.layout(0, 0, 500, 3000);
        TextView newest = (TextView) list.getChildAt(0);
        assertEquals("New link", newest.getText().toString());
        // The HTML is rendered: the shown text has no tags, and its 8 characters carry one link
        // span.
        assertEquals(1, ((Spanned) newest.getText()).getSpans(0, 8, URLSpan.class).length);
        assertEquals(View.GONE, news.findViewById(R.id.error_slate).getVisibility());

        // A stopped server makes the retry end in the general news error instead of the network
        // one.
        server.stop();
        click(news, R.id.retry_button);
        waitFor(() -> news.getString(R.string.news_error).equals(text(news, R.id.error_message)));

        // A socket with a backlog of 1 that the code never accepts from keeps the request open, so
        // the loading dialog stays up; pausing the screen must dismiss it. The socket closes at
        // the end of the block.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("whateye.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            ActivityController<SystemStatusActivity> leaving = Robolectric.buildActivity(SystemStatusActivity.class).setup();
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            leaving.pause();
            assertFalse(loading.isShowing());
        }
    }

    /** Opens the main screen after the given count of accesses; the rating prompt if it shows. */
    private static AlertDialog ratingPrompt(int accessesBefore) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.wmwl.whateye", 0).edit().putInt("numOfAccess", accessesBefore).commit();
        start(MyNumbersActivity.class, null);
        // Only a showing dialog that holds the rating bar counts; earlier dialogs stay in
        // Robolectric's shown list.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ratingBar) != null) return (AlertDialog) dialog;
        }
        return null;
    }

    @Test
    public void ratingPromptShowsAtThresholdAndSendsFeedbackOrOpensStore() {
        signIn("ann@example.com", true);
        // Two earlier accesses give no prompt and four do; the negative button resets the stored
        // count to 0.
        assertNull(ratingPrompt(2));
        AlertDialog prompt = ratingPrompt(4);
        click(prompt.getWindow().getDecorView(), android.R.id.button2);
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("com.wmwl.whateye", 0).getInt("numOfAccess", -1));

        prompt = ratingPrompt(4);
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 confirmed with the positive button opens a mail chooser addressed to
        // support.
        click(prompt.getWindow().getDecorView(), android.R.id.button1);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0].startsWith("support@"));

        // A rating of 5 opens the store page instead.
        prompt = ratingPrompt(4);
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(5);
        click(prompt.getWindow().getDecorView(), android.R.id.button1);
        assertEquals("market://details?id=YOUR_APP_ID", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
