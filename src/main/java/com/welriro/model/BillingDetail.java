/*
 * Carries one product's billing figures: total, excluded and chargeable day counts, a per-day rate
 * and a whole-number total amount. Each field has a plain getter and setter with no checks.
 */
package com.welriro.model;

public class BillingDetail {
    private String product;

    /**
     * Each day count is stored as given; nothing here keeps chargeable_days equal to total_days
     * minus excluded_days.
     */
    private int total_days;

    private int excluded_days;

    private int chargeable_days;

    /**
     * The rate is held as text while the total is an int, so arithmetic with the rate needs it
     * parsed first.
     */
    private String rate_per_day;

    private int total_amount;

    public String getProduct ()
    {
        return product;
    }

    public void setProduct (String product)
    {
        this.product = product;
    }

    public int getTotal_days ()
    {
        return total_days;
    }

    public void setTotal_days (int total_days)
    {
        this.total_days = total_days;
    }

    public int getExcluded_days ()
    {
        return excluded_days;
    }

    public void setExcluded_days (int excluded_days)
    {
        this.excluded_days = excluded_days;
    }

    public int getChargeable_days ()
    {
        return chargeable_days;
    }

    public void setChargeable_days (int chargeable_days)
    {
        this.chargeable_days = chargeable_days;
    }

    public String getRate_per_day ()
    {
        return rate_per_day;
    }

    public void setRate_per_day (String rate_per_day)
    {
        this.rate_per_day = rate_per_day;
    }

    public int getTotal_amount ()
    {
        return total_amount;
    }

    public void setTotal_amount (int total_amount)
    {
        this.total_amount = total_amount;
    }

}
