/*
 * Wraps a state-list reply as a success flag, a message and the list of State items, all
 * read-only.
 */
package com.welriro.model;

import java.util.List;

public class StatesResponse {
    private boolean status;
    private String message;
    private List<State> data;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public List<State> getData() { return data; }
}
