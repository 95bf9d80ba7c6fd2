/*
 * A Room database whose only table holds Track rows, with MapDataTypeConverter turning field types
 * Room cannot store directly. One shared instance comes from getInstance, and the instance methods
 * pass straight through to TrackDao.
 */
package com.didi.sdk.business.core.locationreport.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.didi.sdk.business.api.ContextProvider;

import java.util.List;

/**
 * The driver's local database (file "driver_track.db"): the billing-point track table. Its calls
 * block, so they run on TrackManager's thread, never on the main thread.
 */
@Database(entities = Track.class, version = 1, exportSchema = false)
@TypeConverters(MapDataTypeConverter.class)
public abstract class DriverDatabase extends RoomDatabase {

    public static final String DB_NAME = "driver_track.db";

    /**
     * The shared instance, replaced as a whole when the application context changes; it is written
     * only inside the synchronized getInstance.
     */
    private static volatile DriverDatabase instance;

    /** The application context the instance was opened with. */
    private static Context openedWith;

    public abstract TrackDao trackDao();

    /**
     * The database of the current application; opened on first use, and opened anew when the
     * application is another one (each Robolectric test has its own).
     */
    public static synchronized DriverDatabase getInstance() {
        Context context = ContextProvider.getInstance().getAppContext();
        // Opens when there is no instance yet, or when the current context is non-null and a
        // different object from the one used before. A null context keeps the existing instance.
        if (instance == null || (context != null && context != openedWith)) {
            if (instance != null) {
                // The previous instance is closed before it is replaced, so this holder never
                // leaves two open instances on the same file.
                instance.close();
            }
            instance = Room.databaseBuilder(context, DriverDatabase.class, DB_NAME).build();
            openedWith = context;
        }
        return instance;
    }

    /**
     * @return the row id of the new track, -1 when it was not inserted
     */
    public long insertTrack(Track track) {
        return trackDao().insert(track);
    }

    /**
     * All tracks saved under the phone. The table keeps no product column, so the product id does
     * not narrow the rows: one app (one product) writes this database.
     */
    public List<Track> queryTracks(String phone, String productId) {
        // Long.MAX_VALUE as the limit puts no practical cap on the rows returned.
        return trackDao().findByPhoneWithLimit(phone, Long.MAX_VALUE);
    }

    /**
     * Deletes the tracks whose id is at most lastOldestId; returns how many.
     */
    public int deleteTracksUpTo(long lastOldestId) {
        return trackDao().deleteUpToId(lastOldestId);
    }

    /**
     * Deletes every track; returns how many.
     */
    public int clearTracks() {
        return trackDao().clear();
    }
}
