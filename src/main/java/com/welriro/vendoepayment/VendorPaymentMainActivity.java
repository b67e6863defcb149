/*
 * Sets up the vendor payment screen. A ViewPager2 is driven by VendorPaymentViewPagerAdapter, and
 * a TabLayout is bound to it with three titles. A floating button opens AddCustomerActivity, and
 * the gpay image is hidden. Tab titles are chosen only by position, so their order must match the
 * order in which the pager adapter supplies its fragments.
 */
package com.welriro.vendoepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welriro.R;
import com.welriro.vendor.AddCustomerActivity;

public class VendorPaymentMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vendor);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        FloatingActionButton fab = findViewById(R.id.fab);

        ImageView gpay = findViewById(R.id.gpay);
        VendorPaymentViewPagerAdapter adapter = new VendorPaymentViewPagerAdapter(this);
        // The adapter has to be set before TabLayoutMediator.attach, which throws if the
        // ViewPager2 has no adapter.
        viewPager.setAdapter(adapter);

        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // A position above 2 matches no case and its tab gets no title.
            switch (position) {
                case 0:
                    tab.setText("Payment received");
                    break;
                case 1:
                    tab.setText("Payment Not received");
                    break;
                case 2:
                    tab.setText("Subscription Canceled");
                    break;
            }
        }).attach();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VendorPaymentMainActivity.this, AddCustomerActivity.class);
                startActivity(intent);
            }
        });

        // GONE hides the image and also removes the space it takes in the layout.
        gpay.setVisibility(View.GONE);
    }
}
