/*
 * Checks the Prefs helpers, AutofitRecyclerGrid and SquareLayout under Robolectric, with the test
 * application as context. Prefs values are written, read back and compared with per-type defaults
 * for missing keys, and clearPrefs must empty the Prefs preferences file. The grid is measured at
 * several widths for its span count, and the square under mixed spec modes.
 */
package com.ixlatix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsReadBackWhatWasSavedAndDefaultsForMissingKeys() {
        Prefs.setString(context, "name", "army");
        Prefs.setBoolean(context, "on", true);
        Prefs.setInt(context, "count", 7);
        assertEquals("army", Prefs.getString(context, "name"));
        assertTrue(Prefs.getBoolean(context, "on"));
        assertEquals(7, Prefs.getInt(context, "count"));
        // Missing keys give "" for strings, false for booleans and -1 for ints.
        assertEquals("", Prefs.getString(context, "missing"));
        assertFalse(Prefs.getBoolean(context, "missing"));
        assertEquals(-1, Prefs.getInt(context, "missing"));
    }

    @Test
    public void clearPrefsRemovesEveryKey() {
        Prefs.setString(context, "name", "army");
        // A key written straight to the "Prefs" file rather than through Prefs, using commit so it
        // is saved before the clear; clearPrefs must remove it too.
        context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putInt("outside", 3).commit();
        Prefs.clearPrefs(context);
        assertTrue(context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * Height stays exactly 500 and only the width varies; the span count is read after measuring.
     */
    private static int spanCount(AutofitRecyclerGrid grid, int width) {
        grid.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }

    @Test
    public void gridSpanCountFollowsWidth() {
        AutofitRecyclerGrid grid = new AutofitRecyclerGrid(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.columnWidth, "300px").build());
        assertEquals(3, spanCount(grid, 1080));
        // 250 px is narrower than one 300 px column, yet one column is expected, never zero.
        assertEquals(1, spanCount(grid, 250));
        // Without a columnWidth attribute, the grid keeps one column even at 1080 px.
        assertEquals(1, spanCount(new AutofitRecyclerGrid(context, Robolectric.buildAttributeSet().build()), 1080));
    }

    private void assertSquare(int size, int widthSpec, int heightSpec) {
        SquareLayout square = new SquareLayout(context);
        square.measure(widthSpec, heightSpec);
        assertEquals(size, square.getMeasuredWidth());
        assertEquals(size, square.getMeasuredHeight());
    }

    @Test
    public void squareTakesExactWidthThenExactHeightThenSmallerBound() {
        // An exact width of 500 wins, even past the 300 height bound.
        assertSquare(500, MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        // An exact height of 300 wins over the width bound of 200.
        assertSquare(300, MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        // Both specs are AT_MOST, so the smaller bound, 300, sets both sides.
        assertSquare(300, MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
    }
}
