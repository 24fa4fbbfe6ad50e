/*
 * Builds a bottom sheet that shows a file's icon and name and offers to open it in a viewer app,
 * to view the files that app supports, or to close. onCreateView inflates the layout, checks that
 * every required view exists and stores six of them in the d0_2 binding. onViewCreated then reads
 * the fragment arguments and fills those binding fields, so it depends on onCreateView having
 * returned a view. onStart runs after both; it expands the sheet and, in landscape, narrows it to
 * half the screen width.
 */
package app.explorer2

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.storage2.ViewerApp
import app.util.PathUtils
import com.dorvira.tortedor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.crypto.tink.internal.d0_2
import com.google.protobuf.b2_2
import job.state.h1_2
import java.io.File

/**
 * Bottom sheet offering to open a file in a viewer app. It needs the "file_path" and
 * "open_with_melbera_file_type" arguments; "file_archive_path" may be absent.
 */
class FileOptionsBottomSheet : BottomSheetDialogFragment() {
    var handler: ExplorerFragment? = null

    /**
     * "파일 옵션 바텀 시트" 다이얼로그의 UI 구성요소들을 바인딩하는 바인딩 객체
     */
    lateinit var binding: d0_2

    /**
     * 다이얼로그의 레이아웃을 설정
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_bottom_sheet_file_options, container, false)
        // 필요한 뷰를 차례로 찾고, 찾지 못한 뷰의 ID를 기억
        var missingId = R.id.closeImageView
        // Each lookup that finds nothing leaves this block early, so missingId names the first
        // view that was absent. For example, if only fileNameTextView is missing, the block exits
        // with missingId = R.id.fileNameTextView.
        run {
            val closeImageView = ViewBindings.a(R.id.closeImageView, view) as ImageView? ?: return@run
            missingId = R.id.defaultFileAppCheckBox
            val defaultFileAppCheckBox = ViewBindings.a(R.id.defaultFileAppCheckBox, view) as CheckBox? ?: return@run
            missingId = R.id.fileIconImageView
            val fileIconImageView = ViewBindings.a(R.id.fileIconImageView, view) as ImageView? ?: return@run
            missingId = R.id.fileInfoLayout
            // fileInfoLayout is only checked for presence and is not kept in the binding.
            ViewBindings.a(R.id.fileInfoLayout, view) as ConstraintLayout? ?: return@run
            missingId = R.id.fileNameTextView
            val fileNameTextView = ViewBindings.a(R.id.fileNameTextView, view) as TextView? ?: return@run
            missingId = R.id.openWithAppButton
            val openWithAppButton = ViewBindings.a(R.id.openWithAppButton, view) as Button? ?: return@run
            missingId = R.id.titleTextView
            // titleTextView is also checked for presence only.
            ViewBindings.a(R.id.titleTextView, view) as TextView? ?: return@run
            missingId = R.id.viewSupportedAppsButton
            val viewSupportedAppsButton = ViewBindings.a(R.id.viewSupportedAppsButton, view) as Button? ?: return@run
            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here.
            val layout = view as ConstraintLayout
            // The field mapping is a = close icon, b = checkbox, c = file icon, d = file name, e =
            // open button, f = supported-apps button. onViewCreated casts each field back by this
            // mapping.
            val newBinding = d0_2()
            newBinding.a = closeImageView
            newBinding.b = defaultFileAppCheckBox
            newBinding.c = fileIconImageView
            newBinding.d = fileNameTextView
            newBinding.e = openWithAppButton
            newBinding.f = viewSupportedAppsButton
            binding = newBinding
            return layout
        }
        // This runs only when a lookup failed. Returning null means no view is created, so
        // onViewCreated does not run and binding stays uninitialized.
        b2_2.s("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * 바텀 시트의 컨텐츠 폭을 적절하게 조정
     */
    override fun onStart() {
        super.onStart()
        // Without a dialog there is nothing to size, so the method stops here.
        val dialog = dialog ?: return
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            // Expanding the sheet together with isSkipCollapsed means that dragging it down
            // dismisses it rather than leaving it half-collapsed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isSkipCollapsed = true // 접힌 상태를 건너뛰도록 설정
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The width comes from the full screen metrics, not the window, and is truncated. A
            // 2400 px wide screen gives a width of 1200.
            val width = (Resources.getSystem().displayMetrics.widthPixels * 0.5).toInt()
            dialog.window?.apply {
                attributes = attributes.apply {
                    // Bottom-center gravity keeps the narrowed sheet anchored to the bottom and
                    // centered horizontally.
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 파일 정보들 설정
        val filePath = requireArguments().getString("file_path") ?: run {
            h1_2.t("파일 경로가 전달되지 않았습니다.")
            return
        }
        // The archive path is optional and is passed through as null when absent.
        val archivePath = requireArguments().getString("file_archive_path")
        // The safe cast treats both a missing value and a value of another type as absent.
        val fileType =
            requireArguments().getSerializable("open_with_melbera_file_type") as? ViewerApp ?: run {
                h1_2.t("파일 타입이 전달되지 않았습니다.")
                return
            }
        (binding.c as ImageView).run {
            setImageResource(
                when (fileType) {
                    ViewerApp.PDF -> R.drawable.icon_pdf
                    ViewerApp.MP3 -> R.drawable.icon_audio
                }
            )
        }
        (binding.d as TextView).text = PathUtils.parseFileName(true, filePath, File.separatorChar)

        // "알톨스로 열기" 버튼 설정
        val openWithAppString = when (fileType) {
            ViewerApp.PDF -> getString(R.string.open_with_alpdf)
            ViewerApp.MP3 -> getString(R.string.open_with_alsong)
        }
        (binding.e as Button).run {
            text = openWithAppString
            // The listener receives the fragment, both paths and the file type.
            setOnClickListener(MelberaOpenClickListener(this@FileOptionsBottomSheet, filePath, archivePath, fileType))
        }

        // "이 앱으로 지원되는 파일 확인하기" 버튼 설정
        (binding.f as Button).setOnClickListener(
            MelberaOpenClickListener(
            this, filePath, archivePath, fileType, openViewSupportedApps = true
        )
        )

        // 다이얼로그 닫기 버튼 설정
        (binding.a as ImageView).setOnClickListener {
            dismiss()
        }

        // "항상 열기" 체크 박스 설정
        val openWithAppAlwaysString = when (fileType) {
            ViewerApp.PDF -> getString(R.string.open_with_alpdf_always)
            ViewerApp.MP3 -> getString(R.string.open_with_alsong_always)
        }
        (binding.b as CheckBox).text = openWithAppAlwaysString
    }
}
