// Stand-in for an InMobi ad SDK internal type (no registry serves the SDK): only named as an argument
// type by app.lambda.SwitchLambda's library cases.
package com.inmobi.media;

public final class q4_2 {
}
