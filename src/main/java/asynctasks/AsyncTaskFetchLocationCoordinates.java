package asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LocationCoordinates;

import java.util.ArrayList;

/**
 * Loads every stored LocationCoordinates row, in insertion order, off the main thread and hands
 * the list to the callback on the main thread. Deletes nothing; shows nothing.
 */
public class AsyncTaskFetchLocationCoordinates extends AsyncTask<Void, Void, ArrayList<LocationCoordinates>> {

    public interface OnCoordinatesFetched {
        void onFetched(ArrayList<LocationCoordinates> list);
    }

    private final OnCoordinatesFetched callback;

    /**
     * The flag and the context are taken as the only caller passes them (false, any context) and
     * not used.
     */
    public AsyncTaskFetchLocationCoordinates(boolean flag, Context context, OnCoordinatesFetched callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<LocationCoordinates> doInBackground(Void... voids) {
        return new ArrayList<>(LocationCoordinates.listAll(LocationCoordinates.class));
    }

    @Override
    protected void onPostExecute(ArrayList<LocationCoordinates> list) {
        callback.onFetched(list);
    }
}
