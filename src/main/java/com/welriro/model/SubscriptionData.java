/*
 * Mutable public-field record of one subscription; ids and dates are strings, and only id is an
 * int.
 */
package com.welriro.model;

public class SubscriptionData {
    public String status;
    public String customer_id;
    public String brand_id;
    public String start_date;
    public String updated_at;
    public String created_at;
    public int id;
}
