/*
 * Wraps a brand-list reply as a success flag, a message and the list of Brand items, all
 * read-only.
 */
package com.welriro.model;

import java.util.List;

public class BrandResponse {
    private boolean status;
    private String message;
    private List<Brand> data;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public List<Brand> getData() { return data; }
}
