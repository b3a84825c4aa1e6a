package com.a.a.imageutil;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public final class ImageSizeUtils
{

	/**
	 * Picks width and height independently, taking the first positive value from this order: the
	 * measured size (skipped for WRAP_CONTENT), the layout param, the view's max size, the
	 * memory-cache limit, and finally the screen size. The view must have layout params.
	 */
	public static ImageSize defineTargetSize(final ImageView imageView_param,
			final int maxImageWidthForMemoryCache_param,
			final int maxImageHeightForMemoryCache_param)
	{
		final DisplayMetrics displayMetrics = imageView_param.getContext()
				.getResources()
				.getDisplayMetrics();

		final ViewGroup.LayoutParams params = imageView_param.getLayoutParams();
		int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView_param.getWidth(); // Get actual image width
        if (width <= 0)
		{
			// MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so they fall through to the
			// next source.
			width = params.width; // Get layout width parameter
        }
        if (width <= 0)
		{
			width = getFieldValue(imageView_param,
					"mMaxWidth"); // Check maxWidth parameter
        }
        if (width <= 0)
		{
			width = maxImageWidthForMemoryCache_param;
        }
        if (width <= 0)
		{
			width = displayMetrics.widthPixels;
        }

		int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView_param.getHeight(); // Get actual image height
        if (height <= 0)
		{
			height = params.height; // Get layout height parameter
        }
        if (height <= 0)
		{
			height = getFieldValue(imageView_param,
					"mMaxHeight"); // Check maxHeight parameter
        }
        if (height <= 0)
		{
			height = maxImageHeightForMemoryCache_param;
        }
        if (height <= 0)
		{
			height = displayMetrics.heightPixels;
        }
		return new ImageSize(width,
				height);
	}

	/**
	 * Returns 0 when the field is missing or inaccessible, or when its value is outside (0,
	 * Integer.MAX_VALUE). An unset max size, stored as MAX_VALUE, therefore counts as absent.
	 */
	private static int getFieldValue(final Object object_param,
			final String fieldName_param)
	{
		int value = 0;
		try
		{
			final Field field = ImageView.class.getDeclaredField(fieldName_param);
			field.setAccessible(true);
			final int fieldValue = (Integer) field.get(object_param);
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

	/**
	 * Returns a subsample factor of at least 1, and the target dimensions must be nonzero.
	 * FIT_INSIDE keeps doubling while either half-dimension still reaches the target, and CROP
	 * only while both do. Example: source 1000x600 and target 200x200 give 4 for FIT_INSIDE and 2
	 * for CROP with powers of 2, and 5 and 3 from the plain ratios.
	 */
	public static int computeImageSampleSize(ImageSize srcSize_param,
			ImageSize targetSize_param,
			ViewScaleType viewScaleType_param,
			boolean powerOf2Scale_param)
	{
		final int srcWidth = srcSize_param.getWidth();
		final int srcHeight = srcSize_param.getHeight();
		final int targetWidth = targetSize_param.getWidth();
		final int targetHeight = targetSize_param.getHeight();
		final int widthRatio = srcWidth / targetWidth;
		final int heightRatio = srcHeight / targetHeight;

		int scale = 1;
		switch (viewScaleType_param)
		{
			case FIT_INSIDE:
				if (powerOf2Scale_param)
				{
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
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
				if (powerOf2Scale_param)
				{
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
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

		if (scale < 1)
		{
			scale = 1;
        }
        return scale;
	}

	/**
	 * Without stretch the image is only scaled down; with stretch it may also grow. Example:
	 * source 400x300, target 200x200, FIT_INSIDE: the scales are 2 and 1.5, so dest is 200x150 and
	 * the result is 0.5.
	 */
	public static float computeImageScale(ImageSize srcSize_param,
			ImageSize targetSize_param,
			ViewScaleType viewScaleType_param,
			boolean stretch_param)
	{
		final int srcWidth = srcSize_param.getWidth();
		final int srcHeight = srcSize_param.getHeight();
		final int targetWidth = targetSize_param.getWidth();
		final int targetHeight = targetSize_param.getHeight();

		final float widthScale = (float) srcWidth / targetWidth;
		final float heightScale = (float) srcHeight / targetHeight;

		int destWidth;
		int destHeight;
		if ((viewScaleType_param == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType_param == ViewScaleType.CROP && widthScale < heightScale))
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
		// With stretch, both dimensions must differ from the source, otherwise the scale stays 1.
		if ((!stretch_param && destWidth < srcWidth && destHeight < srcHeight) || (stretch_param && destWidth != srcWidth && destHeight != srcHeight))
		{
			scale = (float) destWidth / srcWidth;
		}
        return scale;
	}

}
