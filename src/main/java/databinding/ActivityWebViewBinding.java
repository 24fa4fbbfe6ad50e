/*
 * View binding of res/layout/activity_web_view.xml (this build has no view-binding generator):
 * the root, the web view and the loading view that covers it while offline.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvira.tortedor.R;

public final class ActivityWebViewBinding implements ViewBinding {

	private final FrameLayout rootView;
	public final WebView webView;
	public final View loadingView;

	private ActivityWebViewBinding(FrameLayout rootView, WebView webView, View loadingView) {
		this.rootView = rootView;
		this.webView = webView;
		this.loadingView = loadingView;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
		FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_web_view, null, false);
		return new ActivityWebViewBinding(root, root.findViewById(R.id.webView), root.findViewById(R.id.loadingView));
	}
}
