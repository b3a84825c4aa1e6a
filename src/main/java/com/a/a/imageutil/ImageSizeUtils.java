/*
 * Computes image sizes for decoding. defineTargetSize picks the pixel size an ImageView needs,
 * reading ImageView's max width and height through getFieldValue by reflection. The two compute
 * methods turn a source size and that target into either an integer decode sample size or a float
 * scale factor, depending on the view's scale type.
 */
package com.a.a.imageutil;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public final class ImageSizeUtils
{

	public static ImageSize defineTargetSize(final ImageView imageView,
			final int maxImageWidthForMemoryCache,
			final int maxImageHeightForMemoryCache)
	{
		final DisplayMetrics displayMetrics = imageView.getContext()
				.getResources()
				.getDisplayMetrics();

		final ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Each dimension falls back step by step until it is positive: measured size (skipped for
		// WRAP_CONTENT), layout parameter, ImageView max size, memory-cache limit, then screen
		// size. Example: an unmeasured view with MATCH_PARENT (-1), no max width and a cache limit
		// of 0 ends at displayMetrics.widthPixels.
		int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth(); // Get actual image width
        if (width <= 0)
		{
			width = params.width; // Get layout width parameter
        }
        if (width <= 0)
		{
			width = getFieldValue(imageView,
					"mMaxWidth"); // Check maxWidth parameter
        }
        if (width <= 0)
		{
			width = maxImageWidthForMemoryCache;
        }
        if (width <= 0)
		{
			width = displayMetrics.widthPixels;
        }

		int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight(); // Get actual image height
        if (height <= 0)
		{
			height = params.height; // Get layout height parameter
        }
        if (height <= 0)
		{
			height = getFieldValue(imageView,
					"mMaxHeight"); // Check maxHeight parameter
        }
        if (height <= 0)
		{
			height = maxImageHeightForMemoryCache;
        }
        if (height <= 0)
		{
			height = displayMetrics.heightPixels;
        }
		return new ImageSize(width,
				height);
	}

	private static int getFieldValue(final Object object,
			final String fieldName)
	{
		int value = 0;
		try
		{
			// The field is looked up on ImageView itself, so it is found even when object is a
			// subclass; any reflection failure is logged and yields 0, which makes the caller fall
			// through to the next source.
			final Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			final int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE counts as no limit set, the same as zero or a negative value.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE)
			{
				value = fieldValue;
			}
		}
		catch (final Exception e)
		{
			Logger.logException(e);
		}
		return value;
	}

	public static int computeImageSampleSize(ImageSize srcSize,
			ImageSize targetSize,
			ViewScaleType viewScaleType,
			boolean powerOf2Scale)
	{
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();
		// This is integer division, so targets must be nonzero or it throws ArithmeticException,
		// and a source smaller than the target gives a ratio of 0.
		final int widthRatio = srcWidth / targetWidth;
		final int heightRatio = srcHeight / targetHeight;

		int scale = 1;
		switch (viewScaleType)
		{
			case FIT_INSIDE:
				if (powerOf2Scale)
				{
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// FIT_INSIDE keeps doubling while either halved side still reaches the target.
					// Example: source 1000x800, target 200x200: 500 and 400 pass at scales 1 and
					// 2, and at 4 both 125 and 100 fall short, so the result is 4; without powers
					// of two it is max(5, 4) = 5.
					while (halfWidth / scale >= targetWidth || halfHeight / scale >= targetHeight)
					{
						scale *= 2;
					}
				}
				else
				{
					scale = Math.max(widthRatio,
							heightRatio);
				}
				break;
			case CROP:
				if (powerOf2Scale)
				{
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// CROP doubles only while both halved sides reach the target, so neither side
					// drops below it; 1000x800 into 200x200 stops at 4, and without powers of two
					// it is min(5, 4) = 4.
					while (halfWidth / scale >= targetWidth && halfHeight / scale >= targetHeight)
					{
						scale *= 2;
					}
				}
				else
				{
					scale = Math.min(widthRatio,
							heightRatio);
				}
				break;
		}

		// A ratio of 0 from a source smaller than the target is raised to 1, meaning no
		// subsampling.
		if (scale < 1)
		{
			scale = 1;
        }
        return scale;
	}

	public static float computeImageScale(ImageSize srcSize,
			ImageSize targetSize,
			ViewScaleType viewScaleType,
			boolean stretch)
	{
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		final float widthScale = (float) srcWidth / targetWidth;
		final float heightScale = (float) srcHeight / targetHeight;

		int destWidth;
		int destHeight;
		// The chosen branch fixes one side to the target and scales the other to keep the aspect
		// ratio. Example: 1000x800 into 200x200 gives 200x160 with FIT_INSIDE and 250x200 with
		// CROP.
		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale))
		{
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthScale);
		}
		else
		{
			destWidth = (int) (srcWidth / heightScale);
			destHeight = targetHeight;
		}

		float scale = 1;
		// Without stretch, only a shrink on both sides is applied: 200x160 from 1000x800 gives 200
		// / 1000 = 0.2. With stretch, a change on both sides, up or down, is applied; in every
		// other case the scale stays 1.
		if ((!stretch && destWidth < srcWidth && destHeight < srcHeight) || (stretch && destWidth != srcWidth && destHeight != srcHeight))
		{
			scale = (float) destWidth / srcWidth;
		}
        return scale;
	}

}
