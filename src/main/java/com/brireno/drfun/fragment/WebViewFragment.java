/*
 * Shows one web page in a WebView with JavaScript enabled and can render the loaded page to a
 * bitmap. The url is passed in with setUrl, saved in the instance state and restored from it when
 * the view is recreated. pageLoaded becomes true when the WebViewClient reports the page finished
 * and is reset with each new view, so captureBitmap returns null until then.
 */
package com.brireno.drfun.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.brireno.drfun.R;

public class WebViewFragment extends Fragment {

    /**
     * Draws the whole page content into a new ARGB_8888 bitmap at the picture's full width and
     * height. Returns null before the page has finished loading or before the view exists.
     */
    public Bitmap captureBitmap() {
        if (pageLoaded && webView != null) {
            Picture picture = webView.capturePicture();
            Bitmap b = Bitmap.createBitmap( picture.getWidth(),
                    picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            picture.draw(c);
            return b;
        }

        return null;
    }

    private WebView webView;
    private static final String STATE_URL = "url";

    private String url = null;
    /**
     * Set by onPageFinished and cleared in onCreateView.
     */
    public boolean pageLoaded = false;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_URL, url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, null);
        pageLoaded = false;
        webView = root.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A url given through setUrl takes precedence over the saved one.
        if (url == null && savedInstanceState != null) {
            url = savedInstanceState.getString(STATE_URL);
        }
        // The url must be set through setUrl before the view is created, because it is loaded only
        // here; it is kept in the saved state across recreation.
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
            }
        });
        return root;
    }
}
