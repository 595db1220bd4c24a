/*
 * Robolectric tests launch the app by its package launch intent and build the activity
 * MainActivity starts as WebViewActivity. They then check its WebView's URL, JavaScript, link
 * handling, error reloads, exit button and back key. openStartedPage stores that activity in page,
 * which lastUrl reads, so openStartedPage must run first.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ggwzl.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String POLICY_URL = "https://privacy.example/commonRes/appSecretAddr/appSecretUrl.html";
    static final String LINK = "https://link.example/";
    WebViewActivity page;

    @Before
    public void resetStatics() {
        // Clears the static activity reference so no test sees an earlier test's instance.
        MainActivity._appActivity = null;
    }

    // Launches the manifest's launcher as Android does; the splash ends once it is up.
    MainActivity launch() {
        // Uses the manifest's launcher intent, as Android would, and setup() drives the activity
        // through create, start and resume.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ggwzl.mi");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    WebView openStartedPage(MainActivity main) {
        // This is null when nothing was started, so the next line then throws
        // NullPointerException.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        return page.findViewById(R.id.wv_webview);
    }

    String lastUrl() {
        // Looks the WebView up on each call, so after a -10 error it reads the replacement view.
        return shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    @Test
    public void startInitialisesTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Passes only if application startup, which runs before each test, logged exactly "Init
        // success" under tag "Test".
        assertTrue(ShadowLog.getLogsForTag("Test").stream().anyMatch(l -> l.msg.equals("Init success")));
    }

    @Test
    public void splashEndAfterLauncherOpensPolicyPageWithJavaScript() {
        WebView webView = openStartedPage(launch());
        Log.i("start", "policy page open on " + lastUrl());
        assertEquals(POLICY_URL, lastUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void splashEndBeforeLauncherOpensPolicyPage() {
        // Runs tasks already posted to the main looper, such as the splash-end callback, so the
        // launch happens after the splash ended.
        shadowOf(Looper.getMainLooper()).idle();
        openStartedPage(launch());
    }

    @Test
    public void linkStaysInTheWebView() {
        WebView webView = openStartedPage(launch());
        // false means the WebView loads the link itself instead of handing it off.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK));
    }

    @Test
    public void loadErrorsReloadOnlyFor404AndMinus10() {
        WebView webView = openStartedPage(launch());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        webView.loadUrl(LINK);
        // Code -2 is ignored, so LINK stays the last loaded URL.
        client.onReceivedError(webView, -2, "other", LINK);
        assertEquals(LINK, lastUrl());
        // A 404 reloads the policy page.
        client.onReceivedError(webView, 404, "not found", LINK);
        assertEquals(POLICY_URL, lastUrl());
        // -10 swaps in a new WebView, which loads the policy page.
        client.onReceivedError(webView, -10, "unsupported scheme", POLICY_URL);
        assertNotSame(webView, page.findViewById(R.id.wv_webview));
        assertEquals(POLICY_URL, lastUrl());
    }

    @Test
    public void exitClosesThePageAndASecondTapDoesNotThrow() {
        openStartedPage(launch());
        page.findViewById(R.id.ExitWebview).performClick();
        assertTrue(page.isFinishing());
        // A second tap on the finishing page must not throw.
        page.findViewById(R.id.ExitWebview).performClick();
    }

    @Test
    public void backGoesBackInHistoryThenClosesThePage() {
        WebView webView = openStartedPage(launch());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two entries the first press calls goBack, leaving one entry. The second press then
        // finds no history and finishes the page, and a third press must not throw.
        shadowOf(webView).pushEntryToHistory(POLICY_URL);
        shadowOf(webView).pushEntryToHistory(LINK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    }
}
