/*
 * Runs a background service that drains a queue of unsent activities, kept as a JSON list in
 * preferences under "unsent_activities". A Timer fires every five seconds. Each tick reloads the
 * queue through initViews and, when no request is in flight, the queue is non-empty and a
 * connection is available, posts the entry at index 0 through submitActivities. The static
 * isDataSending flag lets only one request be outstanding at a time; the request callbacks clear
 * it, and a success also removes the entry and rewrites the stored JSON. Progress and some errors
 * are reported through local broadcasts.
 */
package com.seldelin.pitb.irrigationwatch.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.other.UnsentListFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UnsentService extends Service {

    /**
     * Created in onCreate and cancelled in onDestroy; it runs timerTask on its own background
     * thread.
     */
    private Timer mTimer;

    private DataPreference appPrefs;
    private Gson gson;

    private LocalBroadcastManager localBroadcastManager = null;
    /**
     * LOCAL_BROADCAST_ACTION is sent with the text "Data Send" when a submission starts, and
     * LOCAL_BROADCAST_ERROR_ACTION with the error message; both put their text under the
     * LOCAL_BROADCAST_SOURCE extra.
     */
    public final static String LOCAL_BROADCAST_ERROR_ACTION = "LOCAL_BROADCAST_ERROR_ACTION";
    public final static String LOCAL_BROADCAST_ACTION = "LOCAL_BROADCAST_ACTION";
    public final static String LOCAL_BROADCAST_SOURCE = "LOCAL_BROADCAST_SOURCE";
    /**
     * Set before a request is posted and cleared in every callback; while it is true, timer ticks
     * skip both the reload and the send. It is static and volatile because the timer thread reads
     * it while the request callbacks write it.
     */
    public static volatile boolean isDataSending = false;

    /**
     * Replaced on each initViews, and index 0 is the next entry to send. It becomes null if the
     * stored text parses to null, and keeps its previous value if parsing throws.
     */
    private List<ActivityPerformed> activityPerformedList = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();

        mTimer = new Timer();
        // First run after 5000 ms, then repeated with a 5000 ms fixed delay.
        mTimer.schedule(timerTask, 5 * 1000, 5 * 1000);

        // On API 26 and later a notification channel is created and the service moves to the
        // foreground with an empty notification under id 1; on older versions it stays a plain
        // started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Irrigation watch",
                    "Sending Unsent Data"
                    , NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "Irrigation watch")
                    .setContentTitle("")
                    .setContentText("");

            startForeground(1, notification.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read, so a recreation with a null intent takes the same path.
        return START_STICKY;
    }

    /**
     * Loads the preferences, the stored unsent activities and the local broadcast manager
     */
    private void initViews() {
        gson = new Gson();
        appPrefs = DataPreference.getInstance(getApplicationContext());

        // A null stored value gives an empty list. Any other value goes through the parser: an
        // empty string comes back as null, since Gson returns null for empty input, and malformed
        // JSON throws, leaving the previous list in place.
        if (appPrefs.getString("unsent_activities") != null) {
            try {
                activityPerformedList = JsonParser.getInstance().parseMyActivity
                        (appPrefs.getString("unsent_activities"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activityPerformedList = new ArrayList<>();
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (!isDataSending) {
                // The queue is reloaded from preferences before the check, so entries queued or
                // removed elsewhere are seen and the entry at index 0 matches what is stored.
                initViews();
                if (activityPerformedList != null && activityPerformedList.size() > 0 && CommonValidationsUtils.checkInternetConnection(UnsentService.this)) {
                    submitActivities(0);
                }
                Log.e("Log", "Running");
            }
        }

    };

    private void sendBroadcast() {
        Intent intent = new Intent(LOCAL_BROADCAST_ACTION);
        intent.putExtra(LOCAL_BROADCAST_SOURCE, "Data Send");
        localBroadcastManager.sendBroadcast(intent);
    }

    private void sendBroadcastError(String error) {
        Intent intent = new Intent(LOCAL_BROADCAST_ERROR_ACTION);
        intent.putExtra(LOCAL_BROADCAST_SOURCE, error);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling the Timer stops further ticks, but a run already under way finishes, and
            // a request it posted may still complete and write preferences.
            mTimer.cancel();
            timerTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UnsentListFragment.LocalBroadcastReceiverOne receiverOne = null;

    /**
     * The timer passes position 0. Entries named "User Data", compared ignoring case, go to
     * postLocationUpdates with their data and date; every other entry goes to postActivities,
     * which also receives the name.
     */
    public void submitActivities(final int position) {
        sendBroadcast();
        isDataSending = true;
        if (activityPerformedList.get(position).getActivityName().equalsIgnoreCase("User Data")) {
            VolleyRequestBL.postLocationUpdates(this, appPrefs.getID(),
                    activityPerformedList.get(position).getActivityData(),
                    activityPerformedList.get(position).getActivityDate(), new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            // Removing by position needs position to still point at the sent
                            // entry; this holds because no tick reloads the list while
                            // isDataSending is true.
                            activityPerformedList.remove(position);
                            if (activityPerformedList.size() > 0) {
                                appPrefs.setString("unsent_activities", gson.toJson(activityPerformedList));
                            } else {
                                appPrefs.setString("unsent_activities", "");
                            }
                            isDataSending = false;
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            isDataSending = false;
                            // The entry is kept on error, so the next tick retries it. The cause
                            // message is matched as text: "202" calls
                            // clearUserDataBaseDataAndUnsent, "201" and "203" call
                            // clearUserDataAndBaseData, "500" only broadcasts the error, and any
                            // other value both clears and broadcasts.
                            if (error != null && error.getCause() != null && error.getMessage() != null) {
                                IrrigationWatchApplication.toast(error.getMessage());
                                if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                    Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                    Constants.clearUserDataAndBaseData(appPrefs);
                                } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                                    Constants.clearUserDataAndBaseData(appPrefs);
                                } else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                                    sendBroadcastError(error.getMessage());
                                } else {
                                    Constants.clearUserDataAndBaseData(appPrefs);
                                    sendBroadcastError(error.getMessage());
                                }
                            }
                        }
                    });

        } else {
            VolleyRequestBL.postActivities(this, appPrefs.getID(),
                    activityPerformedList.get(position).getActivityData(),
                    activityPerformedList.get(position).getActivityName(),
                    activityPerformedList.get(position).getActivityDate(), new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            activityPerformedList.remove(position);
                            if (activityPerformedList.size() > 0) {
                                appPrefs.setString("unsent_activities", gson.toJson(activityPerformedList));
                            } else {
                                appPrefs.setString("unsent_activities", "");
                            }
                            isDataSending = false;
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures for other activity types only release the flag, leaving the
                            // entry at index 0 for the next tick.
                            isDataSending = false;
                        }
                    });
        }
    }
}
