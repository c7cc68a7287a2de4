/*
 * Checks how VolleyRequestBL reports results to a VolleyResponse. A successful request passes its
 * response body to onResponse. A server code or a transport failure reaches onErrorResponse, with
 * the code as the message of the error's cause. Each test fires one request and waits until either
 * slot of the shared answer array is filled.
 */
package com.seldelin.pitb.irrigationwatch.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;

import org.junit.Test;

/** The answers VolleyRequestBL's callers compare: the body on success, the code text on an error. */
public class ConnectionManagerTest extends AppTestCase {

    /**
     * Slot 0 holds the success body and slot 1 the error text; an array lets the anonymous
     * callback write results that the test reads.
     */
    private final String[] answer = new String[2];

    private final VolleyResponse callback = new VolleyResponse() {
        @Override
        public void onResponse(String response) {
            answer[0] = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The code text is taken from the error's cause, not from the VolleyError itself.
            answer[1] = error.getCause().getMessage();
        }
    };

    private void awaitAnswer() {
        // Either answer ends the wait, so a test fails on its assertion rather than by hanging
        // when the other path is taken.
        await(() -> answer[0] != null || answer[1] != null);
    }

    @Test
    public void successHandsTheBodyToTheCaller() {
        VolleyRequestBL.BaseData(app, "706", callback);
        awaitAnswer();
        assertTrue(answer[0].contains("\"zones\""));
    }

    @Test
    public void serverCodesReachTheErrorCallbackAsText() {
        // The inactive account's sign-in comes back as the server code "201" on the error path,
        // not as a success.
        VolleyRequestBL.userAuth(app, INACTIVE_SDO, callback);
        awaitAnswer();
        assertEquals("201", answer[1]);
    }

    @Test
    public void transportFailureReachesTheErrorCallbackAs500() {
        // With the test server stopped, the request cannot connect, and that failure is reported
        // as "500".
        server.stop();
        VolleyRequestBL.userAuth(app, XEN, callback);
        awaitAnswer();
        assertEquals("500", answer[1]);
    }
}
