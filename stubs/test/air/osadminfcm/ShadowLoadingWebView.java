// Stand-in for the browser engine, which Robolectric leaves out: every page given to a WebView loads,
// and the WebViewClient set by then hears onPageStarted and onPageFinished once the main looper runs.
package air.osadminfcm;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {

	@Implementation
	@Override
	protected void loadData(String data, String mimeType, String encoding) {
		performSuccessfulPageLoadClientCallbacks();
		super.loadData(data, mimeType, encoding);
	}
}
