/*
 * What the web login page asks of its screen through the JavaScript bridge (WebLoginBridge's
 * requestSnsLogin): sign in with an SNS provider natively. Missing from the first commit; written
 * from the bridge, which holds it.
 */
package webviewlogin

interface WebLoginHost {
    fun requestSnsLogin(provider: String)
}
