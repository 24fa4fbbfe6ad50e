/*
 * Backs a scrolling file list or grid whose items are file entries mixed with native-ad entries.
 * Each row's layout comes from viewMode and the entry type. Recycled rows are reused only when
 * their tagged holder matches that layout, and each holder records its position so the static
 * helpers can map a row view back to its index. Selection lives in checkedItems, and setItems
 * rebuilds it from excludedPaths, so excludedPaths must be set before the setItems call it should
 * affect. filterText, selectionMode and hiddenPositions change only how rows are drawn, not which
 * rows exist.
 */
package app.ui.filelist;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import ad.data.AdManager;
import ad.data.NativeAd;
import ad.data.NativeAdBinder;

import app.explorer.home.ExplorerMenuFragment;
import app.files2.ExtensionRegistry;
import app.filelist.CheckOnLongClickListener;
import app.filelist.ListViewType;
import app.filelist.SelectionToggleListener;
import app.files2.FileUtils;
import app.media.LoadItem;
import app.media.ThumbnailItem;

import archive.ArchiveManager;



import app.storage2.CacheKey;
import models.ThumbnailSize;

import loading.LoadCallback;
import app.filelist.ThumbnailCallback;

import archive.entries.CompressedFileEntry;
import entries.CloudFileEntry;
import entries.FileEntry;
import archive.entries.DirectoryEntry;
import entries.ListEntry;
import entries.NativeAdEntry;

import util.PathUtils;
import app.util3.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.cache.ImageCache;



import feedback.ToastHelper;


import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;


