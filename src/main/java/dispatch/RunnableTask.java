/*
 * One of the app's merged Runnables (kind, a, b), as its callers name it. Kind 25 is the web login
 * page's SNS sign-in request, which webviewlogin.WebLoginBridge.requestSnsLogin posts to the main
 * thread: the bridge's host (a) signs in natively with the provider (b). Kind 26 is named only by
 * crashlytics/bridge/RolloutStateUpdater (its rollout disk write), which nothing reaches and whose
 * store has no write member, so it has no branch here.
 */
package dispatch;

import webviewlogin.WebLoginBridge;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public RunnableTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                ((WebLoginBridge) a).host.requestSnsLogin((String) b);
                break;
            default:
                break;
        }
    }
}
