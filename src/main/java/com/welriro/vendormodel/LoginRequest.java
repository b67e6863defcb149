package com.welriro.vendormodel;

/**
 * Body of the vendor login call: the phone and the OTP sent to it.
 */
public class LoginRequest {
    private String phone;
    private String otp;

    /**
     * Both values are stored as given, with no null or format check.
     */
    public LoginRequest(String phone, String otp) {
        this.phone = phone;
        this.otp = otp;
    }
}
