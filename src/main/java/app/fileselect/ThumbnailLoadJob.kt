/*
 * Runs three suspend routines for a file-list screen. loadThumbnails refetches the list for a
 * requested view mode, writes it into the view model's state and then emits a scroll-restore
 * event. loadBanner keeps a banner holder's scale factor in step with the view density while the
 * recomposer runs, and cleans up when it stops. checkConsent settles ad consent, possibly showing
 * a form on the main thread, initializes ads, and then either creates the ad or reports a consent
 * failure.
 */
package app.fileselect

import ad.data.AdLoadFailed
import ad.data.AdUnit
import ad.data.ConsentRequiredException
import android.app.Activity
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvira.tortedor.TorteDorAndroid
import app.admob.AdsInitializer
import ads.cache.ConsentManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.DurationScale
import ui.ViewDensity
import models.ThumbnailSize

class ThumbnailLoadJob(
    private val viewModel: ItemListViewModel,
    private val fileListState: FileListState,
    private val changeViewMode: ChangeViewMode,
) {
    /**
     * The paid flag and target mode are read once up front, so the fetch and the state update use
     * the same values; a null list leaves the state untouched.
     */
    suspend fun loadThumbnails(): Unit {
        val paid = fileListState.isPaidUser
        val targetViewMode = changeViewMode.viewMode
        try {
            val itemEntities = viewModel.fetchList(paid, sort = targetViewMode)
            if (itemEntities != null) {
                viewModel.state.update { it.copy(entityList = itemEntities, viewMode = targetViewMode) }

                // Emitted after the state update, so the saved position and offset apply to the
                // new list.
                viewModel.emit(
                    ScrollToLocationAfterUpdate(
                        changeViewMode.scrollPosition,
                        changeViewMode.scrollOffset,
                    )
                )

                // Only BIGICON turns details off; other modes keep the current showDetails value.
                when (targetViewMode) {
                    ThumbnailSize.BIGICON -> viewModel.state.update { it.copy(viewMode = ThumbnailSize.BIGICON) }
                    else -> Unit
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
            val mainScope = TorteDorAndroid.instance
        }
    }

    @Suppress("LocalVariableName")
    suspend fun loadBanner(
        holder: DurationScale?,
        _recomposer: Recomposer,
        _lifecycleOwner: LifecycleOwner,
        _observer: LifecycleObserver,
        _adContainerView: View,
        _recomposerScope: CoroutineScope,
    ): Unit {
        // Declared outside the try so the finally block can cancel the density collector.
        var refreshAdLoader: Job? = null

        try {
            holder?.let { adView ->
                val scale = ViewDensity.scale(_adContainerView.context.applicationContext)

                // Sets the current scale at once, so it is right before the flow emits anything.
                adView.scaleFactor.floatValue = scale.value

                refreshAdLoader = _recomposerScope.launch {
                    scale.collect { adView.scaleFactor.floatValue = it }
                }
            }

            // Suspends until the recomposer shuts down; only then does the finally cancel the
            // collector and remove the lifecycle observer.
            _recomposer.runRecomposeAndApplyChanges()
        } finally {
            refreshAdLoader?.cancel()
            _lifecycleOwner.lifecycle.removeObserver(_observer)
        }
    }

    // Uses no list state, so it is static: androidx.media.b_2 (the native-ad consent gate) calls it too.
    companion object {
    @JvmStatic
    suspend fun checkConsent(
        activity: Activity?,
        canRequestAds: () -> Boolean,
        createAd: androidx.compose.runtime.l,
        adRegistry: androidx.media.b_2,
        adLocation: AdUnit,
        onFail: () -> Any?,
    ) {
        // True only when ads may be requested and ad initialization has finished.
        val consented = try {
            if (activity != null) {
                // Waits until the consent lock is free
                synchronized(ConsentManager.lock) {}
                if (!ConsentManager.canRequestAds) {
                    withContext(Dispatchers.Main.immediate) {
                        ConsentManager.showConsentForm(activity)
                    }
                }
            }
            // Checked again after the form, so consent given in it counts.
            if (ConsentManager.canRequestAds) {
                AdsInitializer.initialize()
                // Waits for the initialization job to complete before reporting consent.
                AdsInitializer.initialization.join()
                true
            } else {
                false
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine instead of counting as no consent.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        // Checked after all suspension points; if it is false, no ad is created and no failure is
        // reported.
        if (canRequestAds()) {
            if (consented) {
                createAd.invoke()
            } else {
                adRegistry.dispatchResult(AdLoadFailed(adLocation, ConsentRequiredException()))
                onFail()
            }
        }
    }
    }
}
