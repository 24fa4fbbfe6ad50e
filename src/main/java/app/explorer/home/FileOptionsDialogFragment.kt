/*
 * Shows a bottom-sheet dialog offering ways to open one file with an external viewer. onCreateView
 * inflates the layout, checks that eight views exist in a fixed order and keeps six of them in
 * binding; if any is missing it logs the absent id and returns no view. onStart expands the sheet
 * and, in landscape, narrows the window to half the screen width, anchored at the bottom center.
 * onViewCreated then reads the file path, the optional archive path and the viewer type from the
 * arguments. It uses the type to fill in the icon, the file name, the button texts and the click
 * handlers.
 */
package app.explorer.home

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvira.tortedor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.util.Log
import androidx.viewbinding.ViewBindings
import util.PathUtils
import app.storage2.ViewerApp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

class FileOptionsDialogFragment : BottomSheetDialogFragment() {

    /** The views that onViewCreated fills. */
    class Binding(
        val closeImageView: ImageView,
        val defaultFileAppCheckBox: CheckBox,
        val fileIconImageView: ImageView,
        val fileNameTextView: TextView,
        val openWithAppButton: Button,
        val viewSupportedAppsButton: Button
    )

    lateinit var binding: Binding
    lateinit var actionHandler: BaseExplorerFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_bottom_sheet_file_options, container, false)
        // Binds the layout's views; the id being looked up is reported if that view is missing
        var missingId = R.id.closeImageView
        val closeImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.closeImageView)
        if (closeImageView != null) {
            missingId = R.id.defaultFileAppCheckBox
            val defaultFileAppCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.defaultFileAppCheckBox)
            if (defaultFileAppCheckBox != null) {
                missingId = R.id.fileIconImageView
                val fileIconImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.fileIconImageView)
                if (fileIconImageView != null) {
                    missingId = R.id.fileInfoLayout
                    // fileInfoLayout, and later titleTextView, are only checked for presence;
                    // neither is stored in the binding.
                    if ((ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.fileInfoLayout)) != null) {
                        missingId = R.id.fileNameTextView
                        val fileNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.fileNameTextView)
                        if (fileNameTextView != null) {
                            missingId = R.id.openWithAppButton
                            val openWithAppButton = ViewBindings.findChildViewById<Button>(view, R.id.openWithAppButton)
                            if (openWithAppButton != null) {
                                missingId = R.id.titleTextView
                                if ((ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)) != null) {
                                    missingId = R.id.viewSupportedAppsButton
                                    val viewSupportedAppsButton = ViewBindings.findChildViewById<Button>(view, R.id.viewSupportedAppsButton)
                                    if (viewSupportedAppsButton != null) {
                                        // Reached only when all eight lookups succeeded; the cast
                                        // throws if the layout's root is not a ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        binding = Binding(closeImageView, defaultFileAppCheckBox, fileIconImageView,
                                            fileNameTextView, openWithAppButton, viewSupportedAppsButton)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried, so the log names the first view not found: if the
        // first five lookups pass and the sixth fails, it names openWithAppButton. Returning null
        // leaves the fragment without a view, so onViewCreated is not called and binding stays
        // unset.
        Log.e(TAG, "Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        return null
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens the sheet fully expanded instead of at its peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // Set OverLay Dialog size when device orientation is landscape
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Resources.getSystem() measures the whole display, not the window, so on a screen
            // 2400 px wide the sheet becomes 1200 px wide.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val width = (screenWidth * 0.5).toInt()
            dialog?.window?.apply {
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                val layoutParams = attributes
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                attributes = layoutParams
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments; a missing path
        // only shows an error and leaves every view unfilled.
        val filePath = requireArguments().getString("file_path")
        if (filePath == null) {
            Log.e(TAG, "파일 경로가 전달되지 않았습니다.")
            return
        }
        // May be null; it is passed unchanged to both open-with listeners.
        val fileArchivePath = requireArguments().getString("file_archive_path")

        // as? turns a missing key or a value of another type into null, which takes the error
        // branch below.
        val fileType = requireArguments().getSerializable("open_with_melbera_file_type") as? ViewerApp
        if (fileType == null) {
            Log.e(TAG, "파일 타입이 전달되지 않았습니다.")
            return
        }

        binding.fileIconImageView.setImageResource(
            when(fileType) {
                ViewerApp.PDF -> R.drawable.icon_pdf
                ViewerApp.AUDIO -> R.drawable.icon_audio
            }
        )
        binding.fileNameTextView.text = PathUtils.getFileName(filePath, File.separatorChar, true)
        binding.openWithAppButton.text = when(fileType) {
            ViewerApp.PDF -> getString(R.string.open_with_alpdf)
            ViewerApp.AUDIO -> getString(R.string.open_with_alsong)
        }
        binding.openWithAppButton.setOnClickListener(OpenWithClickListener(this, filePath, fileArchivePath, fileType, 0))
        binding.viewSupportedAppsButton.setOnClickListener(OpenWithClickListener(this, filePath, fileArchivePath, fileType, 1))
        binding.closeImageView.setOnClickListener { dismiss() }
        binding.defaultFileAppCheckBox.text = when(fileType) {
            ViewerApp.PDF -> getString(R.string.open_with_alpdf_always)
            ViewerApp.AUDIO -> getString(R.string.open_with_alsong_always)
        }
    }

    companion object {
        private const val TAG = "FileOptionsDialog"
    }
}
