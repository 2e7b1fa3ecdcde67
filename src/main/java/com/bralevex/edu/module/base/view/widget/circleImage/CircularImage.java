/*
 * Crops an image view to the largest circle centred in its bounds by clipping the canvas before
 * the normal image drawing runs.
 */
package com.bralevex.edu.module.base.view.widget.circleImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（头像）：按内切圆裁剪
 */
public class CircularImage extends AppCompatImageView {
    private final Path mPath = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The path is rebuilt on every draw so it follows size changes; a 100x80 view gets a
        // radius-40 circle centred at (50, 40).
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
