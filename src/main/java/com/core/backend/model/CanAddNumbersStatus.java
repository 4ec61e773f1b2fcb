package com.core.backend.model;

/**
 * The server's answer to whether numbers can be added now, with its message when they can't.
 */
public class CanAddNumbersStatus {
    private boolean canAdd;
    private String message;

    public boolean canAdd() {
        return canAdd;
    }

    public String getMessage() {
        return message;
    }
}
