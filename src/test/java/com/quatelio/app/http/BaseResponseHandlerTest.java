/*
 * Feeds reply bodies straight into BaseResponseHandler's byte onSuccess, with no network involved,
 * and checks where each kind of "results" value lands.
 */
package com.quatelio.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseResponseHandlerTest {

    private BaseResponse response;
    private Throwable error;

    @Test
    public void readsEachPayloadKindAndSendsBadRepliesToOnError() throws Exception {
        // An object goes to getData and leaves the array and the text null.
        reply("{\"success\":true,\"results\":{\"user_id\":7}}");
        assertTrue(response.isSuccess());
        assertEquals(7, response.getData().getInt("user_id"));
        assertNull(response.getDataArray());
        assertNull(response.getDataStr());

        // An array goes to getDataArray and leaves getData null.
        reply("{\"success\":true,\"results\":[\"3\",\"5\"]}");
        assertEquals(2, response.getDataArray().length());
        assertNull(response.getData());

        // A number goes to getDataStr as the text "12", and getFullJson keeps the body exactly as
        // it was sent.
        reply("{\"success\":false,\"results\":12,\"message\":\"Banned\"}");
        assertFalse(response.isSuccess());
        assertEquals("12", response.getDataStr());
        assertEquals("{\"success\":false,\"results\":12,\"message\":\"Banned\"}", response.getFullJson());

        // With no "results" key, the value under "result" is read instead.
        reply("{\"success\":true,\"result\":\"done\"}");
        assertEquals("done", response.getDataStr());

        // Without "success" the handler never calls onSuccess and hands a JSONException to
        // onError.
        reply("{\"results\":[]}");
        assertNull(response);
        assertTrue(error instanceof JSONException);

        reply("not json");
        assertTrue(error instanceof JSONException);
    }

    private void reply(String body) {
        // Both fields are cleared before each reply, so each check sees only that reply's outcome.
        response = null;
        error = null;
        new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                response = baseResponse;
            }

            @Override
            public void onError(Throwable throwable) {
                error = throwable;
            }
        }.onSuccess(200, null, body.getBytes(StandardCharsets.UTF_8));
    }
}
