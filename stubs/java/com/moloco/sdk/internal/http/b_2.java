// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the member that
// dispatch.MultiActionFunction case 25 calls, the SDK's HTTP client configure block. Ad networking
// is not rebuilt; the block adds nothing to the configuration.
package com.moloco.sdk.internal.http;

import io.ktor.client.HttpClientConfig;

public final class b_2 {
    /** Configures the SDK's HTTP client: nothing is added. */
    public void invoke(HttpClientConfig config) {
    }
}
