/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class ResponseInfo {
    private final String responseId;
    private final List<AdapterResponseInfo> adapterResponses = new ArrayList<>();

    public ResponseInfo(String responseId, AdapterResponseInfo loaded) {
        this.responseId = responseId;
        adapterResponses.add(loaded);
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return getLoadedAdapterResponseInfo().getAdapterClassName();
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return adapterResponses.get(0);
    }

    /** The answer of a placeholder load: one adapter, which served it. */
    static ResponseInfo placeholder(long latencyMillis) {
        return new ResponseInfo(Long.toHexString(System.nanoTime()), new AdapterResponseInfo("PlaceholderAdapter", "Placeholder", latencyMillis));
    }
}