import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public final class FileListAdapter extends BaseAdapter {

    public final Context activity;
    public List items;
    public ExplorerMenuFragment sortOption;
    /**
     * Maps each checked entry to its index in items (setItems stores Integer indexes). Insertion
     * order is kept, so getSelectedItems returns entries in the order they were checked.
     */
    public final LinkedHashMap checkedItems;
    /** Told of every check box change of a file row (the menu fragment updates its bars). */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Paths or names read once by the next setItems that actually changes the list, to pre-check
     * matching entries; setItems then resets it to the empty set.
     */
    public Set excludedPaths;
    /**
     * Built ad views keyed by System.identityHashCode of their NativeAd, so binding the same ad
     * object again reuses its view instead of building a new one.
     */
    public final LinkedHashMap nativeAdViews;
    /**
     * DETAIL gives list rows; the other two ordinals give grid cells in getViewType, and BIGICON
     * also picks the grid folder drawables in loadThumbnail.
     */
    public ThumbnailSize viewMode;
    /**
     * When true, bindCheckBox shows checkboxes and getView hides native-ad containers.
     */
    public boolean selectionMode;
    /**
     * Non-empty text makes bindName highlight the first match and makes detail rows show the
     * parent path.
     */
    public String filterText;
    public final Resources resources;
    /**
     * File rows at these positions are set INVISIBLE in getView and still keep their space. It
     * starts as the initial empty items list.
     */
    public List hiddenPositions;
    public final PackageManager packageManager;
    public final DisplayImageOptions imageOptions;
    public final ImageLoader imageLoader;
    /** APK icons by path, read once; the explorer clears them when it goes. */
    public final java.util.HashMap iconCache = new java.util.HashMap();

    /**
     * The bare getClass calls act as null checks and throw NullPointerException before any field
     * that depends on a null value is set.
     */
    public FileListAdapter(Activity activity) {
        activity.getClass();
        this.activity = activity;
        this.items = java.util.Collections.EMPTY_LIST;
        this.checkedItems = new LinkedHashMap();
        this.excludedPaths = java.util.Collections.EMPTY_SET;
        this.nativeAdViews = new LinkedHashMap();
        this.viewMode = ThumbnailSize.DETAIL;
        this.filterText = "";
        Resources resources = activity.getResources();
        resources.getClass();
        this.resources = resources;
        this.hiddenPositions = items;
        PackageManager packageManager = activity.getPackageManager();
        packageManager.getClass();
        this.packageManager = packageManager;
        // The options are set up with memory cache, disk cache and orientation handling.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.getClass();
        this.imageLoader = imageLoader;

    }

    /**
     * Returns true only when both views carry holders with the same position. A view without a
     * holder yields -1, which never matches: holders at 3 and 3 give true, while no tag and 3 give
     * false.
     */
    public static boolean isSameItem(View convertView, View targetView) {
        convertView.getClass();
        targetView.getClass();
        int i = getPosition(convertView);
        int i2 = getPosition(targetView);
        TorteDorAndroid instance = TorteDorAndroid.instance;
        return i != -1 && i == i2;
    }

    /**
     * Reads the position stored in the view's ItemViewHolder tag, or returns -1 when the tag is
     * missing or of another type.
     */
    public static int getPosition(View view) {
        view.getClass();
        Object tag = view.getTag();
        ItemViewHolder itemHolder = null;
        if (tag instanceof ItemViewHolder) {
            itemHolder = (ItemViewHolder) tag;
        }

        if (itemHolder != null) {
            return itemHolder.position;
        }

        return -1;
    }

    /**
     * Flips the checkbox of a list or grid row. This fires the listener bindCheckBox attached, if
     * any, so selection updates too. Ad rows are left alone, and any other holder subclass hits
     * the unreachable assertion.
     */
    public static void toggleCheckBox(View view) {
        view.getClass();
        Object tag = view.getTag();
        ItemViewHolder itemHolder = null;
        if (tag instanceof ItemViewHolder) {
            itemHolder = (ItemViewHolder) tag;
        }

        if (itemHolder != null) {
            CompoundButton toggle = null;
            if (itemHolder instanceof ListItemHolder) {
                toggle = ((ListItemHolder) itemHolder).checkBox;
            } else if (itemHolder instanceof GridItemHolder) {
                toggle = ((GridItemHolder) itemHolder).checkBox;
            } else if (!(itemHolder instanceof NativeAdHolder)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            if (toggle != null) {
                toggle.toggle();
            }
        }
    }

    /**
     * Clears every check and redraws, so checkboxes and activated states are rebound from the now
     * empty map.
     */
    public final void clearSelection() {
        this.checkedItems.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Inflates the detail or grid layout, looks up its child views (each getClass throws if an id
     * is missing), then tags the root with a holder that stores the given position. NATIVE_AD only
     * shows a message and returns null, so getView builds ad rows itself and calls this only for
     * file types.
     */
    public final View createItemView(ListViewType viewType, int position) {
        Context context = this.activity;
        switch (viewType) {
            default:
                throw new kotlin.NoWhenBranchMatchedException();
            case NATIVE_AD:
                ToastHelper.show("네이티브 광고 타입일때 파일 뷰 홀더를 만들 수 없습니다");
                return null;
            case FILE_DETAIL:
                Object systemService = context.getSystemService("layout_inflater");
                systemService.getClass();
                View inflate = ((LayoutInflater) systemService).inflate(R.layout.list_item_file_list, null);
                View findViewById = inflate.findViewById(R.id.cbListSelect);
                findViewById.getClass();
                CheckBox checkBox = (CheckBox) findViewById;
                View findViewById2 = inflate.findViewById(R.id.ivListIcon);
                findViewById2.getClass();
                ImageView icon = (ImageView) findViewById2;
                View findViewById3 = inflate.findViewById(R.id.tvListFileName);
                findViewById3.getClass();
                TextView nameView = (TextView) findViewById3;
                View findViewById4 = inflate.findViewById(R.id.tvListFilePath);
                findViewById4.getClass();
                TextView pathView = (TextView) findViewById4;
                View findViewById5 = inflate.findViewById(R.id.tvListSize);
                findViewById5.getClass();
                TextView sizeView = (TextView) findViewById5;
                View findViewById6 = inflate.findViewById(R.id.tvListDate);
                findViewById6.getClass();
                TextView dateView = (TextView) findViewById6;
                ListItemHolder listItemHolder = new ListItemHolder(
                        checkBox,
                        icon,
                        nameView,
                        pathView,
                        sizeView,
                        dateView
                );
                listItemHolder.position = position;
                inflate.setTag(
                        listItemHolder
                );
                return inflate;
            case FILE_GRID:
                Object systemService2 = context.getSystemService("layout_inflater");
                systemService2.getClass();
                View inflate2 = ((LayoutInflater) systemService2).inflate(R.layout.grid_item_file_list, null);
                View findViewById7 = inflate2.findViewById(R.id.cbGridSelect);
                findViewById7.getClass();
                CheckBox checkBox2 = (CheckBox) findViewById7;
                View findViewById8 = inflate2.findViewById(R.id.ivGridIcon);
                findViewById8.getClass();
                ImageView icon2 = (ImageView) findViewById8;
                View findViewById9 = inflate2.findViewById(R.id.tvGridFileName);
                findViewById9.getClass();
                TextView nameView2 = (TextView) findViewById9;
                GridItemHolder gridItemHolder = new GridItemHolder(
                        checkBox2,
                        icon2,
                        nameView2
                );
                gridItemHolder.position = position;
                inflate2.setTag(
                        gridItemHolder
                );
                return inflate2;
        }
    }

    /**
     * Returns the checked entries as a list in check order; the map values are not included.
     */
    public final List<FileEntry> getSelectedItems() {
        return new ArrayList<FileEntry>(checkedItems.keySet());
    }

    /**
     * Counts only checked entries that are DirectoryEntry. An empty key set returns 0 at once, and
     * the counter throws if it ever wraps below zero.
     */
    public final int countChecked() {
        Iterable<FileEntry> iterable = checkedItems.keySet();

        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return 0;
        }
        int i = 0;
        for (FileEntry fileEntry : iterable) {
            if (fileEntry instanceof DirectoryEntry) {
                i++;
                if (i < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return i;
    }

    /**
     * Picks the row layout from viewMode and the entry type. In grid modes an ad entry shows a
     * toast and yields NATIVE_AD, whose container getView hides, and any other entry type hits the
     * unreachable assertion.
     */
    public final ListViewType getViewType(ListEntry listEntry) {
        // ordinal 0 is the detail list, 1 and 2 are the grid modes
        switch (viewMode.ordinal()) {
            case 0:
                if (listEntry instanceof FileEntry) {
                    return ListViewType.FILE_DETAIL;
                }
                if (listEntry instanceof NativeAdEntry) {
                    return ListViewType.NATIVE_AD;
                }
                throw new kotlin.NoWhenBranchMatchedException();
            case 1:
            case 2:
                if (listEntry instanceof FileEntry) {
                    return ListViewType.FILE_GRID;
                }
                if (listEntry instanceof NativeAdEntry) {
                    ToastHelper.show("그리드 모드에선 네이티브 광고를 표시하지 않습니다");
                    return ListViewType.NATIVE_AD;
                }
                throw new kotlin.NoWhenBranchMatchedException();
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Counts ad entries as well as file entries, since both sit in items.
     */
    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return kotlin.collections.CollectionsKt.getOrNull(this.items, i);
    }

    /**
     * The position doubles as the id, so an entry's id changes whenever the list is reordered.
     */
    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * The ListViewType ordinal is returned, so values always stay below getViewTypeCount, which is the
     * number of ListViewType constants.
     */
    @Override
    public final int getItemViewType(int i) {
        return getViewType((ListEntry) this.items.get(i)).ordinal();
    }

    /**
     * Reuses convertView only if its holder fits the needed view type. Otherwise it inflates an ad
     * row or calls createItemView. It then applies hidden-position and ad visibility and binds the
     * entry. Binding errors are caught, so the view is still returned even if binding stopped
     * early.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemViewHolder listItemHolder;
        ItemViewHolder nativeAdHolder;
        NativeAdHolder nativeAdHolder2;
        parent.getClass();
        ListEntry listEntry = (ListEntry) this.items.get(position);
        ListViewType viewType = getViewType(listEntry);
        // Stays false when there is no convertView or its tag is not a holder, which forces a new
        // view.
        boolean validHolder = false;
        if (convertView != null) {
            Object tag = convertView.getTag();
            ItemViewHolder holder = null;
            if (tag instanceof ItemViewHolder) {
                holder = (ItemViewHolder) tag;
            }
            if (holder != null) {
                switch (viewType) {
                    case NATIVE_AD:
                        validHolder = holder instanceof NativeAdHolder;
                        break;
                    case FILE_DETAIL:
                        validHolder = holder instanceof ListItemHolder;
                        break;
                    case FILE_GRID:
                        validHolder = holder instanceof GridItemHolder;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }
        }
        if (validHolder) {
            // the recycled view already holds a holder of the needed kind
            view = convertView;
        } else if (viewType == ListViewType.NATIVE_AD) {
            Object systemService = activity.getSystemService("layout_inflater");
            systemService.getClass();
            view = ((LayoutInflater) systemService).inflate(R.layout.view_holder_native_banner, null);
            View findViewById = view.findViewById(R.id.native_ad_view_container);
            findViewById.getClass();
            nativeAdHolder = new NativeAdHolder(
                    (FrameLayout) findViewById
            );
            // The new ad holder records its position before being tagged, matching what
            // createItemView does for file rows.
            nativeAdHolder.position = position;
            view.setTag(
                    nativeAdHolder
            );
        } else {
            view = createItemView(viewType, position);
        }

        Object tag2 = view.getTag();
        tag2.getClass();
        listItemHolder = (ItemViewHolder) tag2;

        // Both branches set visibility explicitly because a recycled view may still be INVISIBLE
        // from an earlier position. Ad rows skip this check.
        if (listEntry instanceof FileEntry) {
            if (hiddenPositions.contains(position)) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        Object tag3 = view.getTag();
        if (tag3 instanceof NativeAdHolder) {
            nativeAdHolder2 = (NativeAdHolder) tag3;
        } else {
            nativeAdHolder2 = null;
        }
        if (nativeAdHolder2 != null) {
            // 0 means hide: ads show only in DETAIL mode outside selection mode. For example,
            // DETAIL with selectionMode false gives 1 and VISIBLE, while any grid mode or active
            // selection gives 0 and GONE.
            int visibility = (viewMode != ThumbnailSize.DETAIL || selectionMode) ? 0 : 1;

            FrameLayout container = nativeAdHolder2.container;
            if (visibility == 0) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
            }
        }
        // The position is written again because a reused holder still carries the position it was
        // last bound to.
        try {
            listItemHolder.position = position;
            if (listEntry instanceof FileEntry) {
                bindFileItem(position, view, (FileEntry) listEntry, listItemHolder);
            } else if (listEntry instanceof NativeAdEntry) {
                bindNativeAd((NativeAdEntry) listEntry, (NativeAdHolder) listItemHolder);
            } else {
                // An entry that is neither a file nor an ad throws here and ends up in the catch
                // below.
                throw new IllegalStateException("not a file or ad row");
            }
        } catch (Exception e) {
            e.toString();
            FirebaseCrashlytics.getInstance().recordException(e);
            TorteDorAndroid instance = TorteDorAndroid.instance;
        }
        return view;
    }

    /**
     * Android sizes its recycler pools from this, so it must cover every ordinal getItemViewType
     * can return.
     */
    @Override
    public final int getViewTypeCount() {
        return ListViewType.values().length;
    }

    /**
     * Looks only at FileEntry items and leaves out upper-folder entries, which can never be
     * checked. It returns true when no selectable entry exists, so an empty list counts as all
     * checked. Items [upper, a, b] with a and b checked give true.
     */
    public final boolean areAllChecked() {
        Iterable items = this.items;
        Collection fileEntries = new ArrayList();
        for (Object element : items) {
            if (element instanceof FileEntry) {
                fileEntries.add(element);
            }
        }
        Collection selectableEntries = new ArrayList();
        for (Object element : fileEntries) {
            boolean selectable = false;
            if (!(element instanceof DirectoryEntry) || !((DirectoryEntry) element).isUpperFolder) {
                selectable = true;
            }
            if (selectable) {
                selectableEntries.add(element);
            }
        }
        if (!selectableEntries.isEmpty()) {
            for (Object element : selectableEntries) {
                if (!checkedItems.containsKey(element)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * With onlyMemory false, queued work for this entry is dropped when the view's tag is a
     * FileItem: archive entries by removing a RangedTask with the entry's index from the task
     * queue, cloud entries by cancelling their remotePath. The entry then becomes the tag. Folders
     * get a fixed drawable. Files get an extension icon, then a thumbnail from the started task
     * (or from the memory cache when onlyMemory is true); APKs get their own icon.
     */
    public final void loadThumbnail(ImageView imageView, FileEntry entry, boolean onlyMemory) {
        String extension = entry.getExtension();
        if (!onlyMemory) {
            Object tag = imageView.getTag();
            FileItem fileItem = null;
            if (tag instanceof FileItem) {
                fileItem = (FileItem) tag;
            }
            if (fileItem != null) {
                if (entry instanceof CompressedFileEntry) {
                    ArchiveManager archiveManager = ArchiveManager.getInstance();
                    if (archiveManager != null) {
                        int index = ((CompressedFileEntry) entry).indexInArchive;
                        LoadItem rangedTask = new ThumbnailItem();
                        rangedTask.index = index;
                        LinkedBlockingDeque queue = (LinkedBlockingDeque) archiveManager.queue;
                        if (queue != null) {
                            queue.remove(rangedTask);
                        }
                    }
                } else if (entry instanceof CloudFileEntry) {
                    LoadCallback fileTask = LoadCallback.getInstance();
                    String f = ((CloudFileEntry) entry).remotePath;
                    fileTask.cancelTask(f);
                } else if (!(entry instanceof DirectoryEntry)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            imageView.setTag(entry);
        }
        // Stays 0 for plain files and for any mode other than DETAIL and BIGICON, so those cases
        // fall through to the extension icon.
        int resId = 0;
        if (viewMode == ThumbnailSize.DETAIL) {
            if (entry instanceof DirectoryEntry && ((DirectoryEntry) entry).isUpperFolder) {
                imageView.setContentDescription(activity.getString(R.string.upper_folder_desc));
                resId = R.drawable.ic_list_upper;
            } else if (entry instanceof DirectoryEntry) {
                imageView.setContentDescription(activity.getString(R.string.folder_desc));
                resId = R.drawable.ic_list_dir;
            } else {
                imageView.setContentDescription(activity.getString(R.string.file_desc));
            }
        } else if (viewMode == ThumbnailSize.BIGICON) {
            if (entry instanceof DirectoryEntry && ((DirectoryEntry) entry).isUpperFolder) {
                imageView.setContentDescription(activity.getString(R.string.upper_folder_desc));
                resId = R.drawable.ic_grid_upper;
            } else if (entry instanceof DirectoryEntry) {
                imageView.setContentDescription(activity.getString(R.string.folder_desc));
                resId = R.drawable.ic_grid_dir;
            } else {
                imageView.setContentDescription(activity.getString(R.string.file_desc));
            }
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.drawable.border_list_thumb_transparent);
        // Folders and the upper-folder entry stop here with their fixed drawable.
        if (resId != 0) {
            imageView.setImageResource(resId);
            return;
        }

        int fileIcon = FileUtils.getFileIconRes(viewMode, extension).intValue();

        // Lower-casing with Locale.ENGLISH keeps extension matching the same on every device
        // locale.
        String lowerExtension = extension.toLowerCase(Locale.ENGLISH);
        boolean isThumbnailType = ExtensionRegistry.thumbnailExtensions.contains(lowerExtension) || ExtensionRegistry.extraThumbnailExtensions.contains(lowerExtension);
        // Thumbnail extensions and all non-APK files get the extension icon first, which stays as
        // the placeholder. Only an APK without a thumbnail extension takes the package-icon
        // branch.
        if (isThumbnailType || !"apk".equalsIgnoreCase(extension)) {
            imageView.setImageResource(fileIcon);
            if (!isThumbnailType) {
                return;
            }
            if (!onlyMemory) {
                // The task runs at once when the view already has a measured size; otherwise it is
                // posted to run after the view has been laid out.
                androidx.fragment.app.c_2 runnable = new androidx.fragment.app.c_2(26, entry, imageView, this);
                if (imageView.getMeasuredWidth() != 0 && imageView.getMeasuredHeight() != 0) {
                    runnable.run();
                } else {
                    imageView.post(runnable);
                }
            } else if (entry instanceof CompressedFileEntry) {
                ArchiveManager archiveManager = ArchiveManager.getInstance();
                CompressedFileEntry archiveEntry = (CompressedFileEntry) entry;
                String j = archiveEntry.nameInArchive;
                long e = archiveEntry.size;

                ThumbnailCallback loadTask = new ThumbnailCallback(imageView, entry, true);
                String key = archiveManager.getCacheKey(j);
                LoadCallback fileTask = LoadCallback.getInstance();
                ImageCache cache = (ImageCache) fileTask.owner;
                CacheKey memoryPointer = new CacheKey(key, e);
                Bitmap bitmapInMemory = (Bitmap) cache.get(memoryPointer);
                if (bitmapInMemory != null) {
                    loadTask.onBitmapLoaded(bitmapInMemory);
                }
            } else if (entry instanceof CloudFileEntry) {
                LoadCallback fileTask = LoadCallback.getInstance();
                String f = ((CloudFileEntry) entry).remotePath;
                long e = ((CloudFileEntry) entry).size;
                ThumbnailCallback loadTask = new ThumbnailCallback(imageView, entry, true);
                ImageCache cache = (ImageCache) fileTask.owner;
                CacheKey memoryPointer = new CacheKey(f, e);
                Bitmap bitmapInMemory = (Bitmap) cache.get(memoryPointer);
                if (bitmapInMemory != null) {
                    loadTask.onBitmapLoaded(bitmapInMemory);
                }
            } else if (!(entry instanceof DirectoryEntry)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else {
            // Pointing sourceDir and publicSourceDir at the file lets loadIcon read the icon from
            // an APK that is not installed. Unreadable archives fall back to the generic icon.
            String filePath = entry.getPath();
            Drawable cached = (Drawable) iconCache.get(filePath);
            if (cached != null) {
                imageView.setImageDrawable(cached);
                return;
            }
            PackageInfo packageInfo = this.packageManager.getPackageArchiveInfo(filePath, 0);
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                if (appInfo != null) {
                    appInfo.sourceDir = filePath;
                    appInfo.publicSourceDir = filePath;
                    Drawable drawable = appInfo.loadIcon(this.packageManager);
                    iconCache.put(filePath, drawable);
                    imageView.setImageDrawable(drawable);
                    return;
                }
            }
            imageView.setImageResource(fileIcon);
        }
    }

    /**
     * Does nothing when the list equals the current one, so checks survive. Otherwise it replaces
     * items, clears checks and re-checks entries whose path or name is in excludedPaths, stored
     * under their index. For example, excludedPaths {"a.txt"} and items [folder, a.txt] give
     * {a.txt→1}. It then clears excludedPaths and redraws.
     */
    public final void setItems(List _items) {
        _items.getClass();
        if (!java.util.Objects.equals(this.items, _items)) {
            this.items = _items;
            this.checkedItems.clear();
            if (!this.excludedPaths.isEmpty()) {
                Iterable<ListEntry> iterable = this.items;
                int indexCounter = 0;
                for (Object obj : iterable) {
                    // Guards the running index against wrapping below zero on an extremely long
                    // iteration.
                    if (indexCounter < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ListEntry entry = (ListEntry) obj;
                    if (entry instanceof FileEntry) {
                        FileEntry currentFile = (FileEntry) entry;
                        if (this.excludedPaths.contains(currentFile.getPath()) || this.excludedPaths.contains(currentFile.getName())) {
                            this.checkedItems.put(entry, Integer.valueOf(indexCounter));
                        }
                    }
                    indexCounter++;
                }
            }
            this.excludedPaths = java.util.Collections.EMPTY_SET;
            this.notifyDataSetChanged();
        }
    }

    /**
     * The old listener is removed first so setChecked during rebinding cannot fire the listener
     * left from the row's previous position and change that entry's selection. The upper folder
     * never gets a checkbox.
     */
    public final void bindCheckBox(int position, FileEntry item, View view, CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(null);
        if (selectionMode) {
            if ((item instanceof DirectoryEntry) && ((DirectoryEntry) item).isUpperFolder) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked((checkedItems.containsKey(item)));
                checkBox.setOnCheckedChangeListener(new SelectionToggleListener(view, this, position, checkBox));
                checkBox.setOnLongClickListener(new CheckOnLongClickListener(checkBox));
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Matches case-insensitively by lower-casing both strings with the default locale, then
     * colours the first match, with a span length taken from filterText. For example, "Report.pdf"
     * with filter "port" finds position 2 and colours 2 to 6. Flag 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final void bindName(FileEntry item, TextView nameView) {
        String highlightTerm = this.filterText;
        if (highlightTerm.length() > 0) {
            String text = item.getName();

            String lowerText = text;
            Locale locale = Locale.getDefault();
            locale.getClass();
            lowerText = lowerText.toLowerCase(locale);
            lowerText.getClass();

            String lowerHighlight = highlightTerm;
            Locale locale2 = Locale.getDefault();
            locale2.getClass();
            lowerHighlight = lowerHighlight.toLowerCase(locale2);
            lowerHighlight.getClass();

            int highlightPos = lowerText.indexOf(lowerHighlight);
            if (highlightPos != -1 && filterText.length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getColor(R.color.add_mode_status_count));
                builder.setSpan(colorSpan, highlightPos, highlightPos + filterText.length(), 33);
                nameView.setText(builder);
            } else {
                nameView.setText(text);
            }
        } else {
            nameView.setText(item.getName());
        }
    }

    /**
     * List rows bind checkbox, activated state, thumbnail, half alpha for hidden entries, name,
     * size, date and path; grid rows bind only the first five. Ad holders are ignored, and any
     * other holder hits the unreachable assertion.
     */
    public final void bindFileItem(int position, View view, FileEntry item, ItemViewHolder viewHolder) {
        if (viewHolder instanceof ListItemHolder) {
            ListItemHolder holder = (ListItemHolder) viewHolder;
            TextView pathView = holder.pathView;
            TextView dateView = holder.dateView;
            TextView sizeView = holder.sizeView;
            bindCheckBox(position, item, view, holder.checkBox);
            view.setActivated(checkedItems.containsKey(item));
            ImageView icon = holder.icon;
            loadThumbnail(icon, item, false);
            icon.setAlpha(item.isHidden() ? 0.5f : 1.0f);
            bindName(item, holder.nameView);
            if ((item instanceof DirectoryEntry) && ((DirectoryEntry) item).isUpperFolder) {
                sizeView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            } else {
                sizeView.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
                if (item instanceof DirectoryEntry) {
                    // A folder shows its child count, formatted with US grouping (1234 becomes
                    // "1,234"). numItems picks the plural form.
                    int numItems = ((DirectoryEntry) item).childCount;
                    Object[] arg = new Object[1];
                    arg[0] = (Object) NumberFormat.getNumberInstance(Locale.US).format(numItems);
                    String formattedItems = resources.getQuantityString(R.plurals.folder_desc, numItems, arg);
                    formattedItems.getClass();
                    sizeView.setText(formattedItems);
                } else {
                    sizeView.setText(AppUtils.formatFileSize(item.getSize()));
                }
                dateView.setText(AppUtils.formatDate(item.getLastModified()));
            }
            // While filterText is non-empty, the row also shows the entry's parent directory,
            // derived with the platform separator.
            if (filterText.length() > 0) {
                pathView.setVisibility(View.VISIBLE);
                String filePath = item.getPath();
                char separator = File.separatorChar;
                pathView.setText(PathUtils.getParentPath(filePath, separator));
                return;
            }
            pathView.setVisibility(View.GONE);
            return;
        }

        if (viewHolder instanceof GridItemHolder) {
            GridItemHolder holder = (GridItemHolder) viewHolder;
            bindCheckBox(position, item, view, holder.checkBox);
            view.setActivated(checkedItems.containsKey(item));
            ImageView icon = holder.icon;
            loadThumbnail(icon, item, false);
            icon.setAlpha(item.isHidden() ? 0.5f : 1.0f);
            bindName(item, holder.name);
            return;
        }

        if (viewHolder instanceof NativeAdHolder) {
            return;
        }

        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * A cached view for this ad is reused. If the container is attached, the view's old parent has
     * all its children removed and the view is added here. A new view is built only when none is
     * cached, and it is cached on success.
     */
    public final void bindNativeAd(NativeAdEntry ad, NativeAdHolder nativeAdHolder) {
        FrameLayout container = nativeAdHolder.container;
        container.removeAllViews();
        NativeAd nativeAd = ad.nativeAd;


        View nativeAdView = (View) nativeAdViews.get(System.identityHashCode(nativeAd));
        if (nativeAdView != null) {

            if (container.isAttachedToWindow()) {
                ViewGroup parentView = nativeAdView.getParent() instanceof ViewGroup ? (ViewGroup) nativeAdView.getParent() : null;
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                container.addView(nativeAdView);

            } else {
                // When the container is not yet attached, nothing is added now. A listener built
                // from the container and the cached view is registered on the container instead.
                View.OnAttachStateChangeListener attachedListener = new app.filelist.ReparentOnAttachListener(container, nativeAdView);
                container.addOnAttachStateChangeListener(attachedListener);
            }
            return;
        }


        TorteDorAndroid instance = TorteDorAndroid.instance;
        instance.getClass();
        NativeAdBinder nativeAdViewBinder = new NativeAdBinder();
        try {
            nativeAdView = AdManager.getNativeAdView(
                    instance,
                    nativeAd,
                    nativeAdViewBinder
            );
        } catch (Exception e) {
            // On failure the error is reported and nothing is cached, so the next bind of this ad
            // tries again.
            FirebaseCrashlytics.getInstance().recordException(e);
            nativeAdView = null;
        }

        if (nativeAdView != null) {
            nativeAdViews.put(System.identityHashCode(nativeAd), nativeAdView);
            container.addView(nativeAdView);
        }
    }
}
