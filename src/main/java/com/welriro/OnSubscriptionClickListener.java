/*
 * Callback receiving the StoppedSubscription whose stop action was clicked.
 */
package com.welriro;

import com.welriro.vendormodel.StoppedSubscription;

public interface OnSubscriptionClickListener {
    void onStopSubscriptionClicked(StoppedSubscription subscription);

}
