package com.welriro.model;

/**
 * One newspaper brand; id and price arrive as strings, price being the daily price.
 */
public class Brand {
    private String id;
    private String name;
    /**
     * Price is text as sent; callers must parse it before doing arithmetic with it.
     */
    private String price;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
}
