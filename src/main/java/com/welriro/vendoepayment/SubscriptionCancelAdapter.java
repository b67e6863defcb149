package com.welriro.vendoepayment;

import com.welriro.vendormodel.StoppedSubscription;

import java.util.List;

/**
 * Shows the canceled tab's subscriptions in the same rows as PaymentNotRecievedAdapter.
 */
public class SubscriptionCancelAdapter extends PaymentNotRecievedAdapter {

    /**
     * Adds no behavior; rows bind exactly as in the parent.
     */
    public SubscriptionCancelAdapter(List<StoppedSubscription> subscriptionList) {
        super(subscriptionList);
    }
}
