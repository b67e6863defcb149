package com.welriro.vendormodel;

/**
 * One customer of a vendor; nothing reads its fields.
 */
public class VendorCustomer {
}
