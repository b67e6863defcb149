/*
 * Wraps a list of not-required product records with a message and a status flag; data is null
 * until it is filled.
 */
package com.welriro.vendormodel;

import java.util.List;

public class NotRequiredProductResponse {
    private List<NotRequiredProduct> data;
    private String message;
    private boolean status;

    // Getters
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotRequiredProduct> getData() {
        return data;
    }
}
