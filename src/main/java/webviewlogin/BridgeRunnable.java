/*
 * When posted, runs one of WebLoginBridge's two actions: kind 0 invokes accountDeletedAction, and
 * any other kind invokes passwordChangedAction.
 */
package webviewlogin;

public final class BridgeRunnable implements Runnable {
    public final int kind;
    public final WebLoginBridge bridge;

    public BridgeRunnable(WebLoginBridge webLoginBridge, int i) {
        this.kind = i;
        this.bridge = webLoginBridge;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.bridge.accountDeletedAction.invoke();
                return;
            // Every kind except 0 lands here, such as the 1 that onPasswordChanged passes.
            default:
                this.bridge.passwordChangedAction.invoke();
                return;
        }
    }
}
