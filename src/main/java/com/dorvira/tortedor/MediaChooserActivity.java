/*
 * Implements a picker that lets the user choose files and return their paths to the caller. The
 * integer "request" extra selects the mode: 0 and 1 (image and video) browse media buckets through
 * PickerAdapter, 2 and 3 (music and document) show a flat checkable list through FileListAdapter2,
 * and 4 hosts an ArchiveExplorerFragment. In media modes the screen starts on a grid of buckets
 * (group mode); tapping one starts an ItemLoadTask that fills its contents, and Home returns to
 * the grid. Selections are kept as adapter positions, so onSaveInstanceState and onCreate must
 * agree on the bundle keys. Add returns the chosen paths with RESULT_OK; Cancel returns
 * RESULT_CANCELED.
 */
package com.dorvira.tortedor;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.media.MediaQuery;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;


import util.PathUtils;

import androidx.activity.EdgeToEdge;

import app.tortedor.callbacks.BackPressCallback;

import app.filelist.PickerAdapter;
import app.filelist.PickerViewHolder;
import app.filelist.FileViewHolder;
import app.filelist.FileListAdapter2;

import app.archive.ui.ArchiveExplorerFragment;

import app.files2.InsetsPaddingListener;

import thumbnail.BaseMediaItem;
import thumbnail.MediaItem;
import thumbnail.MediaSource;

import models.ThumbnailSize;


