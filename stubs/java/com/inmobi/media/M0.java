// Stand-in for an InMobi ad SDK internal type (no registry serves the SDK): only named as an argument type
// by com.dorvira.splunk.internal.data.DispatchAction case 5.
package com.inmobi.media;

public final class M0 {
}
