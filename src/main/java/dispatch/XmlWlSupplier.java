/*
 * Supplier that binds an XmlPullParser and a Wl and, when invoked, returns one of eight static Wl
 * methods applied to both, parser first, with the mode fixing which one. The constructor takes the
 * parser before the Wl, the reverse of the field order.
 */
package dispatch;

import cg.a_2;

import com.inmobi.media.Wl;

import org.xmlpull.v1.XmlPullParser;

public final class XmlWlSupplier implements a_2 {
    public final int mode;
    public final Wl target;
    public final XmlPullParser parser;

    public XmlWlSupplier(XmlPullParser xmlPullParser, Wl wl, int mode) {
        this.mode = mode;
        this.parser = xmlPullParser;
        this.target = wl;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Wl.g(this.parser, this.target);
            case 1:
                return Wl.h(this.parser, this.target);
            case 2:
                return Wl.a(this.parser, this.target);
            case 3:
                return Wl.c(this.parser, this.target);
            case 4:
                return Wl.b(this.parser, this.target);
            case 5:
                return Wl.e(this.parser, this.target);
            case 6:
                return Wl.f(this.parser, this.target);
            // Mode 7 and any value outside 0 to 6 return Wl.d.
            default:
                return Wl.d(this.parser, this.target);
        }
    }
}
