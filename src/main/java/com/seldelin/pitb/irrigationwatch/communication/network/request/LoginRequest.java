/*
 * Gson request body whose constructors each fill one subset of fields (email and password, a
 * profile with a login type, or a social profile with a token), leaving the rest null; the
 * password-change fields can be set only through the public fields.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {


	/**
	 * String values for the type field, which is serialized as login_type.
	 */
	public static final String TYPE_FACEBOOK = "facebook";
	public static final String TYPE_GOOGLE = "google";
	public static final String TYPE_REGULAR = "regular";

	/**
	 * A primitive long, so it is always written, as 0 when never set; unset String fields stay
	 * null, and Gson omits nulls unless serializeNulls is enabled.
	 */
	@Expose
	@SerializedName("id")
	public long id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("last_name")
	public String lastName;

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("password")
	public String password;

	@Expose
	@SerializedName("old_password")
	public String oldPassword;

	@Expose
	@SerializedName("new_password")
	public String newPassword;

	@Expose
	@SerializedName("confirm_password")
	public String confirmPassword;

	@Expose
	@SerializedName("phone")
	public String phone;

	@Expose
	@SerializedName("post_code")
	public String postCode;

	@Expose
	@SerializedName("address")
	public String address;

	@Expose
	@SerializedName("gender")
	public String gender;

	@Expose
	@SerializedName("user_biography")
	public String userBiography;

	@Expose
	@SerializedName("login_type")
	public String type;

	@Expose
	@SerializedName("social_access_token")
	public String socialAccessToken;

	@Expose
	@SerializedName("social_id")
	public String socialId;

	@Expose
	@SerializedName("social_profile_picture_url")
	public String socialProfilePictureUrl;

	public LoginRequest() {

	}

	public LoginRequest(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public LoginRequest(String name, String lastName, String email, String password, String phone, String postCode, String type) {
		this.name = name;
		this.lastName = lastName;
		this.email = email;
		this.password = password;
		this.phone = phone;
		this.postCode = postCode;
		this.type = type;
	}

	// Social login; the fifth argument is accepted but not stored
	public LoginRequest(String name, String lastName, String email, String type, String password, String socialAccessToken, String socialId, String socialProfilePictureUrl) {
		// The login type is the fourth argument here but the seventh in the seven-argument
		// constructor, so check the position when calling either.
		this.name = name;
		this.lastName = lastName;
		this.email = email;
		this.type = type;
		this.socialAccessToken = socialAccessToken;
		this.socialId = socialId;
		this.socialProfilePictureUrl = socialProfilePictureUrl;
	}
}
