/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceName;
    private final long latencyMillis;

    public AdapterResponseInfo(String adapterClassName, String adSourceName, long latencyMillis) {
        this.adapterClassName = adapterClassName;
        this.adSourceName = adSourceName;
        this.latencyMillis = latencyMillis;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }

    public AdError getAdError() {
        return null;
    }
}
