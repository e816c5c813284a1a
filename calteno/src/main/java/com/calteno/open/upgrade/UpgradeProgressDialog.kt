/*
 * Shows a download progress dialog for an app upgrade that cannot be dismissed by touching outside
 * it or by pressing back. create stores the UpgradeInfo and the download unique id in the
 * arguments bundle, onCreate reads them back, and bindView sets up the close button and the
 * progress views. Callers then feed byte counts to updateProgress, which refreshes the size text,
 * the percent text and the bar. The close button stops and deletes the download task keyed by the
 * current unique id, which setUniqueId can replace.
 */
package com.calteno.open.upgrade

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calteno.open.framework.ui.dialog.CommonDialogFragment
import com.calteno.open.framework.ui.dialog.DialogController
import unnamed.DisplayUtils3
import unnamed.DownloadManager2
import unnamed.PerfMonitor
import unnamed.ResHelper

class UpgradeProgressDialog : CommonDialogFragment() {

    /**
     * These views stay null until bindView runs, so calling updateProgress earlier computes the
     * percentage but shows nothing.
     */
    private var mProgressBar: ProgressBar? = null
    private var mTvSize: TextView? = null
    private var mTvPercent: TextView? = null
    private var mUpgradeInfo: UpgradeInfo? = null
    private var mUniqueId: String? = null
    /**
     * Set to true in onSaveInstanceState and cleared in onResume, so callers can ask whether state
     * was saved and the fragment has not resumed since.
     */
    private var isCalledSaveInstanceState = false

    companion object {
        const val TAG = "upgrade_progress"
        private const val KEY_UPGRADE_INFO = "upgrade_info"
        private const val KEY_UNIQUE_ID = "unique_id"

        fun create(
            activity: FragmentActivity,
            upgradeInfo: UpgradeInfo,
            uniqueId: String,
            onShowListener: DialogInterface.OnShowListener,
            onDismissListener: DialogInterface.OnDismissListener
        ): UpgradeProgressDialog {
            val dialog = UpgradeProgressDialog()
            val builder = DialogController.Builder()
            builder.fragmentManager = activity.supportFragmentManager
            builder.dimAmount = 0.4f
            // The dialog is the screen width minus a 48dp margin on each side. For example, 1080px
            // at 3x density gives 1080 - 144 * 2 = 792px.
            builder.width = DisplayUtils3.getResourcesWidth() - ResHelper.dpToPxInt(48.0f) * 2
            builder.cancelableOutside = false
            builder.blockBackEvent = true
            builder.tag = TAG
            builder.layoutRes = R.layout.upgrade_dialog_download_progress
            builder.dismissListener = onDismissListener
            builder.showListener = onShowListener
            // The bundle is created first because the safe-call puts below would otherwise be
            // silently skipped when extras is null.
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            builder.extras?.putSerializable(KEY_UPGRADE_INFO, upgradeInfo)
            builder.extras?.putString(KEY_UNIQUE_ID, uniqueId)
            // The arguments are the same Bundle as builder.extras, so onCreate reads these values
            // back and they survive fragment recreation.
            dialog.arguments = builder.extras
            builder.apply(dialog.mController)
            return dialog
        }
    }

    override fun bindView(view: View?) {
        super.bindView(view)
        val ivClose = view?.findViewById<ImageView>(R.id.close)
        // When isForce is true the close button is hidden, so a forced upgrade cannot be aborted
        // from this dialog; when isForce is false or null, the button is shown.
        if (mUpgradeInfo?.isForce == true) {
            ivClose?.visibility = View.GONE
        } else {
            ivClose?.visibility = View.VISIBLE
        }
        ivClose?.setOnClickListener {
            // If no unique id has been set, tapping close does nothing. Otherwise the download is
            // stopped before its task is deleted.
            mUniqueId?.let { tag ->
                DownloadManager2.getInstance().stopDownload(tag)
                DownloadManager2.getInstance().deleteTask(tag, true)
            }
        }
        mProgressBar = view?.findViewById(R.id.progress_bar)
        mTvSize = view?.findViewById(R.id.size)
        mTvPercent = view?.findViewById(R.id.percent)
    }

    fun isCalledSaveInstanceState() = isCalledSaveInstanceState

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isCalledSaveInstanceState = true
    }

    override fun onResume() {
        super.onResume()
        isCalledSaveInstanceState = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The nullable cast makes a missing key produce null instead of throwing an exception.
        mUpgradeInfo = arguments?.getSerializable(KEY_UPGRADE_INFO) as UpgradeInfo?
        mUniqueId = arguments?.getString(KEY_UNIQUE_ID)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun setUniqueId(uniqueId: String) {
        mUniqueId = uniqueId
        // The arguments are updated as well as the field, so the new id survives recreation, when
        // onCreate reads it back into mUniqueId.
        arguments?.putString(KEY_UNIQUE_ID, uniqueId)
    }

    fun updateProgress(
        downloadedSize: Long,
        totalSize: Long
    ) {
        // The ratio is computed as a float and truncated, so 3,500,000 of 70,000,000 bytes gives
        // 5. A totalSize of 0 produces NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
        val percent = (downloadedSize / totalSize.toFloat() * 100).toInt()
        mTvSize?.text = String.format(
            ResHelper.getString(R.string.upgrade_downloading_size),
            PerfMonitor.formatFileSize(downloadedSize),
            PerfMonitor.formatFileSize(totalSize)
        )
        mTvPercent?.text = String.format(ResHelper.getString(R.string.upgrade_downloading_percent), percent)
        // The bar shows at least 5 once any progress exists, so values 1 to 4 become 5 and 0 stays
        // 0. The percent text still shows the true value.
        val tempPer = if (percent in 1..4) {
            5
        } else {
            percent
        }
        // The animated setProgress(int, boolean) overload exists only from API 24 (N); older
        // versions fall back to the plain property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProgressBar?.setProgress(tempPer, true)
        } else {
            mProgressBar?.progress = tempPer
        }
    }
}
