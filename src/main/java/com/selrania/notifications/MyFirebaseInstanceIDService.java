package com.selrania.notifications;

import com.client.api.model.User;
import com.client.api.service.DataService;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.selrania.WhatsMonitorApplication;
import com.selrania.util.PushTokenUploadTask;

import io.realm.Realm;

/**
 * On a new push token, sends it for the stored user.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public DataService dataService;

    @Override
    public void onTokenRefresh() {
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        realm.close();
        if (user != null) {
            new PushTokenUploadTask(user.getToken(), dataService).execute();
        }
    }
}
