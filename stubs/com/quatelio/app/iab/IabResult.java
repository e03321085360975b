/*
 * Stand-in for the Google Play billing helper's IabResult: a billing response code, 0 being OK.
 */
package com.quatelio.app.iab;

public class IabResult {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isFailure() {
        return response != BILLING_RESPONSE_RESULT_OK;
    }
}
