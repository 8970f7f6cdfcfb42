/*
 * Checks that CoustomTextView reads its stroke attributes and paints an outline. Views come from
 * the inflated player layout and from hand-built attribute sets. Each is rendered to a bitmap with
 * Robolectric's native graphics, so the pixels counted are really drawn.
 */
package com.FenvoLor.Semar_Boyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The outlined text view, drawn for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoustomTextViewTest {

    /** Draws the white text and counts the dark pixels, which only an outline paints. */
    private static int darkPixels(TextView view) {
        view.setText("Outline");
        view.setTextColor(Color.WHITE);
        // A fixed 300 px width with unbounded height lets the view take the height its text needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap throws for a zero width or height, so a view that measures empty fails here
        // instead of counting 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Dark means nearly opaque with red and green below 80; blue is not checked.
                if (Color.alpha(pixel) > 200 && Color.red(pixel) < 80 && Color.green(pixel) < 80) {
                    dark++;
                }
            }
        }
        return dark;
    }

    @Test
    public void layoutStrokeSettingsAreReadAndTheOutlineIsDrawn() {
        Context context = RuntimeEnvironment.getApplication();
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_play_lirik, null);
        // Stroke sizes in the layout are in dp, so the expected width is scaled by the screen
        // density.
        float density = context.getResources().getDisplayMetrics().density;

        CoustomTextView title = layout.findViewById(R.id.selectedfile);
        assertTrue(darkPixels(title) > 0);
        assertEquals(Paint.Join.MITER, title.getPaint().getStrokeJoin());
        // A 2 dp stroke times the density, allowed to differ by half a pixel.
        assertEquals(2 * density, title.getPaint().getStrokeWidth(), 0.5f);

        CoustomTextView lyrics = layout.findViewById(R.id.txtview);
        // The pixel count is not checked here; only the join style read afterwards is.
        darkPixels(lyrics);
        assertEquals(Paint.Join.ROUND, lyrics.getPaint().getStrokeJoin());
    }

    @Test
    public void strokeSettingsWithoutAStrokeColorDrawNoOutline() {
        // Gives a stroke width and join style but no stroke color.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.strokeWidth, "4dp")
                .addAttribute(R.attr.strokeJoinStyle, "bevel")
                .build();
        CoustomTextView plain = new CoustomTextView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(0, darkPixels(plain));
        // Without a color the stroke width stays 0 even though 4dp was given.
        assertEquals(0f, plain.getPaint().getStrokeWidth(), 0f);
    }
}
