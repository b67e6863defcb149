package com.welriro.model;

/**
 * One bill of a customer; snake_case names match the JSON keys, amount and month stay text.
 */
public class DataItem {
    /**
     * id reads 0 when its key is absent, and the text fields read null; renaming a field unbinds
     * its key.
     */
    private int id;
    private String brand_name;
    private String billing_month;
    private String total_amount;
    private String status;

    public int getId() { return id; }
    public String getBrand_name() { return brand_name; }
    public String getBilling_month() { return billing_month; }
    public String getTotal_amount() { return total_amount; }
    public String getStatus() { return status; }
}
