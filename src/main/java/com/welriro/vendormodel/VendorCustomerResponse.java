/*
 * Wraps a list of vendor customers with a message and a status flag; each getter returns the
 * stored field as is.
 */
package com.welriro.vendormodel;

import java.util.List;

public class VendorCustomerResponse {
    private List<VendorCustomer> data;
    private String message;
    private boolean status;

    // Getters
    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public List<VendorCustomer> getData() { return data; }
}
