/*
 * Drives the numbers screen through its tracking purchase sheet against the test server.
 * screenWith signs a user in, gives them one number with a chosen status, opens the screen, waits
 * for the list and taps that number's tracking button. The unpaid test checks the sheet's
 * messages, that the number stays unsubscribed, and the order in which back presses act. The paid
 * test first marks the number paid in the server's billing store, then checks that the number
 * becomes subscribed, its row button text changes and the sheet hides.
 */
package com.selrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.client.api.model.User;
import com.selrania.mynumbers.MyNumbersActivity;
import com.wmwl.whateye.R;

import java.util.Map;

import org.junit.Test;

public class TrackingTest extends ServerTest {

    /**
     * number is a one-slot array so the caller gets the server's own map for the added number; the
     * tests later read "subscribed" from that same map and so see what the server changed.
     */
    private MyNumbersActivity screenWith(Map<String, Object>[] number, String status) {
        User user = signIn("ann@example.com", true);
        number[0] = server.addNumber(user.getId(), "442071234567");
        // The status goes onto the stored map before the screen starts, so the list's first load
        // already carries it.
        number[0].put("status", status);
        MyNumbersActivity screen = start(MyNumbersActivity.class, null);
        // Row 0 has to exist before its tracking button can be clicked.
        waitFor(() -> screen.findViewById(R.id.recycle_view_id).getVisibility() == View.VISIBLE);
        click(NumbersTest.row(screen, 0), R.id.tracking_button_id);
        return screen;
    }

    private static int sheetState(MyNumbersActivity screen) {
        return BottomSheetBehavior.from(screen.findViewById(R.id.bottom_sheet)).getState();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void unpaidPurchaseIsToldAndChangesNothing() {
        // Java can't create a generic array, so a raw Map array is made, which is why the
        // unchecked warning is suppressed.
        Map<String, Object>[] number = new Map[1];
        MyNumbersActivity screen = screenWith(number, "error");
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(screen));
        assertEquals(screen.getString(R.string.tracking_number_error, "442071234567"), text(screen, R.id.sheet_text));

        // Nothing has called markPaid for this number, so StoreBilling reports it unpaid.
        click(screen, R.id.buy_button);
        waitFor(() -> screen.getString(R.string.payment_not_made).equals(text(screen, R.id.sheet_text)));
        assertEquals(false, number[0].get("subscribed"));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(screen));

        // The first back press only hides the open sheet; only the second, with the sheet gone,
        // moves the task to the back.
        screen.onBackPressed();
        waitFor(() -> sheetState(screen) == BottomSheetBehavior.STATE_HIDDEN);
        assertFalse(shadowOf(screen).isTaskMovedToBack());
        screen.onBackPressed();
        assertTrue(shadowOf(screen).isTaskMovedToBack());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void paidPurchaseSubscribesTheNumberAndReloadsTheList() {
        Map<String, Object>[] number = new Map[1];
        MyNumbersActivity screen = screenWith(number, "inactive");
        assertEquals(screen.getString(R.string.tracking_number, "442071234567"), text(screen, R.id.sheet_text));
        assertEquals(screen.getString(R.string.monitor), text(NumbersTest.row(screen, 0), R.id.tracking_button_id));

        // The id was stored as an Integer by addNumber, hence the cast.
        server.store.markPaid((Integer) number[0].get("id"));
        click(screen, R.id.buy_button);
        waitFor(() -> screen.getString(R.string.extend).equals(text(NumbersTest.row(screen, 0), R.id.tracking_button_id)));
        assertEquals(true, number[0].get("subscribed"));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(screen));
    }
}
