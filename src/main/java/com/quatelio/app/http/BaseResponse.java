package com.quatelio.app.http;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One server reply as BaseResponseHandler reads it: the success flag, the whole JSON text and the
 * "results" payload as an object, an array or text.
 */
public class BaseResponse {

    private boolean success;
    private String fullJson;
    private JSONObject data;
    private JSONArray dataArray;
    private String dataStr;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFullJson() {
        return fullJson;
    }

    public void setFullJson(String fullJson) {
        this.fullJson = fullJson;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public void setDataArray(JSONArray dataArray) {
        this.dataArray = dataArray;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}
