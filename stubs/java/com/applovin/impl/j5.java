// Stand-in for an AppLovin SDK internal (a value that the SDK's ad-side function app.dispatch.ForwardingCallback's
// default apply case receives). Ad services are not rebuilt.
package com.applovin.impl;

public final class j5 {
}
