package com.seldelin.pitb.irrigationwatch.interfaces;

import com.android.volley.VolleyError;

import org.json.JSONException;

/**
 * Callback pair for one request. onResponse may throw JSONException while parsing the body.
 */
public interface VolleyResponse {

    /**
     * Called when a response is received.
     *
     * @param response
     */
    void onResponse(String response) throws JSONException;

    /**
     * Called when an error has been encountered during the request.
     *
     * @param error
     */
    void onErrorResponse(VolleyError error);
}
