package com.seldelin.pitb.irrigationwatch.communication.models.Responses;

/**
 * Body of Api.test_call. It declares no fields, so Gson ignores every key of the reply.
 */
public class TestResponse {
}
