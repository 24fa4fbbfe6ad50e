/*
 * Adapter that supplies rows for file browsing, showing each FileEntry either as a detail row or
 * as a grid cell depending on displayMode, with NativeAdEntry items shown as ad banners in detail
 * mode only. getView asks getViewKind for the row kind and reuses convertView only when its tagged
 * holder matches that kind; otherwise it inflates a fresh view through createView or the ad
 * layout. It then binds through bindDetails (checkbox, thumbnail, name, size and date) or
 * bindNativeAd. Selection lives in selectedItems, which clearSelection and any changing setItems
 * empty, and which setItems can partly restore from filterPaths. Each holder's type is overwritten
 * with the row position on every bind, so the static helpers can map a view back to its position.
 */
package app.filelist

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import com.dorvira.example.data.FileItem

import ad.model.AdManager
import ad.model.NativeAdBinder
import app.storage2.CacheKey
import app.storage2.ViewMode
import entries.FileEntry
import entries.FileSelectionItem
import entries.ListEntry
import entries.LockedListItem
import entries.NativeAdEntry
import entries.ThumbnailEntry
import loading.LoadCallback
import app.explorer2.ExplorerMenuFragment
import app.files.FileUtils
import app.files.SupportedFormats
import app.imageconfig.ImageRequestHelper
import imageconfig.ThumbOptions
import job.state.ImageLog
import app.media.LoadItem
import app.media.ThumbnailItem
import reporting.ErrorReporter
import event.storage.ActiveSession
import app.util3.AppUtils
import java.io.File
import java.text.NumberFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque

class FileListAdapter(activity: Activity) : BaseAdapter() {

    /**
     * Kept as the activity; used for the inflater service, string resources and colors.
     */
    private val context: Context = activity
    private var items = listOf<ListEntry>()
    /**
     * Selected entries in insertion order, so getSelectedFiles returns them in the order they were
     * added; the value is the entry's position when setItems restored it.
     */
    private val selectedItems = LinkedHashMap<ListEntry, Int>()
    /**
     * Paths or names to re-select on the next setItems call that changes the list; that call
     * always resets it to empty, so it applies only once.
     */
    private var filterPaths: Set<String> = emptySet()
    /**
     * Created ad views keyed by System.identityHashCode of the ad object, so rebinding the same ad
     * reuses its view instead of building a new one.
     */
    private val nativeAdViews = LinkedHashMap<Int, View>()

    private var displayMode = ViewMode.DETAIL
    /**
     * When non-empty, names get a highlighted match and detail rows show the parent path.
     */
    private var filterText: String = ""
    private val resources = activity.resources
    /**
     * Checkboxes are shown only while this is true, and ad frames are hidden while it is true.
     */
    private var selectionMode = false
    /**
     * Positions of file rows drawn INVISIBLE, so they keep their space in the layout.
     */
    private var hiddenPositions = listOf<Int>()
    /**
     * Assigned in the init block together with thumbOptions.
     */
    private val imageLoader: ImageRequestHelper
    private val thumbOptions: ThumbOptions
    private val packageManager = activity.packageManager

    var adManager: ExplorerMenuFragment? = null

    /**
     * Notifying redraws every row, so checkboxes and activated states drop their selection.
     */
    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Builds a file row or grid cell and stores its holder in the view tag, with the position in
     * holder.type; returns null for NATIVE_AD because getView inflates ad rows itself.
     */
    fun createView(viewKind: ListViewType, position: Int): View? {
        val inflater: LayoutInflater
        when (viewKind) {
            ListViewType.FILE_DETAIL -> {
                inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
                // Inflated with a null parent, so the row's root layout params from the XML are
                // not applied.
                val view = inflater.inflate(R.layout.list_item_file_list, null)
                val holder = GridViewHolder(
                    view.findViewById(R.id.cbListSelect),
                    view.findViewById(R.id.ivListIcon),
                    view.findViewById(R.id.tvListFileName),
                    view.findViewById(R.id.tvListFilePath),
                    view.findViewById(R.id.tvListSize),
                    view.findViewById(R.id.tvListDate)
                )
                holder.type = position
                view.tag = holder
                return view
            }
            ListViewType.FILE_GRID -> {
                inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
                val view = inflater.inflate(R.layout.grid_item_file_list, null)
                val holder = GalleryViewHolder(
                    view.findViewById(R.id.cbGridSelect),
                    view.findViewById(R.id.ivGridIcon),
                    view.findViewById(R.id.tvGridFileName)
                )
                holder.type = position
                view.tag = holder
                return view
            }
            ListViewType.NATIVE_AD -> {
                ImageLog.log("네이티브 광고 타입일때 파일 뷰 홀더를 만들 수 없습니다")
            }
        }
        return null
    }

