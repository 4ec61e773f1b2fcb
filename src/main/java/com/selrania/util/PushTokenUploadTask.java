package com.selrania.util;

import android.os.AsyncTask;
import android.util.Log;

import com.client.api.service.DataService;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

/**
 * Sends the device's push token for the user with the given token.
 */
public class PushTokenUploadTask extends AsyncTask<Void, Void, Boolean> {

    private final String userToken;
    private final DataService dataService;

    public PushTokenUploadTask(String userToken, DataService dataService) {
        this.userToken = userToken;
        this.dataService = dataService;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return dataService.updatePushToken(userToken, FirebaseInstanceId.getInstance().getToken());
        } catch (IOException e) {
            Log.d(PushTokenUploadTask.class.getSimpleName(), "Could not send the push token", e);
            return false;
        }
    }
}
