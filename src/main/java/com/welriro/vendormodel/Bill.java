/*
 * Read-only holder for one bill: who it is for, which brand, amount, billing month, status, QR
 * code and timestamps. Every field is private with no setter or constructor, so an unfilled
 * instance reads 0 for id and null for everything else.
 */
package com.welriro.vendormodel;

import com.welriro.model.Brand;

public class Bill {
    private int id;
    private String customer_id;
    private String customer_name;
    private String brand_id;
    /**
     * The amount is kept as text, so any sum or comparison must parse it first and handle a null
     * or non-numeric value.
     */
    private String total_amount;
    private String billing_month;
    private String status;
    private String qr_code;
    private String created_at;
    private String updated_at;
    /**
     * Holds both a nested Brand and a flat brand_name, and nothing here keeps the two in step, so
     * either may be null while the other is set.
     */
    private Brand brand;
    private String brand_name;


    public String getCustomer_name() {
        return customer_name;
    }

    // Getters
    public int getId() { return id; }
    public String getCustomer_id() { return customer_id; }
    public String getBrand_id() { return brand_id; }
    public String getTotal_amount() { return total_amount; }
    public String getBilling_month() { return billing_month; }
    public String getStatus() { return status; }
    public String getQr_code() { return qr_code; }
    public String getCreated_at() { return created_at; }
    public String getUpdated_at() { return updated_at; }
    public String getBrand_name() { return brand_name; }
    public Brand getBrand() { return brand; }
}
