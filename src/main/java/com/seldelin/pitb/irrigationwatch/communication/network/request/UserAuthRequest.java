/*
 * Gson body pairing a device IMEI with a key serialized under the property name X-API-KEY; the
 * two-argument constructor sets those two and leaves user_id null for direct assignment.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAuthRequest {

	@Expose
	@SerializedName("user_id")
	public String id;

	@Expose
	@SerializedName("imei_no")
	public String imei_no;

	@Expose
	@SerializedName("X-API-KEY")
	public String api_key;

	public UserAuthRequest() {

	}

	public UserAuthRequest(String imei, String key) {
		this.imei_no = imei;
		this.api_key = key;
	}

	public String getImei_no() {
		return imei_no;
	}

	public void setImei_no(String imei_no) {
		this.imei_no = imei_no;
	}

	public String getApi_key() {
		return api_key;
	}

	public void setApi_key(String api_key) {
		this.api_key = api_key;
	}
}
