package com.welriro.vendor;

/**
 * A customer record, built by hand after login or filled from JSON; snake_case names match the
 * payload keys, and every field but id stays text.
 */
public class Customer {
    private int id;
    private String phone;
    private String name;
    private String email;
    private String address;
    /**
     * Coordinates are kept as text; parse them before use.
     */
    private String latitude;
    private String longitude;
    private String city_id;
    private String state_id;

    /**
     * Arguments follow the field order, with city before state, the reverse of
     * CustomerResponse.Customer's fields.
     */
    public Customer(int id, String phone, String name, String email, String address,
                    String latitude, String longitude, String city_id, String state_id) {
        this.id = id;
        this.phone = phone;
        this.name = name;
        this.email = email;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_id = city_id;
        this.state_id = state_id;
    }

    public int getId() { return id; }
    public String getPhone() { return phone; }
    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getAddress() { return address; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    /**
     * Getter names keep the snake_case of their fields.
     */
    public String getCity_id() { return city_id; }
    public String getState_id() { return state_id; }
}
