/*
 * Keeps a number's two notification switches in the local store under a numeric id. The phone
 * number is stored beside them but does not key the record.
 */
package com.client.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The notification switches of a number, kept on the device only.
 */
public class NumberSettings extends RealmObject {
    @PrimaryKey
    private long id;
    private String phoneNumber;
    private boolean notificationEnabled;
    /**
     * This switch is read and set independently of notificationEnabled, so either can be on alone.
     */
    private boolean offlineNotificationEnabled;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public boolean isOfflineNotificationEnabled() {
        return offlineNotificationEnabled;
    }

    public void setOfflineNotificationEnabled(boolean offlineNotificationEnabled) {
        this.offlineNotificationEnabled = offlineNotificationEnabled;
    }
}
