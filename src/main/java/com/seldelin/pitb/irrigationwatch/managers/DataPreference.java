/*
 * Keeps the signed-in user's profile, tokens, language, last known coordinates and a few UI flags
 * in one private SharedPreferences file. A single process-wide instance serves all of them.
 * getInstance builds it from the first Context it gets. After that, every getter and setter goes
 * through the same SharedPreferences object and one shared Editor. Each setter writes one key and
 * calls commit(), which writes to disk before returning. Most string getters return an empty
 * string for a key that was never set.
 */
package com.seldelin.pitb.irrigationwatch.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPreference {

    /**
     * Name of the preferences file on the device; changing it makes existing installs read every
     * value as unset.
     */
    private static final String USER_PREFS = "BA_PREFS";
    private SharedPreferences appSharedPrefs;
    private static DataPreference dataPref = null;
    private SharedPreferences.Editor prefsEditor;
    /**
     * This field and the ones below hold key names, not values; the stored value lives in the file
     * under that key, so renaming a key string makes existing installs read the default.
     */
    private String id = "id";
    private String IMEI = "imei";
    private String phone = "phone";
    private String idKey = "id_key";
    private String e_mail = "E-mail";
    private String isLogin = "isLogin";
    private String username = "username";
    private String password = "password";
    private String userRole = "userrole";
    private String isDayEnd = "isDayEnd";
    private String auth_Token = "auth_token";
    private String appLanguage = "appLanguage";
    private String locationTracking = "tracking";
    private String isDayStarted = "isDayStarted";
    private String departmentId = "department_id";
    private String device_Token = "device_token";
    private String designationId = "designation_id";
    private String isAlertShowing = "isAlertShowing";
    private String selectedClient = "selectedclient";

    /**
     * Coordinates are stored as strings, so callers must parse them and handle the "" returned
     * when none was saved.
     */
    private String currentLatitude = "currentLatitude";
    private String currentLongitude = "currentLongitude";

    /**
     * Only reachable through getInstance. The Editor created here is kept and reused by every
     * setter.
     */
    private DataPreference(Context c) {
        this.appSharedPrefs = c.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    /**
     * Re-opens the file from the given Context and replaces the shared Editor, then removes every
     * key. Afterwards getIsLogin returns false, getAppLanguage returns "en" and the other named
     * string getters return "".
     */
    public void clearDataPref(Context c) {
        this.appSharedPrefs = c.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
        prefsEditor.clear();
        prefsEditor.commit();
    }

    /**
     * Creates the instance on the first call only; later Context arguments are ignored, so the
     * preferences stay bound to the Context from that first call.
     */
    public static DataPreference getInstance(Context context) {
        if (dataPref == null) {
            dataPref = new DataPreference(context);
        }
        return dataPref;
    }

    /**
     * Writes under a key the caller chooses, in the same file as the named setters, so
     * setString("id", v) replaces the value that getID reads.
     */
    public void setString(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    /**
     * Unlike the named getters, this returns null rather than "" when the key is absent.
     */
    public String getString(String key) {
        return appSharedPrefs.getString(key, null);
    }

    public String getID() {
        return appSharedPrefs.getString(id, "");
    }

    public void setID(String value) {
        prefsEditor.putString(id, value).commit();
    }

    public String getIMEI() {
        return appSharedPrefs.getString(IMEI, "");
    }

    public void setIMEI(String value) {
        prefsEditor.putString(IMEI, value).commit();
    }

    public String getLocationTracking() {
        return appSharedPrefs.getString(locationTracking, "");
    }

    public void setLocationTracking(String value) {
        prefsEditor.putString(locationTracking, value).commit();
    }

    public String getDesignationId() {
        return appSharedPrefs.getString(designationId, "");
    }

    public void setDesignationId(String value) {
        prefsEditor.putString(designationId, value).commit();
    }

    public String getDepartmentId() {
        return appSharedPrefs.getString(departmentId, "");
    }

    public void setDepartmentId(String value) {
        prefsEditor.putString(departmentId, value).commit();
    }

    public String getEmail() {
        return appSharedPrefs.getString(e_mail, "");
    }

    public void setEmail(String value) {
        prefsEditor.putString(e_mail, value).commit();
    }

    public String getUserName() {
        return appSharedPrefs.getString(username, "");
    }

    public void setUsername(String value) {
        prefsEditor.putString(username, value).commit();
    }

    public String getPassword() {
        return appSharedPrefs.getString(password, "");
    }

    public void setPassword(String value) {
        prefsEditor.putString(password, value).commit();
    }

    public String getPhone() {
        return appSharedPrefs.getString(phone, "");
    }

    public void setPhone(String value) {
        prefsEditor.putString(phone, value).commit();
    }

    /**
     * False when never set or after clearDataPref, so an empty store counts as logged out.
     */
    public boolean getIsLogin() {
        return appSharedPrefs.getBoolean(isLogin, false);
    }

    public void setIsLogin(boolean value) {
        prefsEditor.putBoolean(isLogin, value).commit();
    }

    public String getDeviceToken() {
        return appSharedPrefs.getString(device_Token, "");
    }

    public void setDeviceToken(String deviceToken) {
        prefsEditor.putString(device_Token, deviceToken).commit();
    }

    public String getLatitude() {
        return appSharedPrefs.getString(currentLatitude, "");
    }

    public void setLatitude(String latitude) {
        prefsEditor.putString(currentLatitude, latitude).commit();
    }

    public String getLongitude() {
        return appSharedPrefs.getString(currentLongitude, "");
    }

    public void setLongitude(String longitude) {
        prefsEditor.putString(currentLongitude, longitude).commit();
    }

    public String getauthToken() {
        return appSharedPrefs.getString(auth_Token, "");
    }

    public void setauthToken(String value) {
        prefsEditor.putString(auth_Token, value).commit();
    }

    public String getAppLanguage() {
        // Default value in case it is not set earlier
        return appSharedPrefs.getString(appLanguage, "en");
    }

    public void setAppLanguage(String value) {
        prefsEditor.putString(appLanguage, value).commit();
    }

    public String getUserRole() {
        return appSharedPrefs.getString(userRole, "");
    }

    public void setUserRole(String value) {
        prefsEditor.putString(userRole, value).commit();
    }


    public String getSelectedClient() {
        return appSharedPrefs.getString(selectedClient, "");
    }

    public void setSelectedClient(String value) {
        prefsEditor.putString(selectedClient, value).commit();
    }

    /**
     * Defaults to false when the flag has never been written.
     */
    public boolean getAlertShowing() {
        return appSharedPrefs.getBoolean(isAlertShowing, false);
    }

    public void setAlertShowing(boolean value) {
        prefsEditor.putBoolean(isAlertShowing, value).commit();
    }
}
