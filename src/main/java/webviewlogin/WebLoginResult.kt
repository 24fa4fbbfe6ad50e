/*
 * How the web login's code exchange ended (app.flow.merge.MultiSuspendLambda id 5 posts them on the
 * web login view model's live data, which webviewlogin.WebLoginHandler kind 0 observes): completed,
 * so ESTOneIdWebViewActivity finishes with RESULT_OK; failed, so the page stays (the error use case
 * has shown its dialog). Missing from the first commit; written from that caller.
 */
package webviewlogin

object CompletedEvent

object FailedEvent
