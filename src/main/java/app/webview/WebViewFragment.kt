/*
 * A web page of the native login host (the terms pages that sign-up opens): the toolbar shows the
 * page's title and its back arrow goes back as the system back key does (MultiActionClickListener
 * action 8); the page loads in the web view. The host puts the title and the URL in the arguments
 * (app.lambda.SwitchLambda case 22, WebViewEvent). Missing from the first commit; written from that
 * caller.
 */
package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.dialog2.MultiActionClickListener
import com.dorvira.tortedor.R

class WebViewFragment : BackNavigableFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.al_fragment_web_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.alToolbarTitle).text = args.getString("arg_web_view_title")
        val toolbar = view.findViewById<Toolbar>(R.id.alToolbarContainer)
        toolbar.setNavigationIcon(R.drawable.al_ic_arrowback)
        toolbar.setNavigationOnClickListener(MultiActionClickListener(this, 8))
        view.findViewById<WebView>(R.id.webView).loadUrl(args.getString("arg_web_view_url")!!)
    }
}
