/*
 * Retry-button handler that reloads the browser fragment's WebView, hides its error view and
 * switches the fragment into its loading state.
 */
package app.download.ui;

import android.view.View;
import android.webkit.WebView;

public class ReloadClickListener implements View.OnClickListener { public final BrowserFragment fragment;

    public ReloadClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment fragment = this.fragment;
        WebView webView = fragment.webView;
        // Without a WebView nothing is reloaded and the error view stays as it is.
        if (webView != null) {
            webView.reload();
            fragment.errorView.setVisibility(View.GONE);
            fragment.setLoading(true);
        }
    }
}
