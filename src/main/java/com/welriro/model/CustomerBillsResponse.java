package com.welriro.model;

import java.util.List;

/**
 * A customer's bill list; data may be null when the body omits it.
 */
public class CustomerBillsResponse {
    private List<DataItem> data;

    /**
     * Callers must check for null before iterating or reading its size.
     */
    public List<DataItem> getData() { return data; }
}
