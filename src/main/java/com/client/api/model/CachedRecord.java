package com.client.api.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Marks that the presence results of a number are cached as CachedEntry objects.
 */
public class CachedRecord extends RealmObject {
    @PrimaryKey
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
