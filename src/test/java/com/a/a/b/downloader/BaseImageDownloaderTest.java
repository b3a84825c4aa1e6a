/*
 * Checks that BaseImageDownloader.getStream opens a stream by the scheme of the URI it is given.
 * It runs under Robolectric so that content, asset and resource lookups have a real context. Each
 * case reads the whole stream and compares bytes, and the network case runs a local JDK HttpServer
 * that answers with a redirect. The second argument to getStream is null throughout.
 */
package com.a.a.b.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.lanrora.SocialClub.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseImageDownloaderTest {
    /**
     * The first four bytes of every PNG file, enough to tell that the drawable case returned
     * encoded image data.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G'};

    private final Context context = RuntimeEnvironment.getApplication();
    private final BaseImageDownloader downloader = new BaseImageDownloader(context);

    /**
     * Reads to the end and always closes the stream, so no case leaves a file, asset or socket
     * open.
     */
    private static byte[] read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return in.readAllBytes();
        }
    }

    @Test
    public void streamIsChosenByTheUriScheme() throws IOException {
        File file = File.createTempFile("icon", ".bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, read(downloader.getStream("file://" + file.getPath(), null)));

        Uri content = Uri.parse("content://media/external/images/7");
        // Robolectric's content resolver returns the registered bytes for this URI.
        shadowOf(context.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(new byte[]{4, 5}));
        assertArrayEquals(new byte[]{4, 5}, read(downloader.getStream(content.toString(), null)));

        // The asset is compared with the same asset opened directly, so the test does not depend
        // on its contents.
        byte[] asset = read(downloader.getStream("assets://images/android-logo-mask.png", null));
        assertArrayEquals(read(context.getAssets().open("images/android-logo-mask.png")), asset);

        // Only the first four bytes are compared, so any valid PNG passes.
        byte[] drawable = read(downloader.getStream("drawable://" + R.drawable.match, null));
        assertArrayEquals(PNG_SIGNATURE, Arrays.copyOf(drawable, 4));

        // A scheme with no handler is rejected instead of returning a stream.
        assertThrows(UnsupportedOperationException.class, () -> downloader.getStream("ftp://example.com/icon.png", null));
    }

    @Test
    public void networkStreamFollowsRedirects() throws IOException {
        // Port 0 lets the system pick a free port; the real port is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "/icon");
            // A length of -1 sends the 302 with no body; only the Location header matters.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/icon", exchange -> {
            byte[] body = "icon".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            // Requests /moved, so getting the /icon body back shows that the redirect was
            // followed.
            assertEquals("icon", new String(read(downloader.getStream(base + "/moved", null)), StandardCharsets.UTF_8));
        } finally {
            // Stopped in finally, so a failing assertion does not leave the server running.
            server.stop(0);
        }
    }
}