    /**
     * A copy, so later changes to the selection do not affect the returned list.
     */
    fun getSelectedFiles() : List<ListEntry> {
        return selectedItems.keys.toList()
    }

    /**
     * Counts selected LockedListItem entries, the type bindDetails renders as folders.
     */
    fun countFolders(): Int {
        return selectedItems.keys.count { it is LockedListItem }
    }

    /**
     * In DETAIL mode, file entries map to FILE_DETAIL and ads to NATIVE_AD; in BIGICON and LIST
     * modes, file entries map to FILE_GRID, while ads only get a log call and end up null.
     */
    fun getViewKind(item: ListEntry): ListViewType? {

        when (displayMode) {
            ViewMode.DETAIL -> {
                if (item is FileEntry) {
                    return ListViewType.FILE_DETAIL
                } else if (item is NativeAdEntry) {
                    return ListViewType.NATIVE_AD
                }
            }
            ViewMode.BIGICON, ViewMode.LIST -> {
                if (item is FileEntry) {
                    return ListViewType.FILE_GRID
                } else if (item is NativeAdEntry) {
                    androidx.media3.common.t_2.h("그리드 모드에선 네이티브 광고를 표시하지 않습니다")
                }
            }
        }
        // Reached for ads in grid modes and for any entry that is neither FileEntry nor
        // NativeAdEntry.
        return null
    }

    override fun getCount() = items.size

