/*
 * Checks VideosViewModel against the Room store. Each test starts from an emptied table, adds rows
 * through store, and compares sorted ids from the plain List queries and from LiveData queries
 * read through observed. Cases cover the full listing, lookup by id including a missing id,
 * filtering by parent, one client's favourites after a row is replaced, and clearing.
 */
package com.ixlatix.room.viewmodel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.ixlatix.room.entities.Videos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideosViewModelTest {

    private VideosViewModel model;

    @Before
    public void setUp() {
        model = new ViewModelProvider(new ViewModelStore(), ViewModelProvider.AndroidViewModelFactory
                .getInstance(RuntimeEnvironment.getApplication())).get(VideosViewModel.class);
        // ArmyDB keeps a static instance, so rows from an earlier test could still be present;
        // emptying the table first keeps each expected list exact.
        model.clearVideos();
    }

    private void store(String id, String parentId, String clientId, boolean favorite) {
        Videos video = new Videos();
        video.id = id;
        video.parentId = parentId;
        video.clientId = clientId;
        video.favorite = favorite;
        model.insertVideo(video);
    }

    // Room posts a LiveData's value to the main looper from its own executor.
    private static <T> T observed(LiveData<T> data) throws InterruptedException {
        // An empty observer, there only to make the LiveData active so Room runs its query.
        data.observeForever(value -> { });
        // Waits up to 500 rounds of 10 ms; the first non-null value ends the wait, an empty list
        // included, and null is returned on timeout.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static List<String> ids(List<Videos> videos) {
        // Sorted because the queries have no ORDER BY, so row order is not fixed.
        return videos.stream().map(video -> video.id).sorted().collect(Collectors.toList());
    }

    @Test
    public void storedVideosAreListed() throws InterruptedException {
        store("a", "p", "c", false);
        store("b", "p", "c", true);
        assertEquals(asList("a", "b"), ids(model.getVideosList()));
        assertEquals(asList("a", "b"), ids(observed(model.getAllVideos())));
    }

    @Test
    public void videoIsFoundById() {
        store("a", "p", "c", false);
        assertEquals("p", model.getVideo("a").parentId);
        assertNull(model.getVideo("unknown"));
    }

    @Test
    public void parentVideosHoldNoneOfAnotherParent() throws InterruptedException {
        store("a", "p1", "c", false);
        store("b", "p2", "c", false);
        store("c", "p1", "c", false);
        assertEquals(asList("a", "c"), ids(model.getParentVideosList("p1")));
        assertEquals(asList("b"), ids(observed(model.getParentVideos("p2"))));
    }

    @Test
    public void favoritesAreTheClientsFlaggedVideos() throws InterruptedException {
        store("a", "p", "c1", true);
        store("b", "p", "c1", false);
        // c is flagged but belongs to c2, so it stays out of c1's favourites.
        store("c", "p", "c2", true);
        assertEquals(asList("a"), ids(observed(model.getFavoriteVideos("c1"))));
        // The same id means REPLACE overwrites b with the flag now set, so b joins c1's
        // favourites.
        store("b", "p", "c1", true);
        assertEquals(asList("a", "b"), ids(observed(model.getFavoriteVideos("c1"))));
    }

    @Test
    public void clearVideosEmptiesTheStore() {
        store("a", "p", "c", false);
        model.clearVideos();
        assertEquals(asList(), model.getVideosList());
    }
}
