/*
 * A launch gate that runs its checks on each resume. It waits for the location, storage,
 * phone-state and camera permissions, then stores the device IMEI. It requires automatic time
 * unless Constants.isDebug, then an enabled GPS provider. After that it authenticates the IMEI
 * with the server or, when offline, falls back to the "user_data" saved by an earlier login. A
 * successful login stores the user's id, designation, department and the raw response in
 * DataPreference, opens the welcome screen and finishes. On failure, the code in the error's cause
 * message decides whether stored data is cleared and which Constants helper ends the session. The
 * GPS and date dialogs send the user to system settings.
 */
package com.seldelin.pitb.irrigationwatch.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.UserDataResponse;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.AppUtils;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity
{


    /**
     * Delay in milliseconds (3000, so 3 s), used both for the postponed date-settings dialog and
     * for the network step that follows the GPS dialog's button.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Request code for the permission prompt. Nothing reads it: the resume that follows the prompt
     * re-checks every permission.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS_ID = 456;
    /**
     * Each buildAlertMessageNoGps call replaces this with a newly built dialog, so only the latest
     * one is held.
     */
    private AlertDialog alertGPSDialog;
    private DataPreference appPrefs;
    /**
     * Set in onResume once permissions are granted and before statusCheck can run. It is the
     * identity sent in the authentication request.
     */
    private String imeiNumberOne;
    /**
     * Null until the first date dialog is built. It is kept so a later delayed call does not stack
     * a second dialog on one that is still showing.
     */
    private AlertDialog alertDateTimeDialog;
    /**
     * Set when a permission prompt is launched and reset in onStop, so resumes while permissions
     * are still missing do not reopen the prompt each time. After a denial the screen waits, doing
     * nothing, until it stops and starts again.
     */
    private boolean permissionsRequested;
    /**
     * Carries only the delayed step posted by the GPS dialog button, so onPause can cancel it by
     * clearing every message on this handler.
     */
    private final Handler gpsHandler = new Handler();

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPrefs = DataPreference.getInstance(this);
        // Written on each creation of this screen; nothing in this class reads it back.
        AppPreference.getInstance().put("is_monday",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the permission prompt, location settings or
        // date settings re-evaluates every gate. When permissions are missing,
        // checkAndRequestPermissions opens the prompt and returns false, and the rest waits for
        // the resume that follows the prompt.
        if (checkAndRequestPermissions())
        {
            // The IMEI is read only here, after the gate above has confirmed READ_PHONE_STATE is
            // granted.
            imeiNumberOne = AppUtils.getDeviceIMEI(SplashActivity.this);
            appPrefs.setIMEI(imeiNumberOne);
            try
            {
                if (Constants.isDebug) {
                    statusCheck();
                } else {
                    // AUTO_TIME is read with ZERO as the default, so a missing value counts as
                    // automatic time being off. Only ONE goes straight on to statusCheck.
                    int i = Settings.System.getInt(SplashActivity.this.getContentResolver(), Settings.Global.AUTO_TIME, Constants.ZERO );
                    if (i == Constants.ONE)
                    {
                        statusCheck();
                    }
                    else {
                        // With manual time, the dialog is posted 3000 ms later on a fresh Handler
                        // that onPause does not clear. statusCheck is not reached until a later
                        // resume finds automatic time switched on.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!Constants.isDebug)
                                    showDateTimeSettingsDialog();
                            }
                        }, SPLASH_TIME_OUT);
                    }
                }
            }
            catch (Exception e)
            {
                // Any exception from the settings read or the later checks is only printed, and
                // the splash screen stays as it is.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending network step posted by the GPS dialog, so it does not run alongside
        // the statusCheck that the next onResume starts.
        gpsHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag allows one new permission prompt on the next resume after the screen
        // has been fully hidden.
        permissionsRequested = false;
    }

    /**
     * GPS is checked first, then connectivity. Offline with saved "user_data", the user enters the
     * welcome screen on the stored login; offline without it, only a toast is shown and the screen
     * stays. Online, this path always re-authenticates, even when user data is saved.
     */
    public void statusCheck()
    {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ))
        {
            buildAlertMessageNoGps();
        }
        else
        {
            if(!CommonValidationsUtils.checkInternetConnection(SplashActivity.this))
            {
                IrrigationWatchApplication.toast(getString(R.string.no_internet));
                if(!CommonValidationsUtils.isEmpty(appPrefs.getString("user_data")))
                {
                    startActivity(IntentBuilder.buildWelcomeFragment(SplashActivity.this));
                    finish();
                }
            } else {
                moveToWelcomeScreen();
            }
        }
    }


    /**
     * Sends the IMEI to userAuth. The callback either stores the login and moves to the welcome
     * screen, or acts on the error code. If the response fails to parse or has a null department,
     * the exception is printed and the screen stays put.
     */
    private void moveToWelcomeScreen()
    {
        VolleyRequestBL.userAuth(SplashActivity.this, imeiNumberOne, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                try {

                    UserDataResponse userDataResponse = JsonParser.getInstance().userAuthentication(response);
                    appPrefs.setID(userDataResponse.getId());
                    appPrefs.setDesignationId(userDataResponse.getDesignation_id());
                    appPrefs.setDesignationId(userDataResponse.getDesignation_id());
                    // The department is matched ignoring case. Irrigation maps to id "1"; PMIU
                    // maps to "2" and is the only case that also stores the user role. Any other
                    // department leaves the previously stored department id unchanged.
                    if (userDataResponse.getDepartment().equalsIgnoreCase(Constants.DEPARTMENT_IRRIGATION))
                    {
                        appPrefs.setDepartmentId("1");
                    }
                    else if (userDataResponse.getDepartment().equalsIgnoreCase(Constants.DEPARTMENT_PMIU))
                    {
                        appPrefs.setDepartmentId("2");
                        appPrefs.setUserRole(userDataResponse.getDesignation());
                    }
                    // The raw response is saved after the fields above, so an exception before
                    // this point leaves "user_data" unrefreshed. That string is what offline
                    // launches test before entering on a stored login.
                    appPrefs.setString("user_data",response);

                    startActivity(IntentBuilder.buildWelcomeFragment(SplashActivity.this));
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError response)
            {
                // Only an error that has both a cause and a message is handled; otherwise the
                // callback does nothing and the splash screen remains.
                if (response != null && response.getCause() != null && response.getMessage() != null) {
                    IrrigationWatchApplication.toast(response.getMessage());
                    // The code travels as the cause's message text, and "" + 202 builds the string
                    // "202" to compare with. Code 202 also clears unsent data. Codes 201 and 203,
                    // and any unknown code, clear user and base data. Code 500 clears nothing
                    // before finishing.
                    if (response.getCause().getMessage().equalsIgnoreCase("" + 202))
                    {
                        Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                        Constants.finishAllActivities(SplashActivity.this);
                    }
                    else if (response.getCause().getMessage().equalsIgnoreCase("" + 201))
                    {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(SplashActivity.this);
                    }
                    else if (response.getCause().getMessage().equalsIgnoreCase("" + 203))
                    {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        // For code 203, the server message goes to the store helper instead of
                        // finishing the activities.
                        Constants.startPlayStore(SplashActivity.this,response.getMessage());
                    }
                    else if (response.getCause().getMessage().equalsIgnoreCase("" + 500))
                    {
                        Constants.finishAllActivities(SplashActivity.this);
                    }
                    else
                    {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(SplashActivity.this);
                    }
                }
            }
        });
    }



    /**
     * Returns true only when every listed permission is already granted. Otherwise it launches one
     * system prompt for the missing ones, at most once until the screen stops, and returns false.
     */
    private  boolean checkAndRequestPermissions()
    {
        // Each permission is checked on its own. Missing ones are collected in the order location,
        // storage, phone state, camera. For example, with only camera and location missing, the
        // prompt asks for ACCESS_FINE_LOCATION and then CAMERA.
        int writeStorage = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int locationPermission = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int readPhoneState = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE);
        int camera = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (locationPermission != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (writeStorage != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPhoneState != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty())
        {
            if (!permissionsRequested) {
                permissionsRequested = true;
                ActivityCompat.requestPermissions(SplashActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_MULTIPLE_PERMISSIONS_ID);
            }
            return false;
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled and has only a positive button. Pressing it opens location
     * settings; the delayed network check is cancelled when the screen pauses, so the resume
     * re-runs statusCheck instead.
     */
    private void buildAlertMessageNoGps()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.error_gps_disable))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        // This step runs 3000 ms after the button is pressed, provided the screen
                        // has not paused first. Unlike statusCheck, it treats saved "user_data" as
                        // enough even when online, and it finishes the screen when offline without
                        // saved data.
                        gpsHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if(!CommonValidationsUtils.checkInternetConnection(SplashActivity.this))
                                {
                                    IrrigationWatchApplication
                                            .toast(getString(R.string.no_internet));
                                    if(CommonValidationsUtils.isEmpty(appPrefs.getString("user_data")))
                                    {
                                        finish();
                                    }
                                    else
                                    {
                                        startActivity(IntentBuilder.buildWelcomeFragment(SplashActivity.this));
                                        finish();
                                    }
                                }
                                else
                                {
                                    // Online with a stored login, the server is not asked again;
                                    // only a device with no saved "user_data" goes through
                                    // moveToWelcomeScreen.
                                    if(!CommonValidationsUtils.isEmpty(appPrefs.getString("user_data")))
                                    {
                                        startActivity(IntentBuilder.buildWelcomeFragment(SplashActivity.this));
                                        finish();
                                    }
                                    else
                                    {
                                        moveToWelcomeScreen();
                                    }
                                }
                            }
                        }, SPLASH_TIME_OUT);

                    }
                });
        // A dialog fresh from create() is not showing yet, so the check passes and it is shown;
        // the field simply drops any earlier GPS dialog.
        alertGPSDialog = builder.create();
        if (alertGPSDialog != null && !alertGPSDialog.isShowing()) {
            alertGPSDialog.show();
        }
    }

    private void showDateTimeSettingsDialog()
    {
        // Automatic time is checked again when the delayed call fires, so a setting changed during
        // the 3000 ms wait suppresses the dialog.
        if ( !Constants.isTimeAutomatic( SplashActivity.this ) )
            if (alertDateTimeDialog == null || !alertDateTimeDialog.isShowing()) {

                try {
                  AlertDialog.Builder builder = new AlertDialog.Builder(this);
                  builder.setMessage(getString(R.string.automatic_date_time))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // Opening date settings moves this screen to the background;
                                // coming back runs onResume, which reads AUTO_TIME again.
                                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            }
                        });
                    // Stored so the isShowing test above can see this dialog on the next delayed
                    // call.
                    alertDateTimeDialog = builder.create();
                    alertDateTimeDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }
}
