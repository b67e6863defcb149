/*
 * Gives a ViewPager2 a new fragment for each of positions 0, 1 and 2, creating it each time it is
 * asked.
 */
package com.welriro.vendoepayment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The three vendor tabs, in the order VendorPaymentMainActivity labels them.
 */
public class VendorPaymentViewPagerAdapter extends FragmentStateAdapter {

    public VendorPaymentViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new PaymentNotRecieved();
            case 2:
                return new SubscriptionCancel();
            // Position 0 lands here; getItemCount keeps positions between 0 and 2.
            default:
                return new PaymentDoneCustomerList();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
