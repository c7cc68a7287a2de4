/*
 * Sends each mobile_api call as a Volley StringRequest to the base URL plus a path, with the given
 * params as the form body. Requests go on the application's request queue under the caller's tag.
 * deliver turns every answer into one of the two callbacks, so callers see only the data text or a
 * VolleyError whose cause message is the status. isNetworkAvailable is a separate check of the
 * active network; the request path does not call it.
 */
package com.seldelin.pitb.irrigationwatch.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;

import org.json.JSONException;

import java.util.Map;

/**
 * Sends the mobile_api calls as form POSTs and unwraps the server's answer.
 * The server answers {"status":"200","message":"...","data":...}: status "200" hands `data` (as JSON
 * text, or the plain string; `message` when there is no data) to onResponse; any other status goes to
 * onErrorResponse as VolleyError(message, Throwable(status)). Transport failures arrive with code "500".
 */
public class ConnectionManager {

    /** System property that overrides Constants.ServerCalls.SERVER_BASE_URL (must end with "/"). */
    public static final String SERVER_PROPERTY = "irrigationwatch.server";
    /**
     * Compared as text. A numeric 200 in the JSON also matches, because getAsString renders it as
     * "200".
     */
    private static final String STATUS_OK = "200";

    private static ConnectionManager instance;

    private ConnectionManager() {
    }

    /**
     * Lazily created. synchronized makes concurrent first calls share one instance, which holds no
     * state.
     */
    public static synchronized ConnectionManager getInstance() {
        if (instance == null)
            instance = new ConnectionManager();
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network (null) counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void volleyRequest(Context context,
                              String tag,
                              int method,
                              String path,
                              final Map<String, String> params,
                              final VolleyResponse volleyResponse) {
        // The property is read on every call, so changing it affects the next request. The path is
        // appended directly, which is why the base must end with "/".
        String url = System.getProperty(SERVER_PROPERTY, Constants.ServerCalls.SERVER_BASE_URL) + path;

        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                deliver(body, volleyResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses both arrive here. Each is reported with
                // code ERROR_VOLLEY, and a fixed text replaces a null message.
                String message = error.getMessage() != null ? error.getMessage() : "Unable to reach the server, please try again";
                volleyResponse.onErrorResponse(new VolleyError(message, new Throwable(Constants.ERROR_VOLLEY)));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads this when building the form-encoded body of a POST or PUT.
                return params;
            }
        };

        IrrigationWatchApplication.getInstance().addToRequestQueue(request, tag);
    }

    private void deliver(String body, VolleyResponse volleyResponse) {
        String status;
        String message;
        String data;
        try {
            // Throws on malformed JSON, or when the body is an array or a primitive rather than an
            // object. The catch below reports these.
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            // A missing status becomes "", which never equals "200", so the answer goes to
            // onErrorResponse.
            status = answer.has("status") ? answer.get("status").getAsString() : "";
            message = answer.has("message") && !answer.get("message").isJsonNull() ? answer.get("message").getAsString() : "";
            JsonElement dataElement = answer.get("data");
            // With null or absent data, onResponse gets the message. For example
            // {"status":"200","message":"Saved","data":null} delivers "Saved".
            if (dataElement == null || dataElement.isJsonNull()) {
                data = message;
            } else if (dataElement.isJsonPrimitive()) {
                // A string or number is passed without JSON quotes, so "data":"abc" delivers abc
                // and "data":5 delivers 5.
                data = dataElement.getAsString();
            } else {
                // Objects and arrays are passed as compact JSON text, for the caller to parse.
                data = dataElement.toString();
            }
        } catch (RuntimeException e) {
            // An unreadable answer is reported like a transport failure, with code ERROR_VOLLEY.
            volleyResponse.onErrorResponse(new VolleyError("Unexpected server response", new Throwable(Constants.ERROR_VOLLEY)));
            return;
        }

        if (!STATUS_OK.equals(status)) {
            // The message is "" when the server sent none. The cause carries the server's status,
            // for example "401".
            volleyResponse.onErrorResponse(new VolleyError(message, new Throwable(status)));
            return;
        }
        try {
            // Only a JSONException thrown by the caller's own parsing is caught and printed here.
            // Other exceptions from the callback propagate.
            volleyResponse.onResponse(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
