/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
