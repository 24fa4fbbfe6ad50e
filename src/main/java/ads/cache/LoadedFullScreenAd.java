/*
 * A loaded full-screen ad of any format: its response info, bind (attaches the content callback
 * and the paid listener) and show (takes the activity and, for a rewarded ad, the reward listener).
 */
package ads.cache;

import com.google.android.gms.ads.ResponseInfo;

import kotlin.jvm.functions.Function2;

public final class LoadedFullScreenAd {
    public final ResponseInfo responseInfo;
    public final Function2 bind;
    public final Function2 show;

    public LoadedFullScreenAd(ResponseInfo responseInfo, Function2 bind, Function2 show) {
        this.responseInfo = responseInfo;
        this.bind = bind;
        this.show = show;
    }
}
