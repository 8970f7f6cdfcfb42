/*
 * Draws text with an optional outline. Init reads XML attributes, or a caller uses setStroke, to
 * store the outline width, color, join and miter. Then onDraw paints the text normally and paints
 * it again in stroke style with the outline color.
 */
package com.FenvoLor.Semar_Boyong;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CoustomTextView extends AppCompatTextView {
    private float strokeWidth;
    /**
     * Boxed so that null means no outline; onDraw only strokes when this is set.
     */
    private Integer strokeColor;
    private Paint.Join strokeJoin;
    private float strokeMiter;

    public CoustomTextView(Context context) {
        super(context);
        init(null);
    }

    public CoustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CoustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CoustomTextView);
            // Stroke settings are applied only when a color attribute is given, so a width alone
            // leaves the view without an outline.
            if (a.hasValue(R.styleable.CoustomTextView_strokeColor)) {
                // Defaults to 1 pixel; getDimensionPixelSize converts the dimension to whole
                // pixels.
                float strokeWidth = a.getDimensionPixelSize(R.styleable.CoustomTextView_strokeWidth, 1);
                int strokeColor = a.getColor(R.styleable.CoustomTextView_strokeColor, Color.BLACK);
                float strokeMiter = a.getDimensionPixelSize(R.styleable.CoustomTextView_strokeMiter, 10);
                Paint.Join strokeJoin = null;

                // Maps 0, 1 and 2 to MITER, BEVEL and ROUND; a missing attribute reads as 0,
                // giving MITER.
                switch (a.getInt(R.styleable.CoustomTextView_strokeJoinStyle, 0)) {
                    case 0: strokeJoin = Paint.Join.MITER;
                        break;
                    case 1: strokeJoin = Paint.Join.BEVEL;
                        break;
                    case 2: strokeJoin = Paint.Join.ROUND;
                        break;
                }

                setStroke(strokeWidth, strokeColor, strokeJoin, strokeMiter);
            }
            // Returns the TypedArray after every read, whether or not a stroke was set.
            a.recycle();
        }
    }

    public void setStroke(float width, int color, Paint.Join join, float miter) {
        strokeWidth = width;
        strokeColor = color;
        strokeJoin = join;
        strokeMiter = miter;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The first pass paints the text in its normal fill style and color.
        super.onDraw(canvas);
        int textColor = getCurrentTextColor();
        if (strokeColor != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);
            // The outline color goes through the text color, so the value saved above is restored
            // after the second pass.
            setTextColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            // Puts the shared paint back to fill style so the next normal draw is not stroked.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
    }
}
