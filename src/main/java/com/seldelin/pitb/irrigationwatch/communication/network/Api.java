package com.seldelin.pitb.irrigationwatch.communication.network;

import com.seldelin.pitb.irrigationwatch.communication.models.Responses.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.models.Responses.TestResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.request.UserAuthRequest;
import com.seldelin.pitb.irrigationwatch.utils.GsonUtils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Api
 * Interface containing the various api function calls
 *
 */

public interface Api {

    /**
     * Built once when the interface is first used and shared by every caller. Logging is off so
     * that request and response headers and bodies are not written to the log.
     */
    Api SERVICE = new RestAdapter.Builder()
            .setEndpoint("https://api.example/")
            .setRequestInterceptor(new ApiHeaders())
            .setErrorHandler(new ApiErrorHandler())
            .setConverter(new GsonConverter(GsonUtils.getGson()))
            .setLogLevel(RestAdapter.LogLevel.NONE).build().create(Api.class);

    @GET("/homes/list/1")
    void test_call(Callback<TestResponse> response);

    /**
     * The reply body passes through the Gson converter into a String.
     */
    @POST("/mobile_api/userauth")
    void userAuthentication(@Body UserAuthRequest userAuthRequest, Callback<String> response);

    /**
     * Sends the same request type as user authentication.
     */
    @POST("/mobile_api/basedata")
    void baseData(@Body UserAuthRequest object, Callback<BaseDataResponse> response);
}
