/*
 * Drives LoginPage, the in-app browser for one site, with the intent a real site click produces.
 * It checks that the page loads the site URL with JavaScript on, keeps followed links inside the
 * WebView, and shows a progress view until the page finishes. It also checks that back walks the
 * WebView history, that picked files reach the page, and that an icon given as an image URI is
 * loaded.
 */
package com.lanrora.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.kuassivi.view.ProgressProfileView;
import com.lanrora.SocialClub.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    /**
     * Builds the page from the intent of clicking Match, the first Dating site, so the extras are
     * those of a real click.
     */
    private static LoginPage openMatch() {
        Intent page = UserSteps.clickSite(UserSteps.openCategory(1), 0);
        return Robolectric.buildActivity(LoginPage.class, page).setup().get();
    }

    @Test
    public void sitePageLoadsTheSiteKeepsLinksAndWalksBack() {
        LoginPage page = openMatch();
        WebView web = page.findViewById(R.id.webView1);
        ShadowWebView shadowWeb = shadowOf(web);
        ProgressProfileView progress = page.findViewById(R.id.profile);

        assertEquals("Match", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
        assertEquals("https://www.match.com", shadowWeb.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // With flag 1 the Image extra names a drawable, which becomes the progress view's
        // background.
        assertEquals(R.drawable.match, shadowOf(progress.getBackground()).getCreatedFromResId());

        // true means the client took the link and loaded it in the same WebView, so the link stays
        // in the app.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.match.com/login"));
        assertEquals("https://www.match.com/login", shadowWeb.getLastLoadedUrl());
        // loadCount counts links followed after the first load: one here.
        assertEquals(1, page.loadCount);

        shadowWeb.getWebViewClient().onLoadResource(web, "https://www.match.com/logo.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After a resource load and 2 s of main-looper time, the progress animation stands at
        // 95.5.
        assertEquals(95.5f, (Float) progress.getAnimator().getAnimatedValue(), 0.01f);
        shadowWeb.getWebViewClient().onPageFinished(web, "https://www.match.com/login");
        // onPageFinished hides the progress view.
        assertEquals(View.GONE, progress.getVisibility());

        shadowWeb.setCanGoBack(true);
        // With history, back goes back in the WebView and the page stays open.
        page.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWeb.setCanGoBack(false);
        // With no history left, back finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backButtonFinishesThePage() {
        LoginPage page = openMatch();
        // Even with history, the header back button finishes the page at once instead of going
        // back.
        shadowOf((WebView) page.findViewById(R.id.webView1)).setCanGoBack(true);

        page.findViewById(R.id.btn_back).performClick();

        assertTrue(page.isFinishing());
    }

    @Test
    public void fileInputGetsThePickedFileOrNullOnCancel() {
        LoginPage page = openMatch();
        WebView web = page.findViewById(R.id.webView1);
        // A one-slot array lets the lambda record what the page receives.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> input = value -> received[0] = value;
        Uri picked = Uri.parse("content://media/external/images/1");

        // The chrome client claims the chooser and asks for any openable content with request code
        // 1.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null));
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // RESULT_OK with data delivers that one URI as a one-element array.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
        picker = shadowOf(page).getNextStartedActivityForResult();
        // A cancel with no data still answers the page's callback, with null.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
    }

    @Test
    public void iconUriIsLoadedIntoTheProgressView() throws InterruptedException {
        // Destroying the shared ImageLoader and then building ScreenHome sets it up again, so the
        // test starts from the app's own configuration.
        ImageLoader.getInstance().destroy();
        Robolectric.buildActivity(ScreenHome.class).setup();
        Intent intent = new Intent()
                .putExtra("Url", "https://www.match.com")
                .putExtra("Image", "drawable://" + R.drawable.match)
                .putExtra("flag", "2")
                .putExtra("name", "Match");
        LoginPage page = Robolectric.buildActivity(LoginPage.class, intent).setup().get();
        ProgressProfileView progress = page.findViewById(R.id.profile);

        // Loading runs off the main thread. This polls up to 100 times, 50 ms apart, idling the
        // main looper so the display step posted back to it can run.
        for (int i = 0; i < 100 && progress.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A decoded bitmap set on the view shows that the URI path was taken, not the drawable
        // background path.
        assertTrue(progress.getDrawable() instanceof BitmapDrawable);
    }
}
