/*
 * Turns an image URI into an InputStream by routing on its scheme. http and https go through
 * HttpURLConnection, which follows redirects; file paths open as buffered file streams; content
 * URIs go through the ContentResolver; and assets go through the AssetManager. Drawable ids are
 * re-encoded as PNG bytes in memory. Any other scheme reaches getStreamFromOtherSource, which
 * throws, and the caller must close the stream it is given.
 */
package com.a.a.b.downloader;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseImageDownloader implements ImageDownloader
{

	protected final Context context;
	protected final int connectTimeout;
	protected final int readTimeout;

	public BaseImageDownloader(final Context context)
	{
		// The application context is kept rather than the one passed in, so a downloader that
		// outlives an activity does not hold on to that activity.
		this.context = context.getApplicationContext();
		// Timeouts are in milliseconds: 5 s to connect and 20 s between reads, applied to every
		// connection, redirects included.
		connectTimeout = 5000;
		readTimeout = 20000;
	}

	@Override
	public InputStream getStream(String imageUri,
			Object extra)
			throws IOException
	{
        // HTTP and HTTPS share one handler; the scheme only picks which source is opened, and
        // extra is passed on untouched.
        switch (Scheme.ofUri(imageUri))
        {
            case HTTP:
            case HTTPS:
                return getStreamFromNetwork(imageUri,
                        extra);
            case FILE:
                return getStreamFromFile(imageUri,
                        extra);
            case CONTENT:
                return getStreamFromContent(imageUri,
                        extra);
            case ASSETS:
                return getStreamFromAssets(imageUri,
                        extra);
            case DRAWABLE:
                return getStreamFromDrawable(imageUri,
                        extra);

            default:
                return getStreamFromOtherSource(imageUri,
                        extra);
        }
	}

	protected InputStream getStreamFromNetwork(final String imageUri,
			final Object extra)
			throws IOException
	{
		HttpURLConnection conn;
		conn = createConnection(imageUri);

		int redirectCount = 0;
		// Integer division by 100 picks out any 3xx status, e.g. 302 / 100 = 3. At most five
		// redirects are followed; after the fifth, the last connection is used whatever its
		// status.
		while ((conn.getResponseCode() / 100) == 3 && redirectCount < 5)
		{
			String location = conn.getHeaderField("Location");
			// The old connection is released before the next one is opened from its Location
			// header.
			conn.disconnect();
			conn = createConnection(location);
			redirectCount++;
		}

		try
		{
			return new BufferedInputStream(conn.getInputStream(),
					8192);
		}
		catch (IOException e)
		{
			// No stream reaches the caller to close, so the connection is disconnected here before
			// the exception is rethrown.
			conn.disconnect();
			throw e;
		}
	}

	private HttpURLConnection createConnection(String imageUri) throws IOException
	{
		// Characters in the allowed list stay as they are, so existing %-escapes and URL
		// punctuation survive; others, such as a space, are escaped, e.g. a b.png becomes
		// a%20b.png.
		String encodedUrl = Uri.encode(imageUri,
				"@#&=*+-_.,:!?()/~'%");
		final HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.connect();
		return conn;
	}

	protected InputStream getStreamFromFile(final String imageUri,
			final Object extra)
			throws FileNotFoundException
	{
		final String filePath = Scheme.FILE.crop(imageUri);
		return new BufferedInputStream(new FileInputStream(filePath),
				8192);
	}

	protected InputStream getStreamFromContent(final String imageUri,
			final Object extra)
			throws FileNotFoundException
	{
		final ContentResolver res = context.getContentResolver();

		final Uri uri = Uri.parse(imageUri);
		return res.openInputStream(uri);
	}

	protected InputStream getStreamFromAssets(final String imageUri,
			final Object extra)
			throws IOException
	{
		final String filePath = Scheme.ASSETS.crop(imageUri);
		return context.getAssets().open(filePath);
	}

	protected InputStream getStreamFromDrawable(final String imageUri,
			final Object extra)
	{
		final String drawableIdString = Scheme.DRAWABLE.crop(imageUri);

		// A non-numeric id throws NumberFormatException, and a drawable that is not a
		// BitmapDrawable throws ClassCastException on the next line.
		final int drawableId = Integer.parseInt(drawableIdString);
		BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(drawableId);
		Bitmap bitmap = bitmapDrawable.getBitmap();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The bitmap is compressed to PNG in memory so it can be served as a stream like the other
		// sources.
		bitmap.compress(Bitmap.CompressFormat.PNG,
				0 /*ignored for PNG*/,
				bos);
		byte[] bitmapdata = bos.toByteArray();
		return new ByteArrayInputStream(bitmapdata);
	}

	protected InputStream getStreamFromOtherSource(final String imageUri,
			final Object extra)
	{
		throw new UnsupportedOperationException(String.format(
				"UIL doesn't support scheme(protocol) by default [%s]. You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))",
                imageUri));
	}

}
