/*
 * Checks that premium status keeps ads away. The first test saves a premium member before a
 * launcher start and records each AdLoadStart from AdManager.eventChannel. After the ad layer
 * starts, it requires that no ad was asked for and that the intro-ad flag stays unset. The second
 * test opens a folder as a non-premium member and sees one native ad row. It then saves the same
 * member as premium and waits for the adapter to lose that row.
 */
package com.dorvira.tortedor

import ad.data.AdEvent
import ad.data.AdLoadStart
import ad.data.AdManager
import android.content.Context
import android.content.Intent
import app.archive.ui.ArchiveExplorerFragment
import app.fileselect.FileListState
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.altoolslogin.MelberaUserData
import entries.NativeAdEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** A premium member (made by test code alone) gets neither the start's ads nor the intro ad; consent is given. */
@RunWith(RobolectricTestRunner::class)
class AdsPremiumFromStartTest {

    @Test
    fun premiumMemberIsShownNoAd() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(app.getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
        // A false key_first_app marks a user of an earlier version, the case in which MainActivity
        // would otherwise show the intro ad.
        prefs.edit().putBoolean(app.getString(R.string.key_first_app), false).commit()
        AdsWait.consentGivenEarlier()
        runBlocking {
            MelberaLoginManager.getInstance().melberaUserRepository.saveUserData(
                MelberaUserData.LoggedIn(7L, "member", "Member", premium = true, isAiSubscriber = false, passwordExpired = false))
        }
        val loads = CopyOnWriteArrayList<AdEvent>()
        // Collecting starts before the start screen, so a load started during the start is
        // recorded.
        CoroutineScope(Dispatchers.Unconfined).launch {
            @Suppress("UNCHECKED_CAST")
            (AdManager.eventChannel as Flow<AdEvent>).collect { if (it is AdLoadStart) loads.add(it) }
        }

        StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertTrue(AdsWait.until { AdManager.isInitialized() })
        // The never-true condition waits out the AdsWait limit, giving a late ad request time to
        // reach loads.
        AdsWait.until { false }

        assertFalse("no intro ad", prefs.getBoolean(app.getString(R.string.key_intro_ad_showed), false))
        assertTrue("no ad asked for: $loads", loads.isEmpty())
    }

    /** A member who turns premium while the list is open: the list drops its native ad (its view model follows the signed-in user). */
    @Test
    fun listDropsItsAdWhenTheMemberTurnsPremium() {
        AdsWait.consentGivenEarlier()
        runBlocking {
            MelberaLoginManager.getInstance().melberaUserRepository.saveUserData(
                MelberaUserData.LoggedIn(7L, "member", "Member", premium = false, isAiSubscriber = false, passwordExpired = false))
        }
        // Thirty names from %02d over 0..29, file00.txt to file29.txt; the check for file29.txt
        // below confirms the whole listing is in the adapter.
        val explorer = StartTest.startIn("many", *Array(30) { String.format("file%02d.txt", it) })
        assertTrue(AdsWait.until { (explorer.viewModel.state.value as FileListState).fileNativeAd != null })
        StartTest.tap(explorer, "many")
        assertTrue(StartTest.row(explorer, "file29.txt") >= 0)
        assertTrue("the list shows its native ad", adRows(explorer) == 1)

        runBlocking {
            // Same member, now premium; the folder is not reopened, so the ad row must go from the
            // open list.
            MelberaLoginManager.getInstance().melberaUserRepository.saveUserData(
                MelberaUserData.LoggedIn(7L, "member", "Member", premium = true, isAiSubscriber = false, passwordExpired = false))
        }
        assertTrue("no native ad once the member is premium", AdsWait.until { adRows(explorer) == 0 })
    }

    private fun adRows(explorer: ArchiveExplorerFragment) =
        (0 until explorer.adapter.count).count { explorer.adapter.getItem(it) is NativeAdEntry }
}
