package com.welriro.model;

import com.welriro.vendor.Customer;

/**
 * Reply to an OTP check; token and customer are null when the check failed.
 */
public class VerifyOtpResponse {
    private boolean status;
    private String message;
    private String token;
    /**
     * The vendor package's Customer, the same type that is built by hand after login.
     */
    private Customer customer;

    public String getToken() { return token; }
    public Customer getCustomer() { return customer; }
}
