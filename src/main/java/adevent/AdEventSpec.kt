/*
 * How one ad format is named in the analytics events: the type in admob_<type>_<event>, its
 * AdFormat (for the variant bucket), the fixed placement of load events, and the supplier of the
 * screen placement that show, click, reward, close and paid events report (the fixed placement
 * unless given).
 */
package adevent

import app.ads.AdFormat

class AdEventSpec @JvmOverloads constructor(
    @JvmField val type: String,
    @JvmField val adFormat: AdFormat,
    @JvmField val placement: String,
    @JvmField val screen: () -> String = { placement },
)
