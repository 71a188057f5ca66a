/*
 * Each setRadiusTop call replaces the background with a fresh white GradientDrawable.
 */
package com.mitavio.testsuite.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A white card whose top corners can be rounded. */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusTop(int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The eight values are the x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top two corners curve. A radius of 0 leaves all four
        // square.
        background.setCornerRadii(new float[] {radius, radius, radius, radius, 0, 0, 0, 0});
        setBackground(background);
    }
}
