/*
 * Holds a watched number as the server sends it and as it is stored locally by id. Its status
 * string drives the row: isValidating here and the checks in NumberStatusHelper compare it with
 * the constants below. equals and hashCode use id, phoneNumber, sortOrder, subscribed and status
 * but not country, so a number whose country was filled in on the device still equals the server's
 * copy.
 */
package com.client.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

/**
 * A number the user watches. status is one of validating, monitoring, error, expired or inactive;
 * country is set on the device from the calling code. Equal by the values the server sends.
 */
public class UserNumber extends RealmObject {
    public static final String VALIDATING = "validating";
    public static final String MONITORING = "monitoring";
    public static final String ERROR = "error";
    public static final String EXPIRED = "expired";

    @PrimaryKey
    private int id;
    private String phoneNumber;
    private String country;
    /**
     * setSortOrder changes this field, and equals includes it, so a locally reordered number no
     * longer equals its earlier copy.
     */
    private int sortOrder;
    /**
     * The type is a boxed Boolean, so it is null when the server omits it; Objects.equals makes
     * null equal null.
     */
    private Boolean subscribed;
    private String status;

    public int getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public String getStatus() {
        return status;
    }

    public boolean isValidating() {
        // The constant comes first, so a null status gives false instead of throwing.
        return VALIDATING.equals(status);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserNumber)) return false;
        UserNumber other = (UserNumber) o;
        return id == other.id && sortOrder == other.sortOrder && Objects.equals(phoneNumber, other.phoneNumber)
                && Objects.equals(subscribed, other.subscribed) && Objects.equals(status, other.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, phoneNumber, sortOrder, subscribed, status);
    }
}
