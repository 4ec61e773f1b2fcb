/*
 * Drives the numbers list, adding a number, row actions and result broadcasts against the per-test
 * server, with one account signed in before each test. Server number records are edited as maps
 * between screen loads. Each check reads the screen, the server records or what Realm stored.
 * Loads run off the main thread, so tests wait for the list, empty or error view before reading
 * rows.
 */
package com.selrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.client.api.model.CachedEntry;
import com.client.api.model.User;
import com.client.data.model.NumberSettings;
import com.client.data.model.UserNumber;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.results.ResultActivity;
import com.wmwl.whateye.R;

import io.realm.Realm;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NumbersTest extends ServerTest {
    /**
     * Account stored before each test; its id keys the numbers added on the server.
     */
    private User user;

    @Before
    public void signInAnn() {
        user = signIn("ann@example.com", true);
    }

    /**
     * Starts the list screen and waits until loading ends in one of its three outcomes, so callers
     * can read rows or errors.
     */
    private MyNumbersActivity numbersScreen() {
        MyNumbersActivity screen = start(MyNumbersActivity.class, null);
        waitFor(() -> screen.findViewById(R.id.recycle_view_id).getVisibility() == View.VISIBLE
                || screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                || screen.findViewById(R.id.error_slate).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Measures and lays the list out in a large area so the holder at the position is bound; a
     * position with no laid-out row gives a null holder and this call throws.
     */
    static View row(MyNumbersActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycle_view_id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsServerNumbersInSortOrderWithRegionAndStoresThem() {
        server.addNumber(user.getId(), "4915112345678").put("status", "monitoring");
        // sortOrder 0 moves the British number ahead of the others, which keep the order they were
        // added in.
        server.addNumber(user.getId(), "442071234567").put("sortOrder", 0);
        server.addNumber(user.getId(), "33612345678").put("status", "expired");
        MyNumbersActivity screen = numbersScreen();

        // The region code is shown before the plus-prefixed number: prefix 44 gives GB and 49
        // gives DE.
        assertEquals("GB +442071234567", text(row(screen, 0), R.id.phone_nr_textview));
        // A record given no status shows as validating with a monitor button; monitoring shows
        // extend and expired shows pay now.
        assertEquals(screen.getString(R.string.status_validating), text(row(screen, 0), R.id.status_textview));
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.validating_textview).getVisibility());
        assertEquals(screen.getString(R.string.monitor), text(row(screen, 0), R.id.tracking_button_id));
        assertEquals("DE +4915112345678", text(row(screen, 1), R.id.phone_nr_textview));
        assertEquals(screen.getString(R.string.extend), text(row(screen, 1), R.id.tracking_button_id));
        assertEquals(screen.getString(R.string.pay_now), text(row(screen, 2), R.id.tracking_button_id));
        assertEquals(3, Realm.getDefaultInstance().where(UserNumber.class).findAll().size());
    }

    @Test
    public void emptyListAndFailuresShowTheirViewsAndRetryLoadsAgain() {
        assertEquals(View.VISIBLE, numbersScreen().findViewById(R.id.empty_view).getVisibility());

        // Offline, the screen shows the no-network error; after reconnecting and adding a number
        // on the server, retry replaces the error with the list.
        setNetwork(false);
        MyNumbersActivity screen = numbersScreen();
        assertEquals(screen.getString(R.string.no_network), text(screen, R.id.error_message));
        setNetwork(true);
        server.addNumber(user.getId(), "442071234567");
        click(screen, R.id.retry_button);
        waitFor(() -> screen.findViewById(R.id.recycle_view_id).getVisibility() == View.VISIBLE);

        server.stop();
        click(screen, R.id.retry_button);
        waitFor(() -> screen.getString(R.string.numbers_error).equals(text(screen, R.id.error_message)));
    }

    @Test
    public void addingChecksServiceThenAddsTheNumberAndTellsASubscribedOne() {
        // When the server refuses new numbers, its message appears as a toast and no screen opens.
        server.setCanAddNumbers(false, "Full for today");
        MyNumbersActivity screen = numbersScreen();
        click(screen, R.id.phone_number_button);
        waitFor(() -> "Full for today".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(screen));

        server.setCanAddNumbers(true, "");
        shadowOf(screen).clickMenuItem(R.id.add_numbers);
        // The add screen opens only after the server's answer arrives, so the test waits for it to
        // be queued without taking it off the queue.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        AddNumberActivity add = start(AddNumberActivity.class, nextStarted(screen));
        click(add, R.id.add_number_button);
        assertEquals(add.getString(R.string.no_number_entered), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.number_field)).setText("+44 20 7123 4567");
        // The number is sent without its plus sign and spaces, and the next screen receives the
        // server's id for it.
        click(add, R.id.add_number_button);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Map<String, Object> added = server.numbersOf(user.getId()).get(0);
        assertEquals("442071234567", added.get("phoneNumber"));
        Intent opened = nextStarted(add);
        assertEquals(added.get("id"), opened.getIntExtra("number_added", -1));

        // Marking the server record as subscribed before reopening the list makes the screen show
        // the subscription message for the added id.
        added.put("subscribed", true);
        MyNumbersActivity after = start(MyNumbersActivity.class, opened);
        waitFor(() -> shown(after, after.getString(R.string.add_subscription_successfully)));

        // With the stored user deleted, the number button still starts another screen.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(User.class);
        realm.commitTransaction();
        MyNumbersActivity signedOut = start(MyNumbersActivity.class, null);
        click(signedOut, R.id.phone_number_button);
        waitFor(() -> shadowOf(signedOut).peekNextStartedActivity() != null);
    }

    @Test
    public void rowActionsSwitchMoveDeleteAndOpenResults() {
        server.addNumber(user.getId(), "442071234567");
        server.addNumber(user.getId(), "4915112345678");
        server.addResult("4915112345678", 0L, true);
        MyNumbersActivity screen = numbersScreen();

        // Row 1 is the German number, added second; one click turns notifications on and two
        // clicks leave offline ones off.
        click(row(screen, 1), R.id.notifications_button);
        click(row(screen, 1), R.id.offline_notifications_button);
        click(row(screen, 1), R.id.offline_notifications_button);
        // Switch states are kept per phone number in local settings.
        NumberSettings settings = Realm.getDefaultInstance().where(NumberSettings.class).equalTo("phoneNumber", "4915112345678").findFirst();
        assertTrue(settings.isNotificationEnabled());
        assertFalse(settings.isOfflineNotificationEnabled());
        assertEquals(screen.getString(R.string.notifications_enabled), text(row(screen, 1), R.id.notifications_button));

        // Moving up reorders the numbers on the server, and the list reloads with the German
        // number first.
        click(row(screen, 1), R.id.move_up_button);
        waitFor(() -> "4915112345678".equals(server.numbersOf(user.getId()).get(0).get("phoneNumber"))
                && text(row(screen, 0), R.id.phone_nr_textview).endsWith("4915112345678"));

        // Opening the card passes the number to the results screen, which lists the single server
        // result and caches it.
        click(row(screen, 0), R.id.number_card);
        Intent results = nextStarted(screen);
        assertEquals("4915112345678", results.getStringExtra("intent_number"));
        ResultActivity resultScreen = start(ResultActivity.class, results);
        ListView list = resultScreen.findViewById(R.id.results_list);
        waitFor(() -> list.getCount() == 1);
        assertEquals("1970-01-01 01:00  online", list.getItemAtPosition(0));
        assertEquals(1, Realm.getDefaultInstance().where(CachedEntry.class).findAll().size());

        // Row 1 is now the British number; confirming with the positive button deletes it on the
        // server.
        click(row(screen, 1), R.id.delete_button_id);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.button1);
        waitFor(() -> server.numbersOf(user.getId()).size() == 1);

        // Offline deletion is refused with a toast, and the server keeps the record.
        setNetwork(false);
        click(row(screen, 0), R.id.delete_button_id);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.button1);
        assertEquals(screen.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.numbersOf(user.getId()).size());
    }

    @Test
    public void resultBroadcastReloadsOnlyForAValidatingNumber() {
        server.addNumber(user.getId(), "442071234567");
        server.addNumber(user.getId(), "4915112345678").put("status", "monitoring");
        MyNumbersActivity screen = numbersScreen();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(screen);

        server.addNumber(user.getId(), "33612345678");
        // A result for a monitoring number causes no reload, so the number added meanwhile stays
        // unseen; a true condition just runs the posted broadcast once.
        broadcasts.sendBroadcast(new Intent("result_from_server").putExtra("ResultPhoneNumber", "4915112345678"));
        waitFor(() -> true);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycle_view_id)).getAdapter().getItemCount());

        // Two synchronous results for the validating number trigger a reload that shows the third
        // number and leave no dialog showing.
        broadcasts.sendBroadcastSync(new Intent("result_from_server").putExtra("ResultPhoneNumber", "442071234567"));
        broadcasts.sendBroadcastSync(new Intent("result_from_server").putExtra("ResultPhoneNumber", "442071234567"));
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recycle_view_id)).getAdapter().getItemCount() == 3);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }
}
