/*
 * Application entry point that builds the two dependency graphs, sets up Realm and Firebase, and
 * registers the presence notification channels. Activities reach the graphs through
 * getAppComponent and getUserComponent and call inject(this) in their onCreate.
 * Application.onCreate runs before any activity starts, so both graphs already exist by then.
 */
package com.selrania;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.client.api.context.ContextModule;
import com.client.api.network.ApiModule;
import com.client.app.AppModule;
import com.google.firebase.FirebaseApp;
import com.selrania.injection.AppComponentBuilder;
import com.selrania.injection.ComponentInjector;
import com.selrania.injection.ScreenInjector;
import com.selrania.injection.UserComponentBuilder;
import com.wmwl.whateye.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class WhatsMonitorApplication extends Application {

    private ComponentInjector appComponent;
    private ScreenInjector userComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = AppComponentBuilder.builder()
                .contextModule(new ContextModule(this))
                .appModule(new AppModule(this))
                .build();

        // Gets its own AppModule and ContextModule instances, separate from those passed to the
        // app component.
        userComponent = UserComponentBuilder.builder()
                .apiModule(new ApiModule())
                .appModule(new AppModule(this))
                .contextModule(new ContextModule(this))
                .build();



        // Must come before setDefaultConfiguration and before any Realm.getDefaultInstance call in
        // the activities.
        Realm.init(this);

        // Every getDefaultInstance call in the activities uses this configuration, at schema
        // version 1.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1L).build());

        FirebaseApp.initializeApp(this);

        // Create notification channels for presence notifications
        createPresenceChannel(true);
        createPresenceChannel(false);
    }

    /**
     * Registers one channel, for online or for offline presence; below Android O the method does
     * nothing, because notification channels don't exist there.
     */
    private void createPresenceChannel(boolean online) {
        // The user-visible name of the channel.
        CharSequence name;
        String description;
        String id;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            name = online? getString(R.string.channel_name_online) : getString(R.string.channel_name_offline);
            description = online? getString(R.string.channel_description_online): getString(R.string.channel_description_offline);
            // The id names the channel to the system; a changed id registers a separate channel
            // instead of updating this one.
            id = online?"presenceOnlineNotificationsChannel":"presenceOfflineNotificationsChannel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    public ComponentInjector getAppComponent() {
        return appComponent;
    }

    public ScreenInjector getUserComponent() {
        return userComponent;
    }
}
