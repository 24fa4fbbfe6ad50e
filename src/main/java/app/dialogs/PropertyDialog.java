/*
 * onCreate reads the arguments and caches the clipboard service, the size template and the
 * resources. onCreateDialog then branches on how many items there are. For several items it shows
 * their common parent folder, or a variety label when the parents differ. For one item it shows
 * name, parent folder, modification time, a permission line with unavailable attributes greyed,
 * and the type. A folder, or several items, start a FileCountTask, whose totals showTotals writes
 * into the size and detail views. onCancel stops a running count, and both buttons use
 * FileDialogClickListener with kinds 0 and 1.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.files2.FileUtils;
import models.ThumbnailSize;
import app.util3.AppUtils;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Property dialog for the FileItems in the "files" argument. Folder and multi-item sizes come from
 * FileCountTask, which reports through showTotals.
 */
public class PropertyDialog extends DialogFragment {

	/**
	 * A raw list holding FileItems. onCreateDialog needs it set, since it calls size() with no
	 * null check.
	 */
	public ArrayList files;
	/**
	 * Read only for inherited items: when false, the write word in the permission line is greyed.
	 */
	public boolean writeAuth;
	
    public TextView fileNameView;
    public TextView filePathView;
    public Button copyPathButton;
    public TextView modifyTimeView;
    public TextView sizeView;
    public TextView detailView;
    public TextView fileTypeView;
    public TextView propertyView; 
    public ImageView fileTypeIcon;

	/**
	 * The count started by onCreateDialog, if any; onCancel cancels it while it is RUNNING.
	 */
	public FileCountTask sizeTask;
    public View contentView;
    /**
     * showTotals formats sizes with it; the single-file branch fetches the same string again with
     * getString.
     */
    public String sizeTemplate;
  
    /**
     * Cached so showTotals can resolve the plural strings without going back to the activity.
     */
    public Resources resources;
    public ClipboardManager clipboardManager;

    public PropertyDialog() {}

    /**
     * The int is ignored; this builds the same fragment as the no-argument constructor.
     */
    public PropertyDialog(int i) {}

