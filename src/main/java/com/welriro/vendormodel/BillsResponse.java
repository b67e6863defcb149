/*
 * Wraps a list of bills with a message and a boolean status flag.
 */
package com.welriro.vendormodel;

import java.util.List;

public class BillsResponse {
    private List<Bill> data;
    private String message;
    private boolean status;

    // Getters
    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public List<Bill> getData() { return data; }
}
