/*
 * Read-only record of a customer's subscription to a brand that was stopped, with start and stop
 * dates, a status, timestamps and the customer's contact details. Two sets of getters read the
 * same fields under different spellings.
 */
package com.welriro.vendormodel;

public class StoppedSubscription {
    private int id;
    private String customer_id;
    private String brand_id;
    private String start_date;
    private String stop_date;
    private String status;
    private String created_at;
    private String updated_at;
    /**
     * The customer's name, email and mobile are stored flat here, with no nested Customer, unlike
     * the product records.
     */
    private String customer_name;
    private String customer_email;
    private String customer_mobile;
    private String brand_name;


    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStop_date() {
        return stop_date;
    }

    public int getId() {
        return id;
    }

    /**
     * These camel-case getters return the same fields as the snake-case ones above, so getBrandId
     * and getBrand_id always agree; status and the timestamps are reachable only through this set.
     */
    public String getBrandId() { return brand_id; }
    public String getStartDate() { return start_date; }
    public String getCustomerId() { return customer_id; }
    public String getStatus() { return status; }
    public String getStopDate() { return stop_date; }
    public String getCreatedAt() { return created_at; }
    public String getUpdatedAt() { return updated_at; }
}
