package com.welriro.model;

/**
 * One state; toString gives the name, which is what spinners show.
 */
public class State {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }

    /**
     * Spinner labels come from here; changing it changes what users see.
     */
    @Override
    public String toString() {
        return name;
    }
}
