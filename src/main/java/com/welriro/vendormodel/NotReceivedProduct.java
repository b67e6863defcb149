/*
 * Read-only record of a single date on which a customer did not receive a brand's product, with a
 * status and timestamps. Both the flat brand and customer names and the nested Brand and Customer
 * objects are carried.
 */
package com.welriro.vendormodel;

import com.welriro.model.Brand;
import com.welriro.vendor.Customer;

public class NotReceivedProduct {
    private int id;
    /**
     * A single day, unlike the start and end range used for products that are not required.
     */
    private String date;
    private String status;
    private String customer_id;
    private String brand_id;
    private String created_at;
    private String updated_at;
    private String brand_name;
    /**
     * Flat name kept beside the nested Customer below; nothing here checks that they agree or that
     * either is non-null.
     */
    private String customer_name;
    private Brand brand;
    private Customer customer;

    // Getters
    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public Brand getBrand() {
        return brand;
    }

    public Customer getCustomer() {
        return customer;
    }
}
