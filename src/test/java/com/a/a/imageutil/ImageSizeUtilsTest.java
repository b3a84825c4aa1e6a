/*
 * Pins the numbers ImageSizeUtils gives for a 1000×600 source and a 200×200 target: how far to
 * subsample when decoding, how much to scale, and which target size a view yields.
 */
package com.a.a.imageutil;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageSizeUtilsTest {
    private final ImageSize source = new ImageSize(1000, 600);
    private final ImageSize target = new ImageSize(200, 200);

    @Test
    public void sampleSizeFollowsItsExamples() {
        // FIT_INSIDE follows the larger ratio, 1000/200 = 5, and CROP the smaller, 600/200 = 3.
        // With powers of two the results drop to 4 and 2, the largest powers not above those
        // ratios.
        assertEquals(4, ImageSizeUtils.computeImageSampleSize(source, target, ViewScaleType.FIT_INSIDE, true));
        assertEquals(2, ImageSizeUtils.computeImageSampleSize(source, target, ViewScaleType.CROP, true));
        assertEquals(5, ImageSizeUtils.computeImageSampleSize(source, target, ViewScaleType.FIT_INSIDE, false));
        assertEquals(3, ImageSizeUtils.computeImageSampleSize(source, target, ViewScaleType.CROP, false));
        // A source smaller than the target is never sampled below 1.
        assertEquals(1, ImageSizeUtils.computeImageSampleSize(new ImageSize(100, 50), target, ViewScaleType.CROP, false));
    }

    @Test
    public void scaleShrinksAndStretchesOnlyWhenAllowed() {
        ImageSize small = new ImageSize(400, 300);
        // For 400×300 into 200×200, FIT_INSIDE takes the smaller factor: 200/400 = 0.5.
        assertEquals(0.5f, ImageSizeUtils.computeImageScale(small, target, ViewScaleType.FIT_INSIDE, false), 0.001f);
        // CROP fills the target on the short side. The width becomes 400 × 200/300 ≈ 266.7, kept
        // as 266, and 266/400 = 0.665; an exact 0.667 would miss the 0.001 tolerance.
        assertEquals(0.665f, ImageSizeUtils.computeImageScale(small, target, ViewScaleType.CROP, false), 0.001f);
        ImageSize tiny = new ImageSize(100, 50);
        // 100×50 already fits, so without stretching the scale stays 1. With stretching, the width
        // is raised to the 200 target, a scale of 2.
        assertEquals(1f, ImageSizeUtils.computeImageScale(tiny, target, ViewScaleType.FIT_INSIDE, false), 0.001f);
        assertEquals(2f, ImageSizeUtils.computeImageScale(tiny, target, ViewScaleType.FIT_INSIDE, true), 0.001f);
    }

    @Test
    public void targetSizeFallsBackFromLayoutToMaxSizeToCacheLimitToScreen() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(120, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMaxHeight(90);
        // The width comes from the explicit layout width of 120. WRAP_CONTENT gives no height, so
        // the max height of 90 is used.
        ImageSize size = ImageSizeUtils.defineTargetSize(view, 300, 400);
        assertEquals(120, size.getWidth());
        assertEquals(90, size.getHeight());

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setMaxHeight(Integer.MAX_VALUE);
        // MATCH_PARENT on an unmeasured view gives no size, and both max sizes are unbounded. The
        // width falls back to the 300 passed in, and the height, passed as 0, to the screen
        // height.
        size = ImageSizeUtils.defineTargetSize(view, 300, 0);
        assertEquals(300, size.getWidth());
        assertEquals(view.getResources().getDisplayMetrics().heightPixels, size.getHeight());
    }
}
