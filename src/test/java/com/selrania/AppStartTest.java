/*
 * Checks what the app sets up at start. Both presence notification channels exist with their
 * display names. The splash screen shows the disabled-app error with the support address in it,
 * and a retry leaves that error in place without opening another screen.
 */
package com.selrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationManager;
import android.view.View;

import com.selrania.splash.SplashActivity;
import com.wmwl.whateye.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends ServerTest {

    @Test
    public void startCreatesPresenceChannelsAndSplashRefusesUnlicensed() {
        // The channels are read before any activity starts, so they come from the Application's
        // own start-up.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("Online presence", notifications.getNotificationChannel("presenceOnlineNotificationsChannel").getName());
        assertEquals("Offline presence", notifications.getNotificationChannel("presenceOfflineNotificationsChannel").getName());

        SplashActivity splash = start(SplashActivity.class, null);
        String refusal = splash.getString(R.string.app_disabled_error, splash.getString(R.string.support_email));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.error_slate).getVisibility());
        assertEquals(refusal, text(splash, R.id.error_message));

        click(splash, R.id.retry_button);
        assertEquals(refusal, text(splash, R.id.error_message));
        assertNull(nextStarted(splash));
    }
}
