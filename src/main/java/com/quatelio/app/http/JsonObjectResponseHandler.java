/*
 * Hands a reply's body, decoded as UTF-8 and parsed as one JSON object, to onSuccess(JSONObject).
 * Decoding errors, parsing errors and transport failures all end in onError.
 */
package com.quatelio.app.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            onSuccess(new JSONObject(new String(responseBody, "UTF-8")));
        } catch (UnsupportedEncodingException | JSONException e) {
            onError(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onError(error);
    }

    public abstract void onSuccess(JSONObject response);
    public abstract void onError(Throwable error);
}
