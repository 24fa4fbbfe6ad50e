package promo

/**
 * The promo banner state's clock (AppComponent kind 27, read by PromoBannerController as
 * `() -> Long`): kind 4 gives the wall-clock time in milliseconds.
 */
class PromoState(@JvmField val kind: Int) : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
