/*
 * Holds the result of a vendor login: a message, a token and the vendor's profile in a nested
 * type. Nothing here assigns the fields, so each getter returns null until the object is filled
 * from outside.
 */
package com.welriro.vendormodel;

public class LoginResponse {
    private String message;
    private String token;
    private Vendor vendor;

    public String getMessage() { return message; }
    public String getToken() { return token; }
    public Vendor getVendor() { return vendor; }

    /**
     * Static nested type, so it can exist without an outer instance; only id, name, email and
     * phone have getters.
     */
    public static class Vendor {
        private int id;
        private String name;
        private String email;
        private String phone;
        private String address;
        private String latitude;
        private String longitude;
        private String state_id;
        private String city_id;
        private String govt_id;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
    }
}
