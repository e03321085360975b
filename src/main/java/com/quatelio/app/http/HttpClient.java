/*
 * Sends the app's GET, POST and PUT requests through one static AsyncHttpClient, so a header added
 * with addHeader stays on every later request until removeAllHeaders clears them all. Each url is
 * joined to a base that is read again on every call, which lets tests point the app at another
 * server at any time.
 */
package com.quatelio.app.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.quatelio.app.util.Constants;

/**
 * Sends every request of the app through one AsyncHttpClient. Urls are relative to
 * Constants.BASE_URL, or to the base that the system property "quatelio.base_url" names.
 */
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "quatelio.base_url";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void put(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.put(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void addHeader(String header, String value) {
        client.addHeader(header, value);
    }

    public static void removeAllHeaders() {
        client.removeAllHeaders();
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL) + relativeUrl;
    }
}
