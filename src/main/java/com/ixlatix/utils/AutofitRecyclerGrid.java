/*
 * A RecyclerView that sets its grid's column count from its own measured width. At construction it
 * reads android:columnWidth from the XML attributes and installs a one-column GridLayoutManager.
 * On each measure pass it divides the width by that column width and updates the span count.
 */
package com.ixlatix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitRecyclerGrid extends RecyclerView {

    private GridLayoutManager manager;
    /**
     * Stays -1 when no attributes or no columnWidth are given, and then the grid keeps one column.
     */
    private int columnWidth = -1;

    public AutofitRecyclerGrid(Context context) {
        super(context);
        init(context, null);
    }

    public AutofitRecyclerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutofitRecyclerGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = { android.R.attr.columnWidth };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            columnWidth = array.getDimensionPixelSize(0, -1);
            // The TypedArray from obtainStyledAttributes is recycled once the single value has
            // been read.
            array.recycle();
        }

        // Starts with one column, and onMeasure resets the span once a width is known.
        manager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first ensures getMeasuredWidth holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (columnWidth > 0) {
            // For example, 1080 / 300 gives 3 columns because integer division drops the
            // remainder; a width narrower than one column gives 0, which is clamped to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }
    }
}
