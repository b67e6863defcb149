/*
 * Holds a reply's success flag and message, exposed only through getters.
 */
package com.welriro.model;

public class ApiResponse {
    private boolean status;
    private String message;
    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
}
