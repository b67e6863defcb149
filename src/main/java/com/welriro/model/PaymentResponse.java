package com.welriro.model;

/**
 * Result of a bill payment, filled from a JSON body.
 */
public class PaymentResponse {
    /**
     * Reads false when the key is absent, so a missing status looks like a failure.
     */
    private boolean status;
    private String message;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
}
