package com.seldelin.pitb.irrigationwatch.communication.network;

import retrofit.RetrofitError;

/**
 * A failed Retrofit call: parsed by Gson from a JSON error body, or wrapped around the
 * RetrofitError, with the url, HTTP status and reason of the response.
 */
public class ApiError extends RuntimeException {

    private String url;
    private int status;
    private String reason;

    /**
     * Used by Gson.
     */
    public ApiError() {
    }

    public ApiError(RetrofitError error) {
        super(error.getMessage(), error);
        url = error.getUrl();
        if (error.getResponse() != null) {
            status = error.getResponse().getStatus();
            reason = error.getResponse().getReason();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