    override fun getItem(position: Int): Any? {
        return items.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per enum value, so the ordinal returned by getItemViewType stays within the
     * count the AdapterView expects.
     */
    override fun getViewTypeCount() = ListViewType.values().size

    override fun getItemViewType(position: Int): Int {
        val entry = items[position]
        // Relies on getViewKind giving a non-null kind for every item in the current list.
        return getViewKind(entry)!!.ordinal
    }

    /**
     * True when every file entry except the up-directory entry is selected, and also true when no
     * such entry exists; e.g. items [up, a, b] with only a selected gives false.
     */
    fun allFilesSelected(): Boolean {
        //전체 선택 여부 확인 (상위 폴더 제외)
        val allItems = items.filterIsInstance<FileEntry>()
        val fileEntries: List<FileEntry> = allItems.filter {
            if (it is LockedListItem && it.isUpDirectory) {
                false
            } else {
                true
            }
        }
        return if (fileEntries.isEmpty()) {
            true
        } else {
            fileEntries.all { selectedItems.containsKey(it) }
        }
    }

    /**
     * Sets the icon, content description and thumbnail for one entry; when cancelOnly is true it
     * skips the cancel-and-retag step and only shows a bitmap already held in the cache, without
     * starting a load.
     */
    fun loadThumbnail(thumbView: ImageView, fileItem: FileEntry, cancelOnly: Boolean) {
        var drawImage = 0
        val openApk: PackageInfo?
        val apk: ApplicationInfo?

        val extension = fileItem.extension()

        //이미 로딩 중인 아이템 제거 및 태그 저장
        if (!cancelOnly) {
            // The view's tag holds the entry it last showed; a recycled view may still have a load
            // pending for that old entry.
            val prev = thumbView.tag as? FileEntry
            if (prev != null) {
                if (prev is FileSelectionItem) {
                    val session = ActiveSession.current()
                    if (session != null) {
                        // A request carrying the old entry's index is built so the matching queued
                        // request can be removed from the session's task queue.
                        val request: LoadItem = ThumbnailItem()
                        request.index = prev.index
                        val queue = session.taskQueue as LinkedBlockingDeque<LoadItem>?
                        queue?.remove(request)
                    }
                } else if (prev is ThumbnailEntry) {
                    LoadCallback.getInstance().cancelTask(prev.localPath)
                }
            }
            // Tagging the view with the new entry lets the next call cancel this entry's load.
            thumbView.tag = fileItem
        }

        thumbView.scaleType = ImageView.ScaleType.CENTER_CROP
        val context = this.context
        when (displayMode) {
            // Folders and the up-directory get a fixed drawable here; a non-zero drawImage later
            // skips the thumbnail path. LIST mode matches neither branch, so drawImage stays 0 and
            // the content description is left unchanged.
            ViewMode.DETAIL ->
                if (fileItem is LockedListItem && fileItem.isUpDirectory) {
                    drawImage = R.drawable.ic_list_upper
                    thumbView.contentDescription = context.resources.getString(R.string.upper_folder_desc)
                } else if (fileItem is LockedListItem) {
                    drawImage = R.drawable.ic_list_dir
                    thumbView.contentDescription = context.resources.getString(R.string.folder_desc)
                } else {
                    thumbView.contentDescription = context.resources.getString(R.string.file_desc)
                }
            ViewMode.BIGICON ->
                if (fileItem is LockedListItem && fileItem.isUpDirectory) {
                    drawImage = R.drawable.ic_grid_upper
                    thumbView.contentDescription = context.resources.getString(R.string.upper_folder_desc)
                } else if (fileItem is LockedListItem) {
                    drawImage = R.drawable.ic_grid_dir
                    thumbView.contentDescription = context.resources.getString(R.string.folder_desc)
                } else {
                    thumbView.contentDescription = context.resources.getString(R.string.file_desc)
                }
            else -> {
            }
        }

        thumbView.setBackgroundResource(R.drawable.border_list_thumb_transparent)

        //그리드 or 리스트 아이콘
        if (drawImage == 0) {
            val rawIcon = FileUtils.getIconResId(displayMode, extension)
            // Lowercasing with Locale.ENGLISH keeps the extension match independent of the device
            // language.
            if (SupportedFormats.SUPPORTED_VIDEO_EXTENSIONS.contains(extension.lowercase(Locale.ENGLISH))
             || SupportedFormats.SUPPORTED_IMAGE_EXTENSIONS.contains(extension.lowercase(Locale.ENGLISH))
            ) {
                // The extension icon is shown first as a placeholder until a thumbnail replaces
                // it.
                thumbView.setImageResource(rawIcon)
                if (cancelOnly) {
                    if (fileItem is FileSelectionItem) {
                        val item = fileItem
                        val session = ActiveSession.current()
                        val fileInternalIndex = item.internalPath
                        val thumbKey = item.timestamp
                        val result = ThumbnailCallback(thumbView, fileItem, true)
                        // Without an active session or a resolved path, the method returns with
                        // only the placeholder shown.
                        val resolvedPath = session?.resolvePath(fileInternalIndex) ?: return
                        // The cache key pairs the resolved path with the item's timestamp, so a
                        // cached bitmap is used only for the same file version.
                        val canceled = LoadCallback.getInstance().holder.get(
                            CacheKey(resolvedPath, thumbKey)
                        )
                        if (canceled != null) {
                            result.onBitmapLoaded(canceled)
                        }
                    } else if (fileItem is ThumbnailEntry) {
                        val helper = LoadCallback.getInstance()
                        val filePath = fileItem.localPath
                        val thumbKey = fileItem.timestamp
                        val result = ThumbnailCallback(thumbView, fileItem, true)
                        val canceled = helper.holder.get(
                            CacheKey(filePath, thumbKey)
                        )

                        if (canceled != null) {
                            result.onBitmapLoaded(canceled)
                        }
                    }

                } else {
                    val loader = com.google.android.exoplayer2.video.n(fileItem, thumbView, this, 21)
                    // A view not measured yet has zero width or height, so the loader is posted to
                    // run after layout; otherwise it runs at once.
                    if (thumbView.measuredWidth == 0 || thumbView.measuredHeight == 0) {
                        thumbView.post(loader)
                    } else {
                        loader.run()
                    }
                }
                // Returning keeps the placeholder from being overwritten by the generic icon
                // below.
                return
            } else if ("apk".equals(extension, ignoreCase = true)) {
                val path = fileItem.getPath()
                val packageManager = this.packageManager

                // Reads the archive without installing it; if parsing fails, the generic extension
                // icon is used.
                openApk = packageManager.getPackageArchiveInfo(path, 0)
                apk = openApk?.applicationInfo
                if (apk != null) {
                    // Pointing both source dirs at the archive lets loadIcon read the icon from
                    // the uninstalled file.
                    apk.sourceDir = path
                    apk.publicSourceDir = path
                    thumbView.setImageDrawable(apk.loadIcon(packageManager))
                    return
                }
            }
            thumbView.setImageResource(rawIcon)
        } else {
            thumbView.setImageResource(drawImage)
        }
    }

    /**
     * Runs only when the new list differs from the current one by equals; passing an equal list
     * keeps both the selection and filterPaths.
     */
    fun setItems(newItems: List<ListEntry>) {
        if (items != newItems) {
            items = newItems
            selectedItems.clear()
            if (filterPaths.isNotEmpty()) {
                //특정 Path 또는 이름의 항목만 선택 상태로 복구
                items.forEachIndexed { index, item ->
                    if (item !is FileEntry) {
                        return@forEachIndexed
                    }
                    if (filterPaths.contains(item.getPath()) ||
                        filterPaths.contains(item.name())) {
                        // An entry is re-selected when either its full path or its bare name is in
                        // filterPaths.
                        selectedItems.put(item, index)
                    }
                }
            }
            filterPaths = emptySet()
            notifyDataSetChanged()
        }
    }

    //체크박스 설정
    fun bindCheckBox(
        position: Int,
        fileItem: FileEntry,
        view: View,
        checkBox: CheckBox
    ) {
        // Detaching the listener first stops the recycled checkbox's old listener from firing
        // while isChecked is set for the new entry.
        checkBox.setOnCheckedChangeListener(null)
        if (selectionMode) {
            // The up-directory row never shows a checkbox, so it cannot enter the selection.
            if (fileItem is LockedListItem && fileItem.isUpDirectory) {
                checkBox.visibility = View.GONE
            } else {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = selectedItems.containsKey(fileItem)
                checkBox.setOnCheckedChangeListener(
                    SelectionToggleListener(
                        view,
                        this,
                        position,
                        checkBox
                    )
                )
                checkBox.setOnLongClickListener(CheckOnLongClickListener(checkBox))
            }
        } else {
            checkBox.visibility = View.GONE
        }
    }

    fun bindName(
        entry: FileEntry,
        nameView: TextView
    ) {
        // Case-insensitive match in the default locale, highlighting the first match only; e.g.
        // name "Report.pdf" with filter "port" finds index 2 and colors characters 2 up to 6.
        if (filterText.isNotEmpty()) {
            val file = entry.name()
            val lowerCase = file.lowercase(Locale.getDefault())
            val searchKeyword = filterText.lowercase(Locale.getDefault())
            val indexOf = lowerCase.indexOf(searchKeyword, 0, false)
            if (indexOf != -1 && filterText.isNotEmpty()) {
                val span = SpannableStringBuilder(file)
                span.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.add_mode_status_count)),
                    indexOf,
                    indexOf + filterText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                nameView.text = span
            } else {
                nameView.text = file
            }
        } else {
            nameView.text = entry.name()
        }
    }

    /**
     * Dispatches on the holder type: GridViewHolder is the detail row and GalleryViewHolder the
     * grid cell.
     */
    fun bindDetails(position: Int, view: View, entry: FileEntry, holder: BaseViewHolder) {
        when {
            holder is GridViewHolder -> {
                // The holder's date view receives the parent path, and its info view the modified
                // date.
                val prettyPath = holder.date
                val modified = holder.info
                val size = holder.size

                bindCheckBox(position, entry, view, holder.checkBox)
                // The activated state mirrors selection, so a selected row is drawn highlighted.
                view.isActivated = selectedItems.containsKey(entry)

                val thumbView: ImageView = holder.icon
                loadThumbnail(thumbView, entry, false)
                // Dimmed entries are drawn at half opacity.
                thumbView.alpha = if (entry.isDimmed()) 0.5f else 1.0f

                bindName(entry, holder.name)

                //파일 디테일 정보 채우기
                if (entry is LockedListItem && entry.isUpDirectory) {
                    //상위폴더
                    size.visibility = View.GONE
                    modified.visibility = View.GONE
                } else {
                    size.visibility = View.VISIBLE
                    modified.visibility = View.VISIBLE
                    if (entry is LockedListItem) {
                        //폴더
                        val items = entry.childCount
                        // Folder size is the child count as a plural string, with the number
                        // grouped by Locale.US; e.g. 1234 becomes "1,234".
                        size.text = resources.getQuantityString(
                            R.plurals.folder_desc, items,
                            NumberFormat.getNumberInstance(Locale.US).format(items.toLong())
                        )
                    } else {
                        //파일
                        entry.getSize().let {
                            size.text = AppUtils.formatFileSize(it)
                        }
                    }
                    modified.text = AppUtils.formatDate(entry.lastModified())
                }

                // The parent path is shown only while filtering, so each filtered row shows the
                // folder holding it.
                if (filterText.isNotEmpty()) {
                    prettyPath.visibility = View.VISIBLE
                    prettyPath.text = AppUtils.getParentPath(entry.getPath(), File.separatorChar)
                } else {
                    prettyPath.visibility = View.GONE
                }
            }
            holder is GalleryViewHolder -> {

                bindCheckBox(position, entry, view, holder.checkBox)
                view.isActivated = selectedItems.containsKey(entry)

                val imageview = holder.thumbnail
                loadThumbnail(imageview, entry, false)
                imageview.alpha = if (entry.isDimmed()) 0.5f else 1.0f

                bindName(entry, holder.title)
            }
            holder is FrameViewHolder -> {
            }
        }
    }

    /**
     * Ad views are cached per ad object; a cached view is moved into the current container, and
     * only views created without error are stored.
     */
    fun bindNativeAd(entry: NativeAdEntry, holder: FrameViewHolder) {
        val container = holder.frame
        container.removeAllViews()
        val ad = entry.ad
        val adKey = System.identityHashCode(ad)

        var adView = nativeAdViews[adKey]

        if (adView != null) {
            // A view can have only one parent, so it is removed from its old parent before being
            // added; if the container is not attached yet, the move waits for attachment.
            if (container.isAttachedToWindow) {
                (adView.parent as? ViewGroup)?.removeAllViews()
                container.addView(adView)
            } else {
                container.addOnAttachStateChangeListener(ReparentOnAttachListener(container, adView))
            }
            return
        }

        val appContext = TorteDorAndroid.instance
        val binder = NativeAdBinder()

        adView = try {
            AdManager.flow
            AdManager.createNativeAdView(appContext, ad, binder)
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
            null
        }

        if (adView != null) {
            nativeAdViews[adKey] = adView
            container.addView(adView)
        }
    }

    /**
     * The convertView is reused only when its tag holds the holder class for the row's kind;
     * otherwise a new view is inflated.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val kind = getViewKind(item)
        var view: View? = convertView
        var rebindView = view?.let { (it.tag as? BaseViewHolder) } ?: null

        val sameKind = when (kind) {
            ListViewType.FILE_DETAIL -> rebindView != null && rebindView is GridViewHolder
            ListViewType.FILE_GRID -> rebindView != null && rebindView is GalleryViewHolder
            ListViewType.NATIVE_AD -> rebindView != null && rebindView is FrameViewHolder
            else -> {
                return null!!
            }
        }

        if (!sameKind) {
            if (kind == ListViewType.NATIVE_AD) {
                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = layoutInflater.inflate(R.layout.view_holder_native_banner, null)
                val frameLayout = view.findViewById<FrameLayout>(R.id.native_ad_view_container)
                val newHolder = FrameViewHolder(frameLayout)
                // The holder records the position it was created for; it is overwritten on every
                // bind below.
                newHolder.type = position
                view.tag = newHolder
            } else {
                view = createView(kind!!, position)
            }
        }

        rebindView = view!!.tag as BaseViewHolder

        //아이템 숨김 처리
        if (item is FileEntry) {
            // Only file rows are hidden or shown by position; ad rows keep their visibility.
            if (hiddenPositions.contains(position)) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
            }
        }

        val allHolders = view.tag
        val holder = if (allHolders is FrameViewHolder) {
            allHolders
        } else {
            null
        }

        if (holder != null) {
            // Ads are shown only in DETAIL mode outside selection mode.
            val adEnabled = displayMode == ViewMode.DETAIL && !selectionMode
            holder.frame.visibility = if (adEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        try {
            // Updated on every bind because a reused view can move to a different position.
            rebindView.type = position
            when (item) {
                is FileEntry -> {
                    bindDetails(position, view, item, rebindView)
                }
                is NativeAdEntry -> {
                    bindNativeAd(item, rebindView as FrameViewHolder)
                }
            }
        } catch (e: Exception) {
            e.toString()
            // Binding errors are reported and not rethrown, so the view is still returned for this
            // position.
            ErrorReporter.getInstance().report(e)
            TorteDorAndroid.instance
        }

        return view
    }

    companion object {
        @JvmStatic
        fun isSameItem(view1: View, view2: View): Boolean {
            val pos1 = getPosition(view1)
            val pos2 = getPosition(view2)

            TorteDorAndroid.instance
            return pos1 != -1 && pos1 == pos2
        }

        @JvmStatic
        fun getPosition(view: View): Int {
            val tagHolder = view.tag as? BaseViewHolder
            return tagHolder?.type ?: -1
        }

        @JvmStatic
        fun toggleCheck(view: View) {
            val rebindView = view.tag as? BaseViewHolder
            val check = when (rebindView) {
                is GridViewHolder -> rebindView.checkBox
                is GalleryViewHolder -> rebindView.checkBox
                is FrameViewHolder -> return
                null -> return
            }
            check.toggle()
        }
    }

    init {
        // The options passed in are built with caching, center crop and rounded corners turned on.
        thumbOptions = ThumbOptions(ThumbOptions().apply {
            this.cacheEnabled = true
            this.centerCrop = true
            this.roundCorners = true
        })
        imageLoader = ImageRequestHelper.getInstance()
    }
}
