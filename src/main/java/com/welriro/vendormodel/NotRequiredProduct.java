/*
 * Read-only record of a period, from a start date to an end date, during which a customer does not
 * need a brand's product. Flat brand and customer names sit beside nested Brand and Customer
 * objects, and every String or reference reads null until filled.
 */
package com.welriro.vendormodel;

import com.welriro.model.Brand;
import com.welriro.vendor.Customer;

public class NotRequiredProduct {
    private int id;
    /**
     * Dates are plain strings, so ordering or checking the range requires parsing them first.
     */
    private String start_date;
    private String end_date;
    private String status;
    private String customer_id;
    private String brand_id;
    private String created_at;
    private String updated_at;
    private String brand_name;
    private String customer_name;
    private Brand brand;
    private Customer customer;

    // Getters
    public int getId() {
        return id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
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
