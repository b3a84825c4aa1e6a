package com.a.a.imageutil;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Writes every message to logcat under ImageLoader.TAG.
 */
public final class Logger
{

	public static void logDebug(final String message_param,
			final Object... arguments_param)
	{
		log(Log.DEBUG,
				null,
				message_param,
				arguments_param);
	}

	public static void logInfo(final String message_param,
			final Object... arguments_param)
	{
		log(Log.INFO,
				null,
				message_param,
				arguments_param);
	}

	public static void logWarn(final String message_param,
			final Object... arguments_param)
	{
		log(Log.WARN,
				null,
				message_param,
				arguments_param);
	}

	public static void logException(final Throwable error_param)
	{
		log(Log.ERROR,
				error_param,
				null);
	}

	public static void logError(final String message_param,
			final Object... arguments_param)
	{
		log(Log.ERROR,
				null,
				message_param,
				arguments_param);
	}

	/**
	 * The message goes through String.format only when arguments are given, so a literal '%' with
	 * no arguments is logged unchanged. With an error, the message (or, if it is null, the error's
	 * own message) is followed by the stack trace on a new line.
	 */
	private static void log(final int priority_param,
			final Throwable error_param,
			final String message_param,
			final Object... arguments_param)
	{
		String log = message_param;
		if (arguments_param.length > 0)
		{
			log = String.format(message_param,
					arguments_param);
		}

		String errorMessage = log;
		if (error_param != null)
		{
			String message = log == null ? error_param.getMessage() : log;
			errorMessage = String.format("%1$s\n%2$s",
					message,
					Log.getStackTraceString(error_param));
		}

		Log.println(priority_param,
				ImageLoader.TAG,
				errorMessage);
	}
}
