package com.ixlatix.room.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored video, listed under the video parentId and marked, or not, as a favourite of its
 * client.
 */
@Entity
public class Videos {

    @PrimaryKey
    @NonNull
    public String id = "";

    public String parentId;
    public String clientId;
    public boolean favorite;
}
