package com.seldelin.pitb.irrigationwatch.communication.network;

import retrofit.RequestInterceptor;

/**
 * ApiHeaders
 * Class containing api headers required for api calls
 *
 */
class ApiHeaders implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        // Both headers are added to every request sent through Api.SERVICE.
        request.addHeader("X-API-KEY", "YOUR_API_KEY");
        request.addHeader("content-type", "application/x-www-form-urlencoded");
    }
}
