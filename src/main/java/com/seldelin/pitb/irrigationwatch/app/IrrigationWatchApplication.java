/*
 * Application subclass that acts as the app's global hub. onCreate stores the running instance in
 * a static field and initialises AppPreference and Sugar ORM, and the static helpers for
 * resources, strings, drawables and toasts all go through that instance, so they work only after
 * onCreate has run. The class also lazily owns one Volley request queue and image loader, tags
 * queued requests so they can be cancelled as a group, and turns the static mCurrentLocation into
 * a latitude,longitude string.
 */
package com.seldelin.pitb.irrigationwatch.app;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.utils.LruBitmapCache;
import com.orm.SugarContext;

public class IrrigationWatchApplication extends Application {

        private ImageLoader mImageLoader;
        private RequestQueue mRequestQueue;
        public static final String TAG = IrrigationWatchApplication.class.getSimpleName();
        private static IrrigationWatchApplication mInstance;
        /**
         * Read by getLocation. Null means no fix, and getLocation then returns an empty string.
         */
        public static Location mCurrentLocation;


        public static Resources resources() {
            return getInstance().getResources();
        }

        public static String packageName() {
            return getInstance().getPackageName();
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // mInstance is assigned before the other setup steps, so any static helper reached
            // during that setup already finds an instance.
            mInstance = this;
            AppPreference.setInstance(this);
            SugarContext.init(this);
        }

        public static IrrigationWatchApplication context() {
            return mInstance;
        }

        public static AssetManager assets() {
            return mInstance.getResources().getAssets();
        }

        public static String string(int resId) {
            return resources().getString(resId);
        }

        public static String string(int resId, Object... formatArgs) {
            return resources().getString(resId, formatArgs);
        }

        public static String[] stringArray(int resId) {
            return resources().getStringArray(resId);
        }

        public static Drawable drawable(int resId){
        return ResourcesCompat.getDrawable(resources(), resId,getInstance().getTheme());
        }

        public static synchronized IrrigationWatchApplication getInstance() {
            return mInstance;
        }

        public RequestQueue getRequestQueue() {
            // Created on first use from the application context, and every later call reuses the
            // same queue.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            return mRequestQueue;
        }

        public ImageLoader getImageLoader() {
            // Called only to make sure mRequestQueue exists before the ImageLoader is built on it.
            getRequestQueue();
            if (mImageLoader == null) {
                mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());
            }
            return mImageLoader;
        }

        /**
         * A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) cancels these
         * requests together with every request queued through the one-argument overload.
         */
        public <T> void addToRequestQueue(Request<T> req, String tag) {
            // set the default tag if tag is empty
            req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
            getRequestQueue().add(req);
            // Uses an initial timeout of 400000 ms, at most one retry and a backoff multiplier of
            // 1.0. Volley grows the timeout by timeout times multiplier on each retry, so the
            // retry allows 800000 ms. The one-argument overload keeps Volley's default policy.
            req.setRetryPolicy(new DefaultRetryPolicy(
                    400000,
                    1,
                    1.0f));
        }

        public <T> void addToRequestQueue(Request<T> req) {
            req.setTag(TAG);
            getRequestQueue().add(req);
        }

        public void cancelPendingRequests(Object tag) {
            // If the queue was never created there is nothing to cancel, and skipping the call
            // avoids creating a queue just to cancel it.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(tag);
            }
        }

        public static void toast(int resId) {
            toast(string(resId));
        }

        public static void toast(String msg) {
            // A null message is dropped without showing a toast.
            if (msg != null)
                toast(msg, Toast.LENGTH_SHORT);
        }

        public static void toast(String msg, int duration) {
            // Uses the application instance as the context, so a toast can be shown from code that
            // has no Activity at hand.
            Toast.makeText(getInstance(), msg, duration).show();
        }

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
        }

        public static boolean isLocationEmpty(){
            // True when no location is stored, because getLocation then returns "", whose trimmed
            // length is compared with Constants.ZERO.
            return  getLocation() == null || getLocation().trim().length() == Constants.ZERO;
        }

         public  static String getLocation()
        {

            if (mCurrentLocation != null)
            {
                // For example, latitude 31.5 and longitude 74.3 give "31.5,74.3", with a comma and
                // no space.
                return mCurrentLocation.getLatitude()+","+mCurrentLocation.getLongitude();

            }
            else
            {
                return "";

            }
        }

        /**
         * Checks only the GPS provider and ignores network location, returning "off" when GPS is
         * disabled and "on" otherwise.
         */
        public String getGpsOnOff()
        {
            LocationManager locManager = (LocationManager) this.getSystemService(
                    Context.LOCATION_SERVICE);
            if (!locManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return "off";
            }


            return "on";
        }


    }
