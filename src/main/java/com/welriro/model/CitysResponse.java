/*
 * Wraps a city-list reply as a success flag, a message and the list of City items, all read-only.
 */
package com.welriro.model;

import java.util.List;

public class CitysResponse {
    private boolean status;
    private String message;
    private List<City> data;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public List<City> getData() { return data; }
}
