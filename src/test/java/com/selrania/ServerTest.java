/*
 * Base for the app's Robolectric tests. Before each test it creates a new AppServer and points the
 * whateye.server system property at it, and after each test it stops that server. Helpers store a
 * signed-in user in Realm, start screens fully, click and read views, change the reported network
 * state and take started intents. Work posted to the main looper runs only when a helper idles it.
 */
package com.selrania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.api.model.User;
import com.google.gson.Gson;

import io.realm.Realm;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * Runs each test against a fresh server stand-in, with the server-address setting pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Replaced for each test; tests edit its records or stop it to force errors.
     */
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
        System.setProperty("whateye.server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as server answers arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Fails with an assertion after 10 seconds of real time. Each round runs 10 ms of
        // main-looper time, checks the condition, then sleeps so network threads can progress.
        // Since the check follows idling, a condition of true just runs pending main-thread work
        // once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers the account on the server and stores it on the device as if logged in. */
    protected User signIn(String email, boolean termsAccepted) {
        Map<String, Object> account = server.register(email, "secret", "Europe/Berlin");
        // The flag is set on the returned map before it is turned into the stored user.
        account.put("termsAccepted", termsAccepted);
        return store(account);
    }

    protected static User store(Map<String, Object> account) {
        // The map goes through JSON so its keys fill the User fields by name. The upsert replaces
        // a stored user with the same primary key, and the object returned is the one that was not
        // copied into Realm.
        User user = new Gson().fromJson(new Gson().toJson(account), User.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        return user;
    }

    /** Clicks, then runs what the click posted to the main looper. */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Answers still pending on background threads are not waited for here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void setNetwork(boolean connected) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Changes the state of the active network info in place, so the app sees the new
        // connection state the next time it checks.
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A null intent becomes an explicit one for the class; setup takes the screen through
        // create, start, resume and visible.
        return Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
    }

    protected static void waitForToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a view of the screen shows the text. */
    protected static boolean shown(Activity screen, String text) {
        return shown(screen.getWindow().getDecorView(), text);
    }

    private static boolean shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // Searches depth first through all children, whether visible or not.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    protected static Intent nextStarted(Activity activity) {
        // Takes the intent off the queue, so a second call returns the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
