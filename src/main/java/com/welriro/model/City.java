package com.welriro.model;

/**
 * One city of a state, filled from a JSON body.
 */
public class City {
    /**
     * Set only from the JSON body; neither field has a setter.
     */
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
