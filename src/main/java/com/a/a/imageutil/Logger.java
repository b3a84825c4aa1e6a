/*
 * Sends debug, info, warn and error messages, and exceptions with their stack traces, to Android's
 * log under ImageLoader.TAG, all through one private log method.
 */
package com.a.a.imageutil;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class Logger
{

	public static void logDebug(final String message,
			final Object... arguments)
	{
		log(Log.DEBUG,
				null,
				message,
				arguments);
	}

	public static void logInfo(final String message,
			final Object... arguments)
	{
		log(Log.INFO,
				null,
				message,
				arguments);
	}

	public static void logWarn(final String message,
			final Object... arguments)
	{
		log(Log.WARN,
				null,
				message,
				arguments);
	}

	public static void logException(final Throwable error)
	{
		log(Log.ERROR,
				error,
				null);
	}

	public static void logError(final String message,
			final Object... arguments)
	{
		log(Log.ERROR,
				null,
				message,
				arguments);
	}

	private static void log(final int priority,
			final Throwable error,
			final String message,
			final Object... arguments)
	{
		String log = message;
		// Formatting runs only when arguments are given, so a message containing a percent sign
		// but no arguments is logged verbatim.
		if (arguments.length > 0)
		{
			log = String.format(message,
					arguments);
		}

		String errorMessage = log;
		if (error != null)
		{
			// With an exception, the message is followed by a newline and the stack trace; when no
			// message was passed, the exception's own message is used.
			String logMessage = log == null ? error.getMessage() : log;
			errorMessage = String.format("%1$s\n%2$s",
					logMessage,
					Log.getStackTraceString(error));
		}

		Log.println(priority,
				ImageLoader.TAG,
				errorMessage);
	}
}
