/*
 * Like the not-received request, but carries a start and an end date, so it covers a range of days
 * when a product is not required. All values are fixed at construction.
 */
package com.welriro.model;

public class NotRequiredProductRequest {
    private String start_date;
    private String end_date;
    private String status;
    private String customer_id;
    private String brand_id;

    public NotRequiredProductRequest(String start_date, String end_date, String status, String customer_id, String brand_id) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.status = status;
        this.customer_id = customer_id;
        this.brand_id = brand_id;
    }
}
