// Stand-in for an InMobi ad SDK internal class (its XML ad-markup parser; no registry serves the SDK): only
// the static members that com.dorvira.splunk.internal.data.DispatchAction (cases 3, 4) calls. Ad markup is
// not parsed: each step reads nothing and returns kotlin.Unit.
package com.inmobi.media;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.xmlpull.v1.XmlPullParser;

public final class Wl {
    public static Object a(XmlPullParser parser, Wl owner, ArrayList<?> out) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(XmlPullParser parser, Wl owner, Ref.ObjectRef<?> out) {
        return kotlin.Unit.INSTANCE;
    }
}
