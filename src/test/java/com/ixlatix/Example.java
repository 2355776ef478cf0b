/*
 * Drives each public piece once and prints what comes back. Three videos go in through
 * VideosViewModel, are read back by id, in full, by parent and as one client's favourites, and are
 * then cleared. After that a Prefs value is written and read, and an AutofitRecyclerGrid and a
 * SquareLayout are measured.
 */
package com.ixlatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View.MeasureSpec;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixlatix.room.entities.Videos;
import com.ixlatix.room.viewmodel.VideosViewModel;
import com.ixlatix.utils.AutofitRecyclerGrid;
import com.ixlatix.utils.Prefs;
import com.ixlatix.utils.SquareLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The library's start, with Robolectric as the host app: run it with mvn test -Dtest=Example. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Joins ids with spaces, with a star after each favourite, and trims the last space; intro
     * then lesson gives "intro* lesson".
     */
    private static String ids(List<Videos> videos) {
        StringBuilder text = new StringBuilder();
        for (Videos video : videos) {
            text.append(video.id).append(video.favorite ? "*" : "").append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh ViewModelStore and the AndroidViewModelFactory build a new model bound to the
        // Robolectric application.
        VideosViewModel model = new ViewModelProvider(new ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(VideosViewModel.class);
        // Each row is id, parentId, clientId and a favourite flag, where "1" means set.
        String[][] rows = {{"intro", "course", "ann", "1"}, {"lesson", "course", "ann", "0"},
                {"trailer", "film", "bob", "1"}};
        for (String[] row : rows) {
            Videos video = new Videos();
            video.id = row[0];
            video.parentId = row[1];
            video.clientId = row[2];
            video.favorite = row[3].equals("1");
            model.insertVideo(video);
        }
        System.out.println("getVideo(\"lesson\"): parent " + model.getVideo("lesson").parentId);
        // No row has this id, so null is printed.
        System.out.println("getVideo(\"none\"): " + model.getVideo("none"));
        System.out.println("getVideosList(): " + ids(model.getVideosList()));
        System.out.println("getParentVideosList(\"course\"): " + ids(model.getParentVideosList("course")));
        // Only intro qualifies: lesson is ann's but unflagged, and trailer belongs to bob.
        LiveData<List<Videos>> favorites = model.getFavoriteVideos("ann");
        // Observing makes the LiveData active, which is what starts Room's query.
        favorites.observeForever(list -> System.out.println("getFavoriteVideos(\"ann\"): " + ids(list)));
        // Polls at most 500 times at 10 ms each, about five seconds, draining the main looper so
        // the posted list reaches the observer and is printed.
        for (int i = 0; i < 500 && favorites.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        model.clearVideos();
        System.out.println("after clearVideos(): " + model.getVideosList().size() + " videos");

        Prefs.setString(app, "user", "ann");
        System.out.println("Prefs user: " + Prefs.getString(app, "user"));

        AutofitRecyclerGrid grid = new AutofitRecyclerGrid(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.columnWidth, "300px").build());
        grid.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        // UtilsTest expects 3 columns for this width and column size.
        System.out.println("grid 1080 px wide, 300 px columns: "
                + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns");
        SquareLayout square = new SquareLayout(app);
        square.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        // Both bounds are AT_MOST, and UtilsTest expects the smaller one, 300 by 300.
        System.out.println("square in 400 x 300: " + square.getMeasuredWidth() + " x " + square.getMeasuredHeight());
    }
}
