/*
 * WebViewEvent that carries a script string and compares equal to another only when both scripts
 * are equal.
 */
package webviewlogin;

public final class EvaluateJavascriptEvent extends WebViewEvent {
    public final String script;

    public EvaluateJavascriptEvent(String str) {
        this.script = str;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; null or another class gives false.
        if (this != other) {
            if (other instanceof EvaluateJavascriptEvent) {
                EvaluateJavascriptEvent evaluateJavascriptEvent = (EvaluateJavascriptEvent) other;
                if (this.script.equals(evaluateJavascriptEvent.script)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing the script matches equals; the script must be non-null because both methods
        // dereference it.
        return this.script.hashCode();
    }

    @Override
    public final String toString() {
        return "EvaluateJavascript(script=" + this.script + ")";
    }
}
