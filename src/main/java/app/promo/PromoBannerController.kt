package app.promo

import app.ads.AdComponentFactory
import app.holder2.AppComponent
import android.content.SharedPreferences
import app.util2.CommonUtils
import com.dorvira.tortedor.R
import promostate.AdListener
import valtezo.ValteZo
import valtezo.Placement
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

/**
 * A controller class that manages the state and logic for a single promotional banner slot.
 *
 * Install checks use each promo's package name.
 */
class PromoBannerController(
    val type: Placement,
    private val remoteConfigManager: AdComponentFactory,
    /** All promo apps. */
    private val getPromoApps: () -> List<ValteZo>,
    private val getImpressions: AppComponent,
    private val isPackageInstalled: AdComponentFactory,
    private val dismissedManager: AdListener,
    private val isPromoGloballyDisabled: () -> Any?,
    private val getLocale: () -> Any?,
    private val getCountryCode: () -> Any?
) {
    @JvmField
    var currentPromo: ValteZo? = null
    private val random: Random = Random

    /**
     * Records an impression for the currently displayed promo.
     *
     * - Counts each promo at most once per session
     * - Stores actual timestamp for interval calculation
     *
     * @return true if impression was recorded, false if there is no current promo or it was already recorded this session
     */
    fun recordImpression(): Boolean {
        // Impressions are counted only for a promo currently chosen by refreshPromo.
        val promo = currentPromo ?: return false

        // Check if already recorded this session
        if (!(getImpressions.tertiary as MutableSet<Any?>).add(promo.id)) {
            return false
        }

        // The last-impression key must match the one read by the interval rule in refreshPromo.
        val key = "promo_app_impression_${promo.id}"
        val count = getImpressions.getPromoImpressions(promo.id)
        // Treated as epoch milliseconds by the day arithmetic in refreshPromo.
        val now = (getImpressions.primary as () -> Long).invoke()

        (getImpressions.secondary as SharedPreferences).edit()
            .putInt(key, count + 1)
            .putLong("promo_app_last_impression_${promo.id}", now)
            .apply()

        return true
    }

    fun refreshPromo() {
        val context = remoteConfigManager.context
        // Check global kill switch first
        val remoteConfig = RemoteConfig.getInstance()
        remoteConfig.ensureInitialized()
        // Turning the banner off also drops the slot's remembered promo, so re-enabling picks
        // afresh.
        if (!remoteConfig.getBoolean(context.getString(R.string.promo_app_banner_enabled))) {
            dismissedManager.selectedPromoIds.remove(type) // Forget the slot's selected promo
            currentPromo = null
            return
        }

        // Check slot-specific enable flag
        val isSlotEnabled = when (type) {
            Placement.HOME -> {
                val slotConfig = RemoteConfig.getInstance()
                slotConfig.ensureInitialized()
                slotConfig.getBoolean(context.getString(R.string.promo_slot_home_enabled))
            }
            Placement.MYPAGE -> {
                val slotConfig = RemoteConfig.getInstance()
                slotConfig.ensureInitialized()
                slotConfig.getBoolean(context.getString(R.string.promo_slot_mypage_enabled))
            }
        }

        // The flag's invoke result must be a Boolean; anything else fails the cast.
        if (!isSlotEnabled || isPromoGloballyDisabled.invoke() as Boolean) {
            dismissedManager.selectedPromoIds.remove(type)
            currentPromo = null
            return
        }

        // 1. RENEWAL RULE: Check if current promo is invalid (app now installed)
        currentPromo?.let {
            if (isPackageInstalled.isPackageInstalled(it.playStoreId)) {
                // App installed: forget the slot's selection, hide the slot and clear current.
                dismissedManager.selectedPromoIds.remove(type)
                // A hidden slot stays empty on every later refresh, even when other promos
                // qualify.
                dismissedManager.hiddenSlots.add(type)
                currentPromo = null
            }
        }

        // If not hidden for the session, and currentPromo is null, find a new one.
        if (dismissedManager.hiddenSlots.contains(type)) {
            currentPromo = null
            return
        }

        // A shown promo is kept without rechecking impression, interval or region limits.
        if (currentPromo != null) {
            return // Promo is already loaded and valid
        }

        // 2. SLOT MEMORY: Keep showing the slot's remembered promo until it's installed.
        val persistedPromoId = dismissedManager.selectedPromoIds[type]
        if (persistedPromoId != null) {
            // Only existence, package and install state are rechecked here; enabled, region and
            // impression rules are not.
            val restored = getPromoApps().find { it.id == persistedPromoId }
            if (restored != null
                && !restored.playStoreId.isNullOrBlank()
                && !isPackageInstalled.isPackageInstalled(restored.playStoreId)
            ) {
                currentPromo = restored
                return
            }
            // Dropped when the promo is gone from the list, lacks a package, or is now installed.
            dismissedManager.selectedPromoIds.remove(type)
        }

        // 3. CONTEXTUAL FILTERS
        val currentLocale = getLocale.invoke() as Locale
        val currentCountryCode = getCountryCode.invoke() as String?

        val otherSlotTypes = dismissedManager.selectedPromoIds.filterKeys { it != type }.values
        // Promos remembered by the other slot are excluded, so a fresh pick never duplicates them.
        val occupiedPromoIds = otherSlotTypes.toSet()
        val eligiblePromos = getPromoApps().filter { promo ->
            // Must be enabled and target this slot
            if (!promo.enabled || type !in promo.slots) return@filter false

            val hasValidUrl = when (type) {
                Placement.HOME -> !promo.homeIconURL.isNullOrEmpty()
                Placement.MYPAGE -> !promo.mypageImageURL.isNullOrEmpty()
            }
            if (!hasValidUrl) return@filter false

            // Must specify a package for install checks
            if (promo.playStoreId.isNullOrBlank()) return@filter false

            // 2. LOCALIZATION: Must have a translation for the current locale
            if (CommonUtils.findLocalizedEntry(promo.translations, currentLocale, type) == null) return@filter false

            // 3. RULE: App must NOT be installed
            if (isPackageInstalled.isPackageInstalled(promo.playStoreId)) return@filter false

            // 4. RULE: Max impressions reached? (missing or negative means no limit)
            val maxImpressions = promo.maxImpressions?.takeIf { it >= 0 } ?: 0
            // Null or negative become 0, which skips the check; with 3, a promo shown 3 times is
            // excluded.
            if (maxImpressions != 0) {
                val currentImpressions = getImpressions.getPromoImpressions(promo.id)
                if (currentImpressions >= maxImpressions) return@filter false
            }

            // 5. RULE: Minimum display interval since last impression?
            val intervalDays = promo.displayIntervalDays?.takeIf { it >= 0 } ?: 0
            if (intervalDays != 0) {
                val lastImpressionTime = (getImpressions.secondary as SharedPreferences).getLong("promo_app_last_impression_${promo.id}", 0L)
                if (lastImpressionTime > 0) {
                    val now = (getImpressions.primary as () -> Long).invoke()
                    // Calculate days difference using calendar-accurate day boundaries
                    val tz = TimeZone.getDefault()
                    // Local calendar day numbers: with intervalDays 1, a last impression at 23:50
                    // and now at 00:10 next day give 1 day and pass, though only 20 minutes
                    // passed.
                    val nowDay = Math.floorDiv(now + tz.getOffset(now), 86_400_000L)
                    val lastDay = Math.floorDiv(lastImpressionTime + tz.getOffset(lastImpressionTime), 86_400_000L)
                    val daysSinceLastImpression = (nowDay - lastDay).toInt()
                    if (daysSinceLastImpression < intervalDays) return@filter false
                }
                // No recorded impression: always passes
            }

            // 6. RULE: Target region check
            val promoRegions = promo.regions
            // Null or empty regions match anywhere; with regions set, an unknown country code
            // excludes the promo.
            val isRegionMatch = promoRegions.isNullOrEmpty() ||
                (currentCountryCode != null && promoRegions.any { it.equals(currentCountryCode, ignoreCase = true) })
            if (!isRegionMatch) return@filter false

            // 7. RULE: Not already used by another slot
            promo.id !in occupiedPromoIds
        }

        // 4. FREQUENCY FILTERING and 5. SELECT RANDOMLY
        currentPromo = if (eligiblePromos.isEmpty()) {
            null
        } else {
            // Group eligible promos by impression count and select from minimum
            val minImpressions = eligiblePromos.minOf { getImpressions.getPromoImpressions(it.id) }
            val leastImpressionPromos = eligiblePromos.filter { getImpressions.getPromoImpressions(it.id) == minImpressions }
            // Remembered so later refreshes restore this promo through slot memory.
            leastImpressionPromos.random(random).also { selected ->
                // Remember the selection for this slot
                dismissedManager.selectedPromoIds[type] = selected.id
            }
        }
    }
}
