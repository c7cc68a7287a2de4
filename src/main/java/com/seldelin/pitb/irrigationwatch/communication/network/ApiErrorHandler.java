/*
 * Turns a failed Retrofit call into an ApiError. When the response carries a JSON body, that body
 * is parsed into ApiError and the response's reason, URL and status are copied onto it; in every
 * other case, including an IOException while reading, the ApiError is built from the RetrofitError
 * itself.
 */
package com.seldelin.pitb.irrigationwatch.communication.network;

import com.seldelin.pitb.irrigationwatch.utils.GsonUtils;

import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * ApiErrorHandler
 * Error Handling class
 *
 */
class ApiErrorHandler implements ErrorHandler {

    private final String TAG = ApiErrorHandler.class.getSimpleName();

    public ApiErrorHandler() {
    }

    @Override
    public Throwable handleError(RetrofitError error) {

        // The mime type must equal application/json ignoring case, so a value carrying parameters
        // such as a charset takes the fallback.
        if (error.getResponse() != null
                && error.getResponse().getBody() != null
                && error.getResponse().getBody().mimeType() != null
                && error.getResponse().getBody().mimeType().equalsIgnoreCase("application/json")) {
            try {
                Response response = error.getResponse();
                ApiError errorResponse = GsonUtils.fromJson(new InputStreamReader(response.getBody().in()), ApiError.class);
                errorResponse.setReason(response.getReason());
                errorResponse.setUrl(response.getUrl());
                errorResponse.setStatus(response.getStatus());
                return errorResponse;
            } catch (IOException ioException) {
                return new ApiError(error);
            }
        }
        return new ApiError(error);

    }

}
