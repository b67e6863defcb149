package com.welriro.model;

/**
 * Reply to a customer registration; customer is null when the body omits it.
 */
public class CustomerResponse {
    private Customer customer;

    public Customer getCustomer() { return customer; }

    /**
     * The registered customer; state and city ids stay strings, as sent.
     */
    public static class Customer {
        /**
         * id reads 0 when the key is absent; the text fields read null.
         */
        private int id;
        private String name;
        private String phone;
        private String email;
        private String address;
        /**
         * Field names are the JSON keys, so renaming one stops it from being filled.
         */
        private String state_id;
        private String city_id;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getEmail() { return email; }
        public String getAddress() { return address; }
        public String getStateId() { return state_id; }
        public String getCityId() { return city_id; }
    }
}
