/*
 * Wraps a list of stopped subscriptions with a message and a status flag.
 */
package com.welriro.vendormodel;

import java.util.List;

public class StoppedSubscriptionResponse {
    private List<StoppedSubscription> data;
    private String message;
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<StoppedSubscription> getData() {
        return data;
    }
}
