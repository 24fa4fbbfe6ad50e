/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
