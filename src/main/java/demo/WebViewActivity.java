/*
 * Shows one fixed privacy-policy page in a WebView with a close button, and keeps link navigation
 * inside the view. JumpWebView builds the layout, wires the close button, starts the load and then
 * installs the client. Back presses walk the page history before finishing the activity. All
 * access goes through the static _appActivity, which onCreate sets and onDestroy clears.
 */
package demo;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ggwzl.mi.R;

public class WebViewActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy; the methods and listeners here read fields through
     * it rather than through this.
     */
    private static WebViewActivity _appActivity = null;

    private String _PrivacyPolicyUrl ="https://privacy.example/commonRes/appSecretAddr/appSecretUrl.html";

    private WebView webView;

    private ImageView ExitWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _appActivity = this;
        JumpWebView();
    }
    
    /*
    跳转WebView
     */
    private void JumpWebView() {
        setContentView(R.layout.activity_main);
        _appActivity.webView = findViewById(R.id.wv_webview);

        _appActivity.ExitWebview = findViewById(R.id.ExitWebview);

        //退出WebView
        _appActivity.ExitWebview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("WebViewActivity","删除WebViewActivity");
                _appActivity.finish();
            }
        });

        _appActivity.webView.loadUrl(_appActivity._PrivacyPolicyUrl);
        //监听Web页面
        _appActivity.webView.setWebViewClient(new WebViewClient() {

            //在WebView中而不是默认浏览器中显示页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Below API 26 the URL is loaded by hand and the call reports it as handled. From
                // API 26 on, returning false lets the WebView load it itself. Either way the page
                // stays out of the browser.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                } else {
                    return false;
                }
                return true;
            }

            //webView 接口失败
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("webView","webView错误码=========="+errorCode+"========description======"+description);
                // An unsupported scheme rebuilds the whole screen and reloads the policy page, a
                // 404 code only reloads the page, and any other code is just logged.
                switch (errorCode){
                    case ERROR_UNSUPPORTED_SCHEME:
                        _appActivity.JumpWebView();
                        break;
                    case 404:
                        view.loadUrl(_appActivity._PrivacyPolicyUrl);
                        break;
                }
            }

        });
        _appActivity.webView.getSettings().setJavaScriptEnabled(true);
    }

    /*
     * webView可以返回上一级
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through WebView history first; the key is then handled, so the activity stays.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (_appActivity.webView != null) && _appActivity.webView.canGoBack()) {
            _appActivity.webView.goBack();
            return true;
        }

        // With no history left, the activity finishes; onDestroy clears the static reference.
        if (keyCode == KeyEvent.KEYCODE_BACK && _appActivity.webView != null && !_appActivity.webView.canGoBack()){
            Log.e("webView","移除webView=======");
            _appActivity.finish();
        }


        // Any other key, and Back once finish has been requested, returns false so the default
        // handling still runs.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _appActivity = null;
    }

}