    @Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		setCancelable(true);
		// Retained across configuration changes, so files, the task and the views stay with the
		// instance.
		setRetainInstance(true);
		
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("files")) {
                files = bundle.getParcelableArrayList("files");
            }
            if (bundle.containsKey("include_hidden")) {
                bundle.getBoolean("include_hidden");
            }
            if (bundle.containsKey("write_auth")) {
                this.writeAuth = bundle.getBoolean("write_auth");
            }
        }
        clipboardManager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        sizeTemplate = getString(R.string.dialog_property_size_templete);    
        resources = getActivity().getResources();
	}

    @Override
    public Dialog onCreateDialog(Bundle selecteditem) {
        
    	LayoutInflater layoutinflater = getActivity().getLayoutInflater();
        contentView = layoutinflater.inflate(R.layout.dialog_property, null);

        TextView titleView = (TextView)contentView.findViewById(R.id.title);
        TextView messageView = (TextView)contentView.findViewById(R.id.message);
        // The shared dialog layout's title is reused, and its message panel is hidden because this
        // dialog shows only property rows.
        titleView.setText(R.string.dialog_delete_property_title);
        contentView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        
        fileTypeIcon = (ImageView)contentView.findViewById(R.id.file_type_icon);
        fileNameView = (TextView)contentView.findViewById(R.id.file_name);
        filePathView = (TextView)contentView.findViewById(R.id.file_path);
        copyPathButton = (Button)contentView.findViewById(R.id.file_copy_path);    
        modifyTimeView = (TextView)contentView.findViewById(R.id.file_modify_time);
        TextView modifyTimeLabel = (TextView)contentView.findViewById(R.id.file_modify_time_label);
        fileTypeView = (TextView)contentView.findViewById(R.id.file_type);
        TextView   fileTypelabel = (TextView)contentView.findViewById(R.id.file_type_label);

        sizeView = (TextView)contentView.findViewById(R.id.file_size);
        detailView = (TextView)contentView.findViewById(R.id.file_detail);
        TextView detailLabel = (TextView)contentView.findViewById(R.id.file_detail_label);
        propertyView = (TextView)contentView.findViewById(R.id.file_property);
        TextView propertyLabel = (TextView)contentView.findViewById(R.id.file_property_label);
        
        // Cleared only when several items have different parent folders; the copy-path button is
        // then hidden.
        boolean copyPathEnable = true;
        
        if(files.size() > 1){
        	fileTypeIcon.setImageResource(R.drawable.ic_grid_multi);
        	modifyTimeView.setVisibility(View.GONE);
        	modifyTimeLabel.setVisibility(View.GONE);
        	fileTypeView.setVisibility(View.GONE);
        	fileTypelabel.setVisibility(View.GONE);
        	propertyView.setVisibility(View.GONE);
        	propertyLabel.setVisibility(View.GONE);
        	
        	String parentPath = AppUtils.getParentPath(((FileItem)files.get(0)).path, File.separatorChar);
        	// filePathDiff stays true only while every item's parent equals the first one's,
        	// ignoring case. For example, /a/x and /A/y keep it true, while /a/x and /b/y set it
        	// false and stop the loop.
        	boolean filePathDiff = true;
        	int i = 1;
        	while (true) {
                if (i >= files.size()) {
                    break;
                }
                if (!parentPath.equalsIgnoreCase(AppUtils.getParentPath(((FileItem)files.get(i)).path, File.separatorChar))) {
                	filePathDiff = false;
                	break;
                }
        		i++;
            }
        	if(filePathDiff){
        		filePathView.setText(parentPath);       		
        	}else{
        		filePathView.setText(R.string.dialog_property_variety_name);
        		copyPathEnable = false;
        	}    
        	fileNameView.setText(R.string.dialog_property_multi_name);
        	sizeTask = new FileCountTask(PropertyDialog.this);
            // The task receives every item; its totals arrive later through showTotals.
            sizeTask.execute(files.toArray(new FileItem[files.size()]));
        }else if(files.size() == 1){
        	FileItem item = (FileItem) files.get(0);
        	
        	String fileName = item.getName();
        	// The path row shows the parent folder, not the item's own full path.
        	String filePath = AppUtils.getParentPath(item.path, File.separatorChar);
        	
        	fileNameView.setText(fileName);
        	filePathView.setText(filePath);
        	
        	long fileModifyTime = item.lastModified;
        	// lastModified 0 is shown as unknown.
        	if(fileModifyTime == 0){
        		modifyTimeView.setText(R.string.unkown);
        	}else{
        		// Formatted in a 12-hour style with the am/pm marker before the hour.
        		modifyTimeView.setText(DateFormat.format("yyyy-MM-dd a h:mm:ss", fileModifyTime).toString());
        	}
        	
        	// Each permission word is found in this string with indexOf and greyed by a span. A
        	// word that does not occur would give setSpan a start of -1, which it rejects. Flag 33
        	// is SPAN_EXCLUSIVE_EXCLUSIVE.
        	String property = getString(R.string.dialog_property_file_property_content);
        	SpannableStringBuilder sb = new SpannableStringBuilder(property);
            
        	// An inherited item is not probed on disk: hide is always greyed, write only without
        	// writeAuth, and read never.
        	if (item.isInherited()) {
                if (!this.writeAuth) {
                	String s4 = this.getString(R.string.file_property_write);
                    final int index = property.indexOf(s4);
                    sb.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.property_disable_color)), index, index + s4.length(), 33);
                }
                final String s5 = this.getString(R.string.file_property_hide);
                final int index2 = property.indexOf(s5);
                sb.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.property_disable_color)), index2, index2 + s5.length(), 33);
            }
            else {
                // Other items are checked against the real file with canWrite, canRead and
                // isHidden.
                final File file = new File (item.path);
                if (!file.canWrite()) {
                	String s6 = this.getString(R.string.file_property_write);
                    final int index3 = property.indexOf(s6);
                    sb.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.property_disable_color)), index3, index3 + s6.length(), 33);
                }
                if (!file.canRead()) {
                	String s6 = this.getString(R.string.file_property_read);
                    final int index4 = property.indexOf(s6);
                    sb.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.property_disable_color)), index4, index4 + s6.length(), 33);
                }
                // An attribute is shown active only when it holds, so hide is greyed whenever the
                // file is not hidden.
                if (!file.isHidden()) {
                	String s6 = this.getString(R.string.file_property_hide);
                    final int index5 = property.indexOf(s6);
                    sb.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.property_disable_color)), index5, index5 + s6.length(), 33);
                }
            }
        	
    		propertyView.setText(sb);

            final boolean directory = item.isDirectory();
            if (directory) {
                this.fileTypeIcon.setImageResource(R.drawable.ic_grid_dir);
                this.fileTypeView.setText(this.getString(R.string.dialog_property_file_type_dir));
                this.sizeTask = new FileCountTask(PropertyDialog.this);
                // The one-element array carries the single folder item to the count.
                this.sizeTask.execute(this.files.toArray(new FileItem[1]));
            }
            else {
                // The extension selects both the large icon and the text put into the file-type
                // template.
                String extension = AppUtils.getFileExtension(fileName);
                this.fileTypeIcon.setImageResource(FileUtils.getFileIconRes(ThumbnailSize.BIGICON, extension));
                final String format = String.format(this.getString(R.string.dialog_property_file_type_file), extension);
                this.fileTypeView.setText(format);
                // A plain file has no folder or file counts, so the detail row and its label are
                // hidden.
                this.detailView.setVisibility(View.GONE);
                detailLabel.setVisibility(View.GONE);
                // The size is shown twice: once human-readable, once as the exact byte count with
                // US grouping, for example 1234567 becomes "1,234,567".
                final String format3 = String.format(this.getString(R.string.dialog_property_size_templete),
                        AppUtils.formatFileSize(item.getSize()),
                        NumberFormat.getNumberInstance(Locale.US).format(item.getSize()));
                this.sizeView.setText(format3);
            }
        } else {
    		// An empty list gives no dialog, and null is returned before any button is wired.
    		return null;
    	}
        PropertyDialog filepropertydialog = this;
        if(copyPathEnable){
        	// Kind 0 of FileDialogClickListener is tied to the copy-path button; it receives this
        	// fragment.
        	copyPathButton.setOnClickListener((new FileDialogClickListener(filepropertydialog, 0)));
        }else{
        	copyPathButton.setVisibility(View.GONE);
        }

        Button btnPositive = (Button)contentView.findViewById(R.id.btnPositive);
        // Only the negative button is used: it is relabelled OK and gets kind 1 of the same
        // listener.
        btnPositive.setVisibility(View.GONE);
        
        //cancel
        Button btnNegative = (Button)contentView.findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new FileDialogClickListener(filepropertydialog, 1));
        btnNegative.setText(R.string.ok);
        
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        AlertDialog alertdialog = builder1.setView(contentView).create();

        return alertdialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (null != sizeTask && sizeTask.getStatus() == AsyncTask.Status.RUNNING){
        	// Passing true lets the running count be interrupted, not merely flagged.
        	sizeTask.cancel(true);
        }
        super.onCancel(dialogInterface);
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (getRetainInstance()) {
                // As in other retained dialogs, the cleared dismiss message keeps the view
                // teardown from dismissing it.
                dialog.setDismissMessage(null);
                SparseArray<Parcelable> sparsearray = new SparseArray<>();
                contentView.saveHierarchyState(sparsearray);
            }
        }
        super.onDestroyView();
    }
    
    /**
     * Writes the totals into the size and detail rows; it relies on sizeTemplate and resources
     * from onCreate.
     */
    public void showTotals(long totalSize, long numDirs, long numFiles){
    	String sizeString = String.format(sizeTemplate, AppUtils.formatFileSize(totalSize), NumberFormat.getNumberInstance(Locale.US).format(totalSize));
    	sizeView.setText(sizeString);
    	
    	String formatDir = NumberFormat.getNumberInstance(Locale.US).format(numDirs);
    	// The count is cast to int only to choose the plural form; the number shown is the
    	// formatted long.
    	String dirString = resources.getQuantityString(R.plurals.dialog_property_file_detail_folder, (int)numDirs, formatDir);
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(dirString);
        // The comma separator goes in only when the folder phrase is non-empty, so an empty folder
        // phrase leaves just the file phrase.
        if (!dirString.isEmpty()) {
            sb.append(", ");
        }
    	
        String fileCountString = NumberFormat.getNumberInstance(Locale.US).format(numFiles);
        sb.append(resources.getQuantityString(R.plurals.dialog_property_file_detail_file, (int)numFiles, fileCountString));
        
        detailView.setText(sb.toString());
    }
}
