/*
 * Room queries on the Videos table: storing with replace, wiping, lookup by id, and listings of
 * all videos, of one parent's videos and of one client's favourites. Room re-runs the LiveData
 * forms whenever the table changes, while the List forms return one result per call.
 */
package com.ixlatix.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixlatix.room.entities.Videos;

import java.util.List;

@Dao
public interface VideoDao {

    // A video stored again under the same id replaces the old row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideo(Videos video);

    @Query("DELETE FROM Videos")
    void clearVideo();

    @Query("SELECT * FROM Videos WHERE id = :id")
    Videos getVideo(String id);

    @Query("SELECT * FROM Videos")
    LiveData<List<Videos>> getAllVideos();

    @Query("SELECT * FROM Videos")
    List<Videos> getVideosList();

    @Query("SELECT * FROM Videos WHERE parentId = :id")
    LiveData<List<Videos>> getParentVideos(String id);

    @Query("SELECT * FROM Videos WHERE parentId = :id")
    List<Videos> getParentVideosList(String id);

    /**
     * Room stores the boolean as 0 or 1, hence favorite = 1.
     */
    @Query("SELECT * FROM Videos WHERE clientId = :clientId AND favorite = 1")
    LiveData<List<Videos>> getFavoriteVideos(String clientId);
}