import java.io.File;
import java.io.FileFilter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MediaChooserActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, FileFilter, CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_REQUEST_TYPE;
    public ActionBar actionBar;
    public View emptyContainer;
    public ArchiveExplorerFragment explorerFragment;
    public AbsListView gridView;
    public ImageView emptyImage;
    public View addButton;
    public AbsListView listView;
    public boolean groupsLoaded = false;
    public ImageButton selectButton;
    public ProgressBar progressBar;
    public TextView selectionText;
    public String title;
    public TextView tvEmptyFolder;
    public int requestType;
    /**
     * The one running loader; it is cancelled before a new one is started and in finish().
     */
    public ItemLoadTask loadTask;
    public PickerAdapter mediaAdapter;
    public FileListAdapter2 explorerAdapter;
    /**
     * Bucket entries shown in group mode; onItemClick indexes into this list by the clicked
     * position.
     */
    public ArrayList bigIconItems = new ArrayList();
    public ArrayList mediaItems = new ArrayList();
    /**
     * Backing list for FileListAdapter2 in modes 2 and 3; it is saved and restored whole as the
     * "items" parcelable list.
     */
    public ArrayList displayItems;
    /**
     * Bucket id and title of the open bucket, saved so a recreated activity can query that bucket
     * again.
     */
    public String currentBucketId = "";
    public String currentTitle = "";
    /**
     * Query results made while restoring a bucket in onCreate are added here.
     */
    public final ArrayList queryResults = new ArrayList();
    /**
     * True while media buckets are shown instead of a bucket's contents; modes 2 and 3 set it to
     * false.
     */
    public boolean isGroupMode;
    /**
     * Set in onDestroy; public so other code can read it.
     */
    public boolean destroyed;
    public final Handler handler = new Handler();
    /**
     * Grid position restored by reload() when returning to the bucket grid.
     */
    public int scrollPosition;

    /**
     * Shows the list view for DETAIL and the grid for BIGICON; any other value leaves visibility
     * as it is. The selection is cleared because it holds positions that belong to the previous
     * layout. The adapter's mode is then switched, with one extra refresh when the mode did not
     * change, and a final notify plus invalidate make both views rebind.
     */
    public final void setViewMode(ThumbnailSize mode) {
        if (mode == ThumbnailSize.DETAIL) {
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else if (mode == ThumbnailSize.BIGICON) {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        mediaAdapter.selected.clear();
        mediaAdapter.notifyDataSetChanged();
        PickerAdapter adapter = mediaAdapter;
        int sameMode = adapter.viewMode == mode ? 1 : 0;
        adapter.viewMode = mode;
        if (sameMode != 0) {
            adapter.notifyDataSetChanged();
        }

        mediaAdapter.notifyDataSetChanged();
        mediaAdapter.notifyDataSetInvalidated();
    }

    /**
     * Returns to the bucket grid. Any pending load is cancelled first so it cannot overwrite the
     * list being swapped in. The selection is reset, the count shows zero and Add is disabled.
     * Buckets are fetched again only while groupsLoaded is false; otherwise the loaded list is
     * reused and only the progress bar is hidden.
     */
    public final void reload() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        isGroupMode = true;
        actionBar.setTitle(title);
        mediaAdapter.selected.clear();
        mediaAdapter.notifyDataSetChanged();
        mediaAdapter.items = bigIconItems;
        setViewMode(ThumbnailSize.BIGICON);
        gridView.setSelection(scrollPosition);
        showSelectionCount(0);
        addButton.setEnabled(false);
        if (!groupsLoaded) {
            (loadTask = new ItemLoadTask(this, (Item) null)).execute(new Integer[]{requestType});
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Modes 0 and 1 read the media adapter's selection and all other modes read the explorer
     * adapter's. Add is enabled only when the count is above zero.
     */
    public final void refreshSelectionCount() {
        int type = requestType;
        int count;
        if (type == 0 || type == 1) {
            count = mediaAdapter.selected.size();
        } else {
            count = explorerAdapter.selected.size();
        }

        showSelectionCount(count);
        addButton.setEnabled(count > 0);
    }

    /**
     * The count is formatted with Locale.US so its digits can be colored in the message. Example:
     * count 12 gives "12", countLength 2, and the span covers characters 0 to 2, which relies on
     * the plural text starting with the number. Zero or a negative count shows the empty-selection
     * string instead.
     */
    public final void showSelectionCount(int count) {
        if (count > 0) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            Object[] formatArgs = new Object[]{numberFormat.format((long) count)};
            String message = getResources().getQuantityString(R.plurals.explorer_msg_item_selected, count, formatArgs);
            int countLength = String.valueOf(count).length();
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            int color = getResources().getColor(R.color.add_mode_status_count);
            // highlight the leading count digits
            builder.setSpan(new ForegroundColorSpan(color), 0, countLength, 33);
            selectionText.setText(builder);
            return;
        }

        selectionText.setText(getString(R.string.explorer_msg_file_selected_empty));
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        this.refreshSelectionCount();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Only mode 4 has the fragment; this flips its select mode, hides both of its menus
            // and mirrors the new state on the button.
            case R.id.actionSelect:
                if (this.explorerFragment != null) {
                    ArchiveExplorerFragment fragment = this.explorerFragment;
                    fragment.setSelectMode(!fragment.selectMode);
                    fragment.defaultMenu.setVisibility(View.GONE);
                    fragment.selectedMenu.setVisibility(View.GONE);
                    this.selectButton.setSelected(fragment.selectMode);
                    return;
                }
                break;
            // Selected entries are adapter positions, so each position is resolved to a path
            // through the adapter for the current mode. Media items return the displayName of
            // their BaseMediaItem source, and explorer items return their path. With nothing
            // selected the activity stays open.
            case R.id.btnAdd:
                int type = this.requestType;
                int size;
                List selected;
                if (type != 0 && type != 1) {
                    size = this.explorerAdapter.selected.size();
                    selected = this.explorerAdapter.selected;
                } else {
                    size = this.mediaAdapter.selected.size();
                    selected = this.mediaAdapter.selected;
                }

                if (size <= 0) {
                    return;
                }

                String[] paths = new String[size];

                for (int i = 0; i < size; ++i) {
                    int position = (Integer) selected.get(i);
                    int currentType = this.requestType;
                    if (currentType != 0 && currentType != 1) {
                        paths[i] = ((DisplayItem) this.explorerAdapter.getItem(position)).path;
                    } else {
                        paths[i] = ((BaseMediaItem) ((Item) this.mediaAdapter.getItem(position)).source).displayName;
                    }
                }

                Intent result = new Intent();
                result.putExtra("result_items_path", paths);
                // -1 is Activity.RESULT_OK; the caller reads the paths from "result_items_path".
                this.setResult(-1, result);
                this.finish();
                return;
            case R.id.btnCancel:
                // 0 is Activity.RESULT_CANCELED and returns no data.
                this.setResult(0);
                this.finish();
                return;
            default:
        }

    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        EdgeToEdge.enable(this);
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
        Intent intent = this.getIntent();
        // A missing extra defaults to 4, the fragment-based mode.
        this.requestType = intent.getIntExtra("request", 4);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LinearLayout actionView = (LinearLayout) View.inflate(this, R.layout.mediachooser_action_view, null);
        this.selectButton = (ImageButton) actionView.findViewById(R.id.actionSelect);
        this.selectButton.setVisibility(View.GONE);
        this.actionBar = this.getSupportActionBar();
        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setCustomView(actionView, params);
        this.actionBar.setDisplayShowCustomEnabled(true);
        this.title = this.getResources().getString(R.string.add_file_title);
        // Mode 4 keeps the generic add-file title.
        switch (this.requestType) {
            case 0:
                this.title = this.getResources().getString(R.string.add_image_file_title);
                break;
            case 1:
                this.title = this.getResources().getString(R.string.add_video_file_title);
                break;
            case 2:
                this.title = this.getResources().getString(R.string.add_music_file_title);
                break;
            case 3:
                this.title = this.getResources().getString(R.string.add_document_file_title);
        }

        this.actionBar.setTitle(this.title);
        View decorView = this.getWindow().getDecorView();
        decorView.setBackgroundColor(-16777216);
        InsetsPaddingListener decorListener = new InsetsPaddingListener(true);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, decorListener);
        Window window = this.getWindow();
        View controllerView = this.getWindow().getDecorView();
        // Turns light bars off, matching the dark decor background set above.
        new WindowInsetsControllerCompat(window, controllerView).setAppearanceLightStatusBars(false);

        String parentPath = this.getIntent().getStringExtra("current_archive_parent_path");
        if (this.requestType == 4) {
            this.selectButton.setVisibility(View.VISIBLE);
            this.selectButton.setOnClickListener(this);
            this.selectButton.setSelected(true);
            this.setContentView(R.layout.activity_file_add);
            // After recreation the fragment manager restores the fragment itself, so it is looked
            // up by tag instead of being added a second time.
            if (savedState != null) {
                this.explorerFragment = (ArchiveExplorerFragment) this.getFragmentManager().findFragmentByTag("select_explorer");
            } else {
                FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
                Bundle arguments = new Bundle();
                arguments.putBoolean("mode_file_add", true);
                arguments.putBoolean("is_selected_mode", false);
                arguments.putString("selected_mode_path", parentPath);
                ArchiveExplorerFragment fragment = (ArchiveExplorerFragment) Fragment.instantiate(this, ArchiveExplorerFragment.class.getName(), arguments);
                this.explorerFragment = fragment;
                transaction.add(R.id.root, (Fragment) fragment, "select_explorer");
                transaction.commit();
            }

            // Below API 35 the window fits system windows; on 35 and later the root gets a padding
            // listener for the insets instead.
            if (Build.VERSION.SDK_INT < 35) {
                PathUtils.fitSystemWindows(this.getWindow(), true);
            } else {
                FrameLayout root = (FrameLayout) this.findViewById(R.id.root);
                ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(false));
            }

        } else {
            this.setContentView(R.layout.activity_file_media);
            this.emptyContainer = this.findViewById(R.id.emptyContainer);
            this.tvEmptyFolder = (TextView) this.findViewById(R.id.tvEmptyFolder);
            this.emptyImage = (ImageView) this.findViewById(R.id.tvEmptyImage);
            this.emptyContainer.setVisibility(View.GONE);
            this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
            this.listView = (AbsListView) this.findViewById(R.id.lvFileAdd);
            this.gridView = (AbsListView) this.findViewById(R.id.gvFileAdd);
            // Music and document modes use a single list with multiple choice and never enter
            // group mode.
            if (this.requestType != 0 && this.requestType != 1) {
                FileListAdapter2 adapter = new FileListAdapter2();
                adapter.activity = this;
                adapter.inflater = (LayoutInflater) this.getSystemService("layout_inflater");
                adapter.selected = new ArrayList<>();
                adapter.viewType = this.requestType;
                this.explorerAdapter = adapter;
                this.displayItems = new ArrayList<>();
                this.explorerAdapter.items = this.displayItems;
                this.explorerAdapter.context = this;
                this.listView.setAdapter(this.explorerAdapter);
                this.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                this.listView.setVisibility(View.VISIBLE);
                this.gridView.setVisibility(View.GONE);
                this.listView.setOnItemClickListener(this);
                this.isGroupMode = false;
            } else {
                // Both views share one PickerAdapter, and setViewMode decides which of them is
                // visible.
                PickerAdapter adapter = new PickerAdapter();
                adapter.inflater = (LayoutInflater) this.getSystemService("layout_inflater");
                adapter.selected = new ArrayList<>();
                adapter.viewMode = ThumbnailSize.BIGICON;
                this.mediaAdapter = adapter;
                this.bigIconItems = new ArrayList<>();
                this.mediaItems = new ArrayList<>();
                this.mediaAdapter.items = this.bigIconItems;
                this.mediaAdapter.activity = this;
                this.gridView.setAdapter(this.mediaAdapter);
                this.listView.setAdapter(this.mediaAdapter);
                this.gridView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
                this.gridView.setOnItemClickListener(this);
                this.listView.setOnItemClickListener(this);
                // A missing "isgroup" key counts as group mode.
                if (savedState != null) {
                    this.isGroupMode = savedState.getBoolean("isgroup", true);
                } else {
                    this.isGroupMode = true;
                }
            }

            this.addButton = this.findViewById(R.id.btnAdd);
            this.addButton.setOnClickListener(this);
            this.findViewById(R.id.btnCancel).setOnClickListener(this);
            this.selectionText = (TextView) this.findViewById(R.id.tvSelection);
            this.selectionText.setText(this.getString(R.string.explorer_msg_file_selected_empty));
            if (savedState != null) {
                int[] selectedIndexes = savedState.getIntArray("selectedIndexs");
                int type = this.requestType;
                if (type != 0 && type != 1) {
                    // The saved "items" list is copied into displayItems, which is already the
                    // adapter's list, so the restored rows appear without rebinding.
                    ArrayList<Parcelable> savedItems = savedState.getParcelableArrayList("items");
                    Iterator iterator = savedItems.iterator();

                    while (iterator.hasNext()) {
                        DisplayItem item = (DisplayItem) iterator.next();
                        this.displayItems.add(item);
                    }

                    // Each saved position is toggled in the same way a checkbox tap would toggle
                    // it, and the listener is called so the count stays in step.
                    if (selectedIndexes != null) {
                        for (int index : selectedIndexes) {
                            FileListAdapter2 adapter = this.explorerAdapter;
                            ArrayList selected = adapter.selected;
                            if (selected.contains(index)) {
                                selected.remove(index);
                                CompoundButton.OnCheckedChangeListener listener = adapter.context;
                                if (listener != null) {
                                    listener.onCheckedChanged(null, false);
                                }
                            } else {
                                selected.add(index);
                                CompoundButton.OnCheckedChangeListener listener = adapter.context;
                                if (listener != null) {
                                    listener.onCheckedChanged(null, true);
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (this.isGroupMode) {
                    (this.loadTask = new ItemLoadTask(this, (Item) null)).execute(new Integer[]{this.requestType});
                } else {
                    // media type passed to the bucket query
                    int mediaType;
                    // Video mode (1) queries with media type 4 and every other media mode queries
                    // with 1.
                    if (type != 1) {
                        mediaType = 1;
                    } else {
                        mediaType = 4;
                    }

                    this.currentBucketId = savedState.getString("currentbacketid");
                    this.currentTitle = savedState.getString("currenttitle");
                    // The bucket is reopened only when both the id and the title were saved as
                    // non-empty.
                    if (!this.currentBucketId.isEmpty() && !this.currentTitle.isEmpty()) {
                        MediaSource result = MediaQuery.queryMedia(this.getContentResolver(), mediaType, 2, this.currentBucketId);
                        this.queryResults.add(result);
                        Item item = new Item(mediaType, this.currentBucketId, this.currentTitle, result);
                        (this.loadTask = new ItemLoadTask(this, item)).execute(new Integer[]{this.requestType});
                    }

                    if (selectedIndexes != null) {
                        for (int index : selectedIndexes) {
                            PickerAdapter adapter = this.mediaAdapter;
                            ArrayList selected = adapter.selected;
                            if (selected.contains(index)) {
                                selected.remove(index);
                                CompoundButton.OnCheckedChangeListener listener = adapter.activity;
                                if (listener != null) {
                                    listener.onCheckedChanged(null, false);
                                }
                            } else {
                                selected.add(index);
                                CompoundButton.OnCheckedChangeListener listener = adapter.activity;
                                if (listener != null) {
                                    listener.onCheckedChanged(null, true);
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Recomputes the label and Add state from whatever selection was rebuilt.
                this.refreshSelectionCount();
            } else {
                // Add starts disabled until something is selected.
                this.addButton.setEnabled(false);
                (this.loadTask = new ItemLoadTask(this, (Item) null)).execute(new Integer[]{this.requestType});
            }

            // Same inset handling as mode 4, applied to the media layout's container.
            if (Build.VERSION.SDK_INT < 35) {
                PathUtils.fitSystemWindows(this.getWindow(), true);
            } else {
                LinearLayout container = (LinearLayout) this.findViewById(R.id.container);
                InsetsPaddingListener containerListener = new InsetsPaddingListener(false);
                ViewCompat.setOnApplyWindowInsetsListener(container, containerListener);
            }

        }
    }

    @Override
    public final void onDestroy() {
        TorteDorAndroid app = TorteDorAndroid.instance;
        super.onDestroy();
        // Marked after super.onDestroy has returned.
        this.destroyed = true;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        if (this.isGroupMode) {
            if (this.loadTask != null) {
                this.loadTask.cancel(true);
            }

            this.isGroupMode = false;
            this.loadTask = new ItemLoadTask(this, (Item) this.bigIconItems.get(position));
            this.loadTask.execute(new Integer[]{this.requestType});
        } else {
            int type = this.requestType;
            int count;
            if (type != 0 && type != 1) {
                FileViewHolder holder = (FileViewHolder) view.getTag();
                if (holder != null) {
                    CompoundButton checkBox = holder.checkBox;
                    if (checkBox != null) {
                        checkBox.toggle();
                    }
                }

                count = this.explorerAdapter.selected.size();
            } else {
                PickerViewHolder holder = (PickerViewHolder) view.getTag();
                if (holder != null) {
                    CompoundButton checkBox = holder.checkBox;
                    if (checkBox != null) {
                        checkBox.toggle();
                    }
                }

                count = this.mediaAdapter.selected.size();
            }

            this.showSelectionCount(count);
            this.addButton.setEnabled(count > 0);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else if (this.explorerFragment != null) {
            this.setResult(0);
            this.finish();
            return true;
        } else if (this.isGroupMode) {
            this.setResult(0);
            this.finish();
            return true;
        } else {
            int type = this.requestType;
            if (type != 0 && type != 1) {
                this.setResult(0);
                this.finish();
                return true;
            } else {
                this.reload();
                return true;
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("request", this.requestType);
        outState.putBoolean("isgroup", this.isGroupMode);
        List selected = new ArrayList();
        int type = this.requestType;
        if (type != 0 && type != 1) {
            if (type == 2 || type == 3) {
                outState.putParcelableArrayList("items", this.displayItems);
                selected = this.explorerAdapter.selected;
            }
        } else {
            outState.putString("currentbacketid", this.currentBucketId);
            outState.putString("currenttitle", this.currentTitle);
            selected = this.mediaAdapter.selected;
        }

        if (!selected.isEmpty()) {
            int[] indexes = new int[selected.size()];
            Iterator iterator = selected.iterator();

            for (int i = 0; iterator.hasNext(); ++i) {
                indexes[i] = (Integer) iterator.next();
            }

            outState.putIntArray("selectedIndexs", indexes);
        }
    }

    @Override
    public final void finish() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }

        super.finish();
    }

    @Override
    public final boolean accept(File file) {
        return !file.isDirectory();
    }

    static {
        DEFAULT_REQUEST_TYPE = 0;
    }

    /**
     * One row in modes 2 and 3, built by collectItems. Rows count as equal when their media ids
     * match.
     */
    public static class DisplayItem implements Parcelable {
        public static final Parcelable.Creator<DisplayItem> CREATOR = new DisplayItemCreator();
        public final String path;
        public final String name;
        public final long mediaId;
        public final long dateAdded;
        public final long size;

        public DisplayItem(String path, String name, long mediaId, long dateAdded, long size) {
            this.path = path;
            this.name = name;
            this.mediaId = mediaId;
            this.dateAdded = dateAdded;
            this.size = size;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof DisplayItem) {
                long otherId = ((DisplayItem) other).mediaId;
                return this.mediaId == otherId;
            }

            return super.equals(other);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.path);
            parcel.writeString(this.name);
            parcel.writeLong(this.mediaId);
            parcel.writeLong(this.dateAdded);
        }
    }

    /**
     * Reads each cursor row by column index: 0 id, 1 date added, 2 name, 3 path, 4 size. A null or
     * empty name falls back to the last segment of the path. A null filter accepts every row. Rows
     * are appended to the given list, so existing entries stay, and the whole list is sorted
     * afterwards when sort is true.
     */
    public static void collectItems(Cursor cursor, FileFilter filter, ArrayList items, boolean sort) {
        while (cursor.moveToNext()) {
            long mediaId = cursor.getLong(0);
            long dateAdded = cursor.getLong(1);
            // stored in seconds
            dateAdded *= 1000L;
            String name = cursor.getString(2);
            String path = cursor.getString(3);
            long size = cursor.getLong(4);
            if (name == null || name.isEmpty()) {
                name = PathUtils.getFileName(path, File.separatorChar, true);
            }

            if (filter == null || filter.accept(new File(path))) {
                items.add(new DisplayItem(path, name, mediaId, dateAdded, size));
            }
        }

        if (sort) {
            Collections.sort(items, new DisplayItemComparator());
        }

    }

    /**
     * Entry for PickerAdapter. The first constructor makes a bucket from a query result and takes
     * its count from it; the second wraps a single MediaItem with count 0 and no result, and
     * onClick reads its source when returning a path. Items count as equal when their bucket ids
     * match.
     */
    public static class Item implements Parcelable {
        public static final Parcelable.Creator<Item> CREATOR = new ItemCreator();
        public final String bucketId;
        public final String title;
        public final int count;
        public boolean selected;
        /** Set when the thumbnail could not be made; the cell then shows the error picture. */
        public boolean loadFailed;
        public final MediaSource result;
        public final MediaItem source;
        public final boolean fromQuery;
        public final int type;
        public Bitmap thumbnail;

        public Item(int type, String bucketId, String title, MediaSource result) {
            this.type = type;
            this.bucketId = bucketId;
            this.title = title;
            this.result = result;
            this.count = result.getCount();
            // The first item is fetched only when the result is not empty.
            if (this.count > 0) {
                result.getItem(0);
            }

            this.fromQuery = true;
            this.source = null;
        }

        public Item(int type, MediaItem source, String bucketId) {
            this.type = type;
            this.bucketId = bucketId;
            this.title = "";
            this.result = null;
            this.count = 0;
            this.fromQuery = false;
            this.source = source;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof MediaChooserActivity.Item) {
                String otherBucketId = ((MediaChooserActivity.Item) other).bucketId;
                return java.util.Objects.equals(this.bucketId, otherBucketId);
            }

            return super.equals(other);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.type);
            parcel.writeString(this.bucketId);
            parcel.writeString(this.title);
        }
    }

    /**
     * Loads what the screen lists, off the main thread: the media buckets (group mode, item null),
     * the pictures or videos of one bucket, or the music or document files of modes 2 and 3. The
     * result replaces the matching list; a cancelled or finished screen takes nothing.
     */
    public static class ItemLoadTask extends android.os.AsyncTask<Integer, Void, ArrayList> {
        public final MediaChooserActivity activity;
        public final Item bucket;

        public ItemLoadTask(MediaChooserActivity activity, Item bucket) {
            this.activity = activity;
            this.bucket = bucket;
        }

        @Override
        protected void onPreExecute() {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList doInBackground(Integer... request) {
            android.content.ContentResolver resolver = activity.getContentResolver();
            int type = request[0];
            ArrayList items = new ArrayList();
            if (type == 2 || type == 3) {
                android.net.Uri uri = type == 2 ? android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : android.provider.MediaStore.Files.getContentUri("external");
                String where = type == 2 ? null : "mime_type LIKE 'application/%' OR mime_type LIKE 'text/%'";
                Cursor cursor = resolver.query(uri, new String[]{"_id", "date_added", "_display_name", "_data", "_size"}, where, null, null);
                if (cursor != null) {
                    try {
                        collectItems(cursor, activity, items, true);
                    } finally {
                        cursor.close();
                    }
                }
                return items;
            }
            // Video mode (1) queries media type 4, the picture mode 1.
            int mediaType = type == 1 ? 4 : 1;
            if (bucket == null) {
                android.net.Uri uri = type == 1 ? MediaQuery.VIDEO_URI : MediaQuery.IMAGE_URI;
                Cursor cursor = resolver.query(uri, new String[]{"bucket_id", "bucket_display_name"}, null, null, "bucket_display_name");
                if (cursor != null) {
                    try {
                        ArrayList<String> seen = new ArrayList<>();
                        while (cursor.moveToNext() && !isCancelled()) {
                            String id = cursor.getString(0);
                            if (id == null || seen.contains(id)) continue;
                            seen.add(id);
                            MediaSource result = MediaQuery.queryMedia(resolver, mediaType, 2, id);
                            activity.queryResults.add(result);
                            items.add(new Item(mediaType, id, cursor.getString(1), result));
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } else if (bucket.result != null) {
                for (int i = 0; i < bucket.result.getCount() && !isCancelled(); i++) {
                    items.add(new Item(bucket.type, bucket.result.getItem(i), bucket.bucketId));
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList items) {
            if (activity.destroyed) return;
            activity.progressBar.setVisibility(View.GONE);
            int type = activity.requestType;
            if (type == 2 || type == 3) {
                activity.displayItems.clear();
                activity.displayItems.addAll(items);
                activity.explorerAdapter.notifyDataSetChanged();
            } else if (bucket == null) {
                activity.bigIconItems = items;
                activity.groupsLoaded = true;
                activity.mediaAdapter.items = items;
                activity.setViewMode(ThumbnailSize.BIGICON);
            } else {
                activity.mediaItems = items;
                activity.currentBucketId = bucket.bucketId;
                activity.currentTitle = bucket.title;
                activity.actionBar.setTitle(bucket.title);
                activity.mediaAdapter.items = items;
                ArrayList kept = new ArrayList(activity.mediaAdapter.selected);
                activity.setViewMode(ThumbnailSize.DETAIL);
                activity.mediaAdapter.selected.addAll(kept);
                activity.mediaAdapter.notifyDataSetChanged();
                activity.refreshSelectionCount();
            }
            activity.emptyContainer.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Rows of modes 2 and 3 by name, ignoring case. */
    public static final class DisplayItemComparator implements java.util.Comparator<DisplayItem> {
        @Override
        public int compare(DisplayItem a, DisplayItem b) {
            return a.name.compareToIgnoreCase(b.name);
        }
    }

    /** Reads a DisplayItem in the order writeToParcel writes it (the size is not written). */
    public static final class DisplayItemCreator implements Parcelable.Creator<DisplayItem> {
        @Override
        public DisplayItem createFromParcel(Parcel in) {
            return new DisplayItem(in.readString(), in.readString(), in.readLong(), in.readLong(), 0L);
        }

        @Override
        public DisplayItem[] newArray(int size) {
            return new DisplayItem[size];
        }
    }

    /** Reads an Item as writeToParcel writes it: its type and bucket id (the title is not kept). */
    public static final class ItemCreator implements Parcelable.Creator<Item> {
        @Override
        public Item createFromParcel(Parcel in) {
            int type = in.readInt();
            String bucketId = in.readString();
            in.readString();
            return new Item(type, (MediaItem) null, bucketId);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    }
}
