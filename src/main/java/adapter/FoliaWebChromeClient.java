package adapter;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the Folia page's WebView; the platform defaults serve the page.
 */
public final class FoliaWebChromeClient extends WebChromeClient {
}
