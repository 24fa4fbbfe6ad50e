/*
 * Drives a file list screen that places one native ad among the file entries and decides when a
 * sticky ad should show. Intents go through reduce, which updates mutableState and launches
 * coroutines in viewModelScope. List loads go through fetchList, which maps repository files to
 * entries and may insert a NativeAdEntry at the provider's position. requestId and mode guard
 * against stale results: fetchList drops its output if either changed while it was suspended. Each
 * ad load registers an expiry watcher that later clears both ad slots and loads again.
 */
package app.fileselect

import app.ads.AdAnalytics
import app.ads.AdFormat
import androidx.lifecycle.viewModelScope
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.example.data.FileItem
import models.ScrollLocation
import display.SortOrder
import models.ThumbnailSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import entries.ListEntry
import entries.NativeAdEntry
import mapper.EntryMapper
import mvi.MviViewModel
import ad.data.AdManager
import ad.data.NativeAd
import repository.AdLoadFailed
import repository.AdLoaded
import repository.FileListRepository
import repository.FileListRequest
import repository.NativeAdPosition
import repository.awaitExpiration
import repository.load

class ItemListViewModel(
    val placement: AdFormat = AdFormat.NATIVE_MAIN,
    val fileListRepository: FileListRepository = FileListRepository(),
    val adPositionProvider: NativeAdPosition = NativeAdPosition(25),
    val entryMapper: EntryMapper = EntryMapper(8),
    val premiumChecker: PremiumChecker = PremiumChecker(),
) : MviViewModel<ItemListState, ItemListIntent, Any>(
    ItemListState(emptyList(), ThumbnailSize.DETAIL, null, null, null, false, false, false, 0)
) {

    /**
     * Only UpdateFileList (submit, openItem) raises this; fetchList compares the value captured at
     * launch with the current one, so an older folder load finishing late cannot overwrite a newer one.
     */
    var requestId = 0

    /**
     * Expiry watchers started by loadFile, cancelled on RESET_ADS and when the view model is
     * cleared.
     */
    val loadJobs = ArrayList<Job>()

    /**
     * Current view type, used by fetchList both as its default and as a staleness check;
     * ChangeViewMode sets it before launching its load.
     */
    var mode: ThumbnailSize = stateHolder.value.thumbnailSize

    /** The rows last reported visible (onScroll), refreshed again by ViewEvent.INITIAL. */
    var lastStart = 0
    var lastCount = 0

    /** Shows folder's entries (the explorer's list), then scrolls to target when one is given. */
    fun submit(folder: FileItem?, target: ScrollLocation?) {
        reduce(UpdateFileList(folder, target), mutableState.value)
    }

    init {
        // The premium check, which may start an ad load, and the first list load run concurrently,
        // so the first list can be built before fileNativeAd exists and then holds no ad entry.
        // The check runs again on each change of the signed-in user (the session's state flow hands
        // the current user first), so a login or a purchase while the list is open is followed; a
        // failure to reach the session ends the watch, as a failed check is ignored.
        viewModelScope.launch {
            runCatching {
                @Suppress("DEPRECATION")
                MelberaLoginManager.getInstance().SessionV2().melberaUserDataState().collect { checkAvailability() }
            }
        }

        viewModelScope.launch {
            fetchList(false)?.let { items ->
                mutableState.update { current -> current.copy(entityList = items) }
            }
        }
    }

    /**
     * start and count are positions in entityList; with the ad entry at index 25, start 30 sets
     * showStickyAd if stickyNativeAd is non-null, and start 10 with count 20 covers index 25, so
     * AdEntryShown is sent.
     */
    fun onScroll(start: Int, count: Int) {
        lastStart = start
        lastCount = count
        val dataList = stateHolder.value.entityList

        val adObj = stateHolder.value.stickyNativeAd

        val adIndex = dataList.indexOfFirst { it is NativeAdEntry }

        // The sticky ad is shown once the list has scrolled past the inline ad entry
        val pastAd = stateHolder.value.isAdEnabled() && adIndex != -1 && start >= adIndex

        val item = dataList.subList(minOf(start, dataList.size), minOf(start + count, dataList.size))

        val adVisible = item.any { it is NativeAdEntry }

        if (pastAd && adObj != null) {
            mutableState.update { current -> current.copy(showStickyAd = true) }
        } else {
            mutableState.update { current -> current.copy(showStickyAd = false) }
        }

        if (adVisible) {
            sendEffect(AdEntryShown)
        }
    }

    /**
     * Opens the item first, which starts its list load, and then requests ads; LOAD_ADS does
     * nothing if a file ad and a sticky ad are already held.
     */
    fun openItem(item: FileItem, sortOrder: SortOrder) {
        reduce(UpdateFileList(item, null), mutableState.value)
        reduce(ItemListCommand.LOAD_ADS, mutableState.value)
    }

    /**
     * Cancelling the watchers keeps them from dispatching RESET_ADS after clearing; both ads are
     * then handed to AdManager.destroy.
     */
    override fun onCleared() {
        super.onCleared()
        loadJobs.forEach { it.cancel() }
        loadJobs.clear()

        stateHolder.value.fileNativeAd?.let { AdManager.destroy(it) }
        stateHolder.value.stickyNativeAd?.let { AdManager.destroy(it) }
    }

    /**
     * The premium flag is stored first; premium users get inline ad entries removed, others get an
     * ad load request.
     */
    suspend fun checkAvailability() {
        runCatching {
            val isPremium = premiumChecker.isPremium()
            reduce(UpdatePaidUserState(isPremium), mutableState.value)
            if (isPremium) {
                reduce(HideAds, mutableState.value)
            } else {
                reduce(ItemListCommand.LOAD_ADS, mutableState.value)
            }
        }.onFailure { error ->
            error.message
            TorteDorAndroid.instance
        }
    }

    suspend fun loadFile(): NativeAd? {
        val format = placement
        val ni = NativeAd(format.getLabel(TorteDorAndroid.instance))
        // This flag controls only the analytics events; the load is attempted either way.
        val shouldLoad = AdManager.isAdsAvailable()

        if (shouldLoad) {
            AdAnalytics.sendNativeEvent(format, "load_try", null, null, null, null, 60)
        }

        val result = withContext(Dispatchers.IO) { ni.load() }
        when (result) {
            is AdLoaded -> AdAnalytics.sendNativeEvent(
                format,
                "load_succ",
                null, null,
                result.metaData, null, 44,
            )
            is AdLoadFailed -> {
                // Failures with code -3 are not reported
                if (shouldLoad && result.code != -3) {
                    AdAnalytics.sendNativeEvent(
                        format,
                        "load_fail",
                        null, result.code,
                        result.metaData, null, 36,
                    )
                }
            }
        }

        // Registered whether the load succeeded or failed; once awaitExpiration returns, RESET_ADS
        // drops both ads and triggers a fresh load.
        loadJobs.add(viewModelScope.launch {
            ni.awaitExpiration()
            dispatch(ItemListCommand.RESET_ADS)
        })

        return when (result) {
            is AdLoaded -> result.ad
            is AdLoadFailed -> null
        }
    }

    // Returns null when a newer request or another view type has superseded this one
    suspend fun fetchList(
        isUpdated: Boolean,
        isFirst: FileItem? = stateHolder.value.currentItem,
        lastFile: NativeAd? = stateHolder.value.fileNativeAd,
        sort: ThumbnailSize = mode,
        start: Int = requestId,
    ): List<ListEntry>? {
        // Any failure while loading or mapping becomes an empty list. That result still passes the
        // staleness check below, so it replaces the shown list.
        val entries = runCatching {
            val files = withContext(Dispatchers.IO) { fileListRepository.load(FileListRequest(isFirst)) }
            val adPosition = withContext(Dispatchers.IO) { adPositionProvider.a() }
            val mapped = files.map { entryMapper.toEntry(it) }
            // The position must fall strictly inside the list: with position 25, 26 entries put
            // the ad at index 25 before the last file, while 25 entries get no ad.
            val hasRoom = mapped.size > adPosition
            val isDetail = sort == ThumbnailSize.DETAIL
            // The inline native ad is only placed in the detail view
            if (stateHolder.value.isAdEnabled() && isDetail && hasRoom && lastFile != null) {
                val withAd = ArrayList<ListEntry>(mapped)
                withAd.add(adPosition, NativeAdEntry(lastFile))
                withAd.toList()
            } else {
                mapped
            }
        }.getOrDefault(emptyList())

        // For example, a load launched with id 3 returns null if another OpenItem has since raised
        // requestId to 4; callers then leave entityList as it is.
        return if (requestId == start && sort == mode) entries else null
    }

    override fun reduce(core: ItemListIntent, it: ItemListState) {
        when (core) {
            is UpdateFileList -> {
                // The new id is stored both here and in state, and is passed to fetchList so its
                // result can be checked against later opens.
                val id = requestId + 1
                requestId = id
                mutableState.update { current -> current.copy(currentItem = core.parentFileItem, requestId = id) }
                viewModelScope.launch {
                    // Uses the fileNativeAd of the state snapshot handed to reduce, not the value
                    // at the time the load finishes.
                    fetchList(true, core.parentFileItem, it.fileNativeAd, mode, id)?.let { items ->
                        mutableState.update { current -> current.copy(entityList = items) }
                        sendEffect(ClearSelectionAction.INSTANCE)
                        core.scrollLocation?.let { scroll -> sendEffect(ScrollToLocationAfterUpdate(scroll.position, scroll.offset)) }
                    }
                }
            }
            is ChangeViewMode -> {
                mode = core.viewMode
                viewModelScope.launch {
                    fetchList(false, it.currentItem, it.fileNativeAd, core.viewMode)?.let { items ->
                        mutableState.update { current -> current.copy(entityList = items, viewMode = core.viewMode) }
                        sendEffect(ScrollToLocationAfterUpdate(core.scrollPosition, core.scrollOffset))
                    }
                }
            }
            // start defaults to the current requestId, so a refresh is dropped only if an OpenItem
            // or view type change happens while it loads.
            ItemListCommand.REFRESH -> {
                viewModelScope.launch {
                    fetchList(false, it.currentItem, it.fileNativeAd)?.let { items ->
                        mutableState.update { current -> current.copy(entityList = items) }
                    }
                }
            }
            ItemListCommand.LOAD_ADS -> {
                viewModelScope.launch {
                    // Checks the snapshot handed to reduce, so each slot's ad is loaded only when
                    // that snapshot holds none.
                    if (it.fileNativeAd == null) {
                        val nativeAd = loadFile()
                        if (nativeAd != null) {
                            mutableState.update { current -> current.copy(fileNativeAd = nativeAd) }
                        }
                    }
                    if (it.stickyNativeAd == null) {
                        val stickyAd = loadFile()
                        if (stickyAd != null) {
                            mutableState.update { current -> current.copy(stickyNativeAd = stickyAd) }
                        }
                    }
                }
            }
            is HideAds -> {
                // Only removes ad entries from the list; the held ad objects stay in state.
                viewModelScope.launch {
                    mutableState.update { current ->
                        current.copy(entityList = current.entityList.filterNot { entry -> entry is NativeAdEntry })
                    }
                }
            }
            ItemListCommand.RESET_ADS -> {
                // Cancels every pending watcher so that older ads cannot trigger another reset.
                for (job in loadJobs) {
                    job.cancel()
                }
                // Both slots are cleared before LOAD_ADS is dispatched, because LOAD_ADS skips
                // loading a slot while it is set.
                stateHolder.value.fileNativeAd?.let { ad -> AdManager.destroy(ad) }
                stateHolder.value.stickyNativeAd?.let { ad -> AdManager.destroy(ad) }
                mutableState.update { current -> current.copy(fileNativeAd = null, stickyNativeAd = null) }
                dispatch(ItemListCommand.LOAD_ADS)
            }
            is UpdatePaidUserState -> {
                mutableState.update { current -> current.copy(isPremium = core.isPaidUser) }
            }
            // the list changed or scrolling stopped: the sticky ad follows the visible rows again
            ViewEvent.INITIAL -> onScroll(lastStart, lastCount)
        }
    }
}
