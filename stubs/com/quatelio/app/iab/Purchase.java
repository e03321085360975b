/*
 * Stand-in for the Google Play billing helper's Purchase: the product bought.
 */
package com.quatelio.app.iab;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
