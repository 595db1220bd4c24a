package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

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
    WebViewActivity page;

    @Before
    public void resetStatics() {
        MainActivity._appActivity = null;
    }

    // Launches the manifest's launcher as Android does; the splash ends once it is up.
    MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ggwzl.mi");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    WebView openStartedPage(MainActivity main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        return page.findViewById(R.id.wv_webview);
    }

    String lastUrl() {
        return shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    @Test
    public void startInitialisesTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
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
        shadowOf(Looper.getMainLooper()).idle();
        openStartedPage(launch());
    }
}
