package com.client.api.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One presence result of a number: the time, in the user's timezone, and whether it was online.
 */
public class CachedEntry extends RealmObject {
    @PrimaryKey
    private String id;
    private String phoneNumber;
    private String time;
    private boolean online;

    public String getTime() {
        return time;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Also keys the entry by number and time, so a result fetched again replaces its kept copy.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.id = phoneNumber + " " + time;
    }
}
