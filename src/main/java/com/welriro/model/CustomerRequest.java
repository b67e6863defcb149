/*
 * Bundles a customer's phone, name, email, address, coordinates, city, state and vendor ids into
 * one request object. Every value, coordinates included, is a string.
 */
package com.welriro.model;

public class CustomerRequest {
    private String phone;
    private String name;
    private String email;
    private String address;
    private String latitude;
    private String longitude;
    private String city_id;
    private String state_id;
    private String vendor_id;

    /**
     * Callers must pass the nine values in this exact order, for example city_id before state_id,
     * because the types give no protection against swapped arguments.
     */
    public CustomerRequest(String phone, String name, String email, String address,
                           String latitude, String longitude, String city_id,
                           String state_id, String vendor_id) {
        this.phone = phone;
        this.name = name;
        this.email = email;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_id = city_id;
        this.state_id = state_id;
        this.vendor_id = vendor_id;
    }
}
