// Stand-in for the InMobi ad SDK's native ad (no registry serves the SDK): app.ad.collect.AdEventLambda's
// library case names the type. Ad networking is not rebuilt; the stand-in holds nothing.
package com.inmobi.ads;

public class InMobiNative {
}
