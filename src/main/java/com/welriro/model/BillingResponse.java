package com.welriro.model;

/**
 * Body of the pay-bills call; nothing reads its contents.
 */
public class BillingResponse {
}
