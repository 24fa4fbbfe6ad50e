/*
 * Stand-in for the web-login SDK's (SolsaVia) JS-bridge scripts (the SDK is not rebuilt): builds the
 * JavaScript call that hands a native SNS sign-in result back to the login page. Named by
 * app.crash.StartupCoroutine case 20. Payloads are JSON objects.
 */
package jsbridge;

import com.dorvovia.solsavia.model.AuthResult;
import com.dorvovia.solsavia.model.LoginPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginScripts {
    private LoginScripts() {
    }

    /** A call of the page's function with the payload, e.g. {@code window.onNativeSnsLoginError({...})}. */
    public static String call(String function, String payload) {
        return "window." + function + "(" + payload + ");";
    }

    public static String successPayload(LoginPlatform platform, AuthResult result) {
        try {
            return new JSONObject()
                    .put("provider", platform.getRawValue())
                    .put("accessToken", result.getAccessToken())
                    .put("refreshToken", result.getRefreshToken())
                    .put("email", result.getEmail())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String errorPayload(String provider, String reason, String message) {
        try {
            return new JSONObject()
                    .put("provider", provider)
                    .put("reason", reason)
                    .put("message", message)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
