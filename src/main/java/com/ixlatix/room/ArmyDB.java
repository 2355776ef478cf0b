/*
 * Room database over the Videos table, shared as one instance whose DAO carries every query on
 * that table.
 */
package com.ixlatix.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixlatix.room.dao.VideoDao;
import com.ixlatix.room.entities.Videos;

/**
 * A change to the Videos columns needs this version raised, or Room refuses to open the existing
 * file.
 */
@Database(entities = {Videos.class}, version = 1, exportSchema = false)
public abstract class ArmyDB extends RoomDatabase {

    private static ArmyDB instance;

    // One database file, built from the application context on the first call.
    public static synchronized ArmyDB getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ArmyDB.class, "ArmyDB")
                    .build();
        }
        return instance;
    }

    public abstract VideoDao getVideosDao();
}
