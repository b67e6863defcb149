package com.welriro.model;

/**
 * Reply to an OTP request; otp is null when the request failed.
 */
public class OtpResponse {
    private boolean status;
    private String message;
    private String otp;

    /**
     * Returns null whenever the body has no otp key.
     */
    public String getOtp() { return otp; }
}
