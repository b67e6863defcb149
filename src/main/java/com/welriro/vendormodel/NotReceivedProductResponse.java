/*
 * Wraps a list of not-received product records with a message and a status flag; an unfilled
 * instance returns a null list.
 */
package com.welriro.vendormodel;

import java.util.List;

public class NotReceivedProductResponse {
    private List<NotReceivedProduct> data;
    private String message;
    private boolean status;

    // Getters
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotReceivedProduct> getData() {
        return data;
    }
}
