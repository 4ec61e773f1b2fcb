package com.client.data.model;

/**
 * A news message; content is HTML. Messages sort by date.
 */
public class Message implements Comparable<Message> {
    private String content;
    private long date;

    public String getContent() {
        return content;
    }

    @Override
    public int compareTo(Message other) {
        return Long.compare(date, other.date);
    }
}
