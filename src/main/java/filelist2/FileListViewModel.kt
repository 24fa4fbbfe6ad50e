/*
 * Holds the file list screen's state and turns events into state changes, mostly inside coroutines
 * on viewModelScope. On creation it checks whether the user is paid, stores that flag, then
 * dispatches either RefreshUserState or PaywallAction.Paid. Paid loads a native ad if none is
 * stored, and UpdateFileList reads, converts and may splice that ad into the list. Jobs from ad
 * loading sit in a shared list that Expired and onCleared cancel, and onCleared also destroys any
 * stored ads.
 */
package filelist2

import ad.model.AdManager
import ad.model.NativeAd
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import binder.ListEntry
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import com.dorvira.example.data.FileItem
import converter.ItemConverter
import domain.AdLoadResult
import domain.FileDataSource
import domain.FileRequest
import domain.PermissionChecker
import event.EventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.storage2.ScrollLocation
import app.storage2.ViewMode
import usecase.FileSorter

/**
 * Starts with an empty list in DETAIL mode, every nullable field null and every flag false.
 */
class FileListViewModel : BaseViewModel<FileListEvent, FileListState>(
    FileListState(emptyList(), ViewMode.DETAIL, null, null, null, false, false, false)
) {
    private val fileDataSource: FileDataSource = FileDataSource()
    private val fileSorter: FileSorter = FileSorter()
    private val itemConverter: ItemConverter = ItemConverter()
    private val permissionChecker: PermissionChecker = PermissionChecker()
    private val eventHandler: EventHandler = EventHandler()
    /**
     * Filled by initialize; Expired cancels these jobs but keeps them listed, while onCleared
     * cancels and then empties the list.
     */
    private val jobs: MutableList<Job> = mutableListOf()

    init {
        viewModelScope.launch {
            refreshUserState()
        }

        viewModelScope.launch {
        }
    }

    /**
     * Reduce event
     */
    override fun reduceEvent(event: FileListEvent, state: FileListState) {
        when (event) {
            is UpdateFileList -> {
                viewModelScope.launch {
                    // The new folder is passed explicitly because state still holds the old one,
                    // while ad and view mode default to the current state.
                    val entityList = loadFiles(refresh = true, parentFileItem = event.parentFileItem)
                    _state.update {
                        it.copy(entityList = entityList, parentFileItem = event.parentFileItem)
                    }
                }
            }

            PaywallAction.Idle -> {
                viewModelScope.launch {
                }
            }

            is ChangeViewMode -> {
                viewModelScope.launch {
                }
            }

            PaywallAction.Paid -> {
                viewModelScope.launch {
                    // Reads the snapshot passed to reduceEvent, so a new ad is loaded only when
                    // none was stored at dispatch time.
                    if (state.fileNativeAd == null) {
                        // A failed load gives null, which ends the coroutine without changing
                        // state.
                        val nativeAd = initialize() as? NativeAd ?: return@launch
                        _state.update { it.copy(fileNativeAd = nativeAd) }
                    }
                }
            }

            PaywallAction.Expired -> {
                // 모든 작업 중지
                jobs.forEach { it.cancel() }

                // 상태 초기화
                _state.update {
                    // Drops both ad references, so a later Paid event finds fileNativeAd null and
                    // loads again.
                    it.copy(fileNativeAd = null, stickyNativeAd = null)
                }
                sendEvent(PaywallAction.Paid)
            }

            is RefreshUserState -> {
                viewModelScope.launch {
                }
            }

            is UpdatePaidUserState -> {
                // Runs without a coroutine, so the next reduceEvent in refreshUserState already
                // sees the new flag.
                _state.update {
                    it.copy(isPaidUser = event.isPaidUser)
                }
            }
        }
    }

    /**
     * Refresh user state
     */
    private suspend fun refreshUserState() {
        // Any throwable from the check or the dispatches is swallowed, leaving state as it was.
        try {
            val isPaidUser = permissionChecker.check()
            reduceEvent(UpdatePaidUserState(isPaidUser), _state.value)
            if (isPaidUser) {
                reduceEvent(RefreshUserState.instance, _state.value)
            } else {
                reduceEvent(PaywallAction.Paid, _state.value)
            }
        } catch (e: Throwable) {
            // 실패는 무시
        }
    }

    /**
     * Initialize
     */
    suspend fun initialize(): Any? {
        // The ad unit id comes from the app's string resources.
        val nativeAd = NativeAd(TorteDorAndroid.instance.getString(R.string.max_native_unit_id))
        // Loading runs on the IO dispatcher; the function then resumes in the caller's context.
        val result = withContext(Dispatchers.IO) {
            nativeAd.load()
        }
        jobs.add(viewModelScope.launch {
        })
        return when (result) {
            is AdLoadResult.Success -> result.value
            is AdLoadResult.Failure -> null
        }
    }

    /**
     * Load files
     */
    private suspend fun loadFiles(
        refresh: Boolean,
        parentFileItem: FileItem? = state.value.parentFileItem,
        nativeAd: NativeAd? = state.value.fileNativeAd,
        viewMode: ViewMode = state.value.viewMode,
    ): List<ListEntry> = runCatching {
        // Inside runCatching, so any failure while reading or converting yields an empty list.
        val fileItems = fileDataSource.readFiles(FileRequest(parentFileItem))
        val adPosition = fileSorter.getNativeAdPosition()
        val entityItems = fileItems.map { itemConverter.convert(it) }

        // 상세 보기에서 목록이 광고 위치보다 길면 그 위치에 네이티브 광고 삽입
        if (
            state.value.isVisibleLimit() &&
            viewMode == ViewMode.DETAIL &&
            entityItems.size > adPosition &&
            nativeAd != null
        ) {
            // With 10 entries and adPosition 3, the ad lands at index 3 and the list grows to 11;
            // a 3-entry list gets no ad because size must exceed the position.
            entityItems.toMutableList().apply {
                add(adPosition, ListEntry.Ad(nativeAd))
            }.toList()
        } else {
            entityItems
        }
    }.getOrDefault(emptyList())

    /**
     * Update list
     */
    fun updateList(
        parentFileItem: FileItem,
        scrollLocation: ScrollLocation?,
    ) {
        // Each reduceEvent receives the current state, and each branch starts its own coroutine.
        reduceEvent(UpdateFileList(parentFileItem, scrollLocation), _state.value)
        reduceEvent(PaywallAction.Paid, _state.value)
    }

    /**
     * Update item range
     */
    fun updateItemRange(positionStart: Int, itemCount: Int) {
        val entityList = state.value.entityList
        val stickyNativeAd = state.value.stickyNativeAd
        // With an ad at index 5, positionStart 7 makes this true when isVisibleLimit holds; with
        // no ad the index is -1 and it stays false.
        val hasPassedAdIndex = entityList.indexOfFirst { it is ListEntry.Ad }.let {
            state.value.isVisibleLimit() && it != -1 && positionStart >= it
        }
        // positionStart + itemCount must not exceed the list size, or subList throws.
        entityList.subList(positionStart, positionStart + itemCount).any { item ->
            item is ListEntry.Ad
        }.also { hasVisibleAd ->
            // 광고 로딩 플래그 업데이트
            _state.update {
                // True only when the range starts at or after the ad and a sticky ad exists.
                it.copy(isNativeAdLoading = hasPassedAdIndex && stickyNativeAd != null)
            }

            // 표시 범위에 광고가 있으면 스크롤 위치 재설정
            if (hasVisibleAd) {
                sendEffect(ResetScrollPosition.instance)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // 모든 작업 취소
        jobs.forEach { it.cancel() }
        // Cleared after cancelling, so no cancelled job stays referenced.
        jobs.clear()

        // 광고 정리
        state.value.fileNativeAd?.let { AdManager.destroy(it) }
        // Each stored ad is handed to AdManager.destroy when the view model is cleared.
        state.value.stickyNativeAd?.let { AdManager.destroy(it) }
    }
}
