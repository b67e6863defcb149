/*
 * Public-field reply to a subscription call: status flag, message and the related
 * SubscriptionData.
 */
package com.welriro.model;

public class SubscriptionResponse {

    public boolean status;
    public String message;
    public SubscriptionData data;
}
