/*
 * A LinearLayout that always measures itself as a square. It picks one side length from the
 * incoming width and height specs. It then passes that length as an EXACTLY spec for both
 * dimensions to LinearLayout's own measurement, so children are laid out inside that square.
 */
package com.ixlatix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get the width measurement
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Get the height measurement
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Set the size
        int size;
        // An exact width wins; for example, width EXACTLY 200 with height AT_MOST 500 yields a
        // 200×200 square.
        if (widthMode == MeasureSpec.EXACTLY && width > 0) {
            size = width;
        } else if (heightMode == MeasureSpec.EXACTLY && height > 0) {
            size = height;
        } else if (width < height) {
            size = width;
        } else {
            size = height;
        }

        // Set the MeasureSpec
        int finalMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);

        // Measure the layout as a square
        super.onMeasure(finalMeasureSpec, finalMeasureSpec);
    }
}
