/*
 * Holds the signed-in account as the server returns it and as it is kept in the local store by id.
 * The login, register and user-update calls decode their answers into it, and later calls send the
 * value from getToken.
 */
package com.client.api.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in account as the server returns it. accessLevel 2 reaches the administrator screen.
 */
public class User extends RealmObject {
    @PrimaryKey
    private String id;
    private String email;
    private String token;
    private String timezone;
    private boolean termsAccepted;
    private int accessLevel;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    @Override
    public String toString() {
        // The token is left out, so it never appears where this string is printed.
        return "User{id=" + id + ", email=" + email + ", timezone=" + timezone
                + ", termsAccepted=" + termsAccepted + ", accessLevel=" + accessLevel + "}";
    }
}
