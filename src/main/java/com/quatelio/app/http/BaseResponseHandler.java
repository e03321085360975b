/*
 * Turns raw HTTP responses into BaseResponse objects for subclasses. The body bytes are decoded as
 * UTF-8 and parsed as a JSON object, and the success flag and payload are copied over before
 * onSuccess(BaseResponse) runs. Decoding errors, parsing errors and transport failures all end in
 * onError.
 */
package com.quatelio.app.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponseHandler extends AsyncHttpResponseHandler {
    private static final String PARAM_SUCCESS = "success";
    private static final String PARAM_DATA = "results";
    private static final String PARAM_DATA_FALLBACK = "result";

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String responseString = new String(responseBody, "UTF-8");
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setFullJson(responseString);

            JSONObject responseObject = new JSONObject(responseString);
            // A missing or non-boolean "success" field makes getBoolean throw JSONException, so
            // the whole response goes to onError.
            baseResponse.setSuccess(responseObject.getBoolean(PARAM_SUCCESS));
            // The "results" payload may be an object or an array; the opt calls leave whichever
            // type does not match as null.
            baseResponse.setData(responseObject.optJSONObject(PARAM_DATA));
            baseResponse.setDataArray(responseObject.optJSONArray(PARAM_DATA));

            // Only when neither fits is the payload kept as text, falling back to the "result" key
            // when "results" is absent; optString yields an empty string if that key is missing
            // too.
            if (baseResponse.getData() == null && baseResponse.getDataArray() == null) {
            	if(responseObject.has(PARAM_DATA)) {
		            baseResponse.setDataStr(responseObject.optString(PARAM_DATA));
	            } else {
                    baseResponse.setDataStr(responseObject.optString(PARAM_DATA_FALLBACK));
                }
            }

            onSuccess(baseResponse);
        } catch (UnsupportedEncodingException | JSONException e) {
            onError(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onError(error);
    }

    public abstract void onSuccess(BaseResponse baseResponse);
    public abstract void onError(Throwable error);
}
