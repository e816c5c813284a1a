/*
 * Shows an upgrade prompt dialog built from an UpgradeInfo that travels in the fragment arguments.
 * create() fills a DialogController.Builder, puts the info into its extras bundle, makes that
 * bundle the arguments and applies the settings to the fragment's controller; onCreate reads the
 * info back. bindView then fills the texts and decides whether the close button shows. Both
 * buttons record a click event carrying the same business args and pass the click to the
 * controller's listener. The view is registered for page tracking in onViewCreated and
 * unregistered in onDismiss.
 */
package com.calteno.open.upgrade

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calteno.open.framework.ui.dialog.CommonDialogFragment
import com.calteno.open.framework.ui.dialog.DialogController
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener
import com.calteno.open.seer.adapter.Seer
import com.calteno.open.seer.adapter.TrackerHelper
import com.calteno.open.seer.adapter.event.ClickEvent
import unnamed.ColorResources11
import unnamed.DisplayUtils3
import unnamed.DrawableResIds
import unnamed.FontLoader
import unnamed.IdRes2
import unnamed.ResHelper
import unnamed.ResLayout
import unnamed.StringResources14
import unnamed.StringUtils5

/**
 * 升级提示弹窗
 */
class UpgradePromptDialog : CommonDialogFragment() {
    /**
     * Becomes true once onSaveInstanceState has run; nothing shown sets it back to false, and
     * callers can only read it.
     */
    var isCalledSaveInstanceState = false
        private set

    /**
     * True after the close button is pressed, false after the confirm button.
     */
    private var isCancel: Boolean = false

    /**
     * Set in onCreate from the arguments; every read uses safe calls, so a null info falls back to
     * defaults.
     */
    private var mUpgradeInfo: UpgradeInfo? = null

    override fun bindView(view: View?) {
        super.bindView(view)

        val iconImageView = view?.findViewById<ImageView>(IdRes2.icon)
        iconImageView?.setImageResource(DrawableResIds.img_toast_update)

        val cancelTextView = view?.findViewById<ImageView>(IdRes2.dialog_cancel)
        // A forced upgrade hides the close control, leaving only the confirm button; a null or
        // false isForce shows it.
        if (mUpgradeInfo?.isForce == true) {
            cancelTextView?.visibility = View.GONE
        } else {
            cancelTextView?.visibility = View.VISIBLE
        }

        cancelTextView?.setOnClickListener {
            isCancel = true

            val clickEvent = ClickEvent()
            clickEvent.module = "prompt_upgrade_mdl"
            clickEvent.element = "close_btn"
            clickEvent.setBizArgs(getBizArgs())
            Seer.getTracker().click(clickEvent)

            // Passes the clicked view and this fragment to the listener given to create(), so it
            // can tell which button was pressed.
            val listener = mController.getOnViewClickListener()
            listener?.onViewClick(null, cancelTextView, this)
        }

        val titleTextView = view?.findViewById<TextView>(IdRes2.title_text)
        titleTextView?.typeface = FontLoader.getTypeface()
        // A title that StringUtils5 reports as empty is replaced by the default title string
        // resource.
        if (StringUtils5.isNotEmpty(mUpgradeInfo?.title)) {
            titleTextView?.text = mUpgradeInfo?.title
        } else {
            titleTextView?.text = ResHelper.getString3(StringResources14.upgrade_dialog_title)
        }

        val subTitleTextView = view?.findViewById<TextView>(IdRes2.content_text)
        subTitleTextView?.typeface = FontLoader.getTypeface()
        // Unlike the title and button text, empty content has no fallback text; the whole view is
        // hidden instead.
        if (StringUtils5.isNotEmpty(mUpgradeInfo?.content)) {
            subTitleTextView?.text = mUpgradeInfo?.content
            subTitleTextView?.visibility = View.VISIBLE
        } else {
            subTitleTextView?.visibility = View.GONE
        }

        val confirmTextView = view?.findViewById<TextView>(IdRes2.confirm_button)
        confirmTextView?.typeface = FontLoader.getTypeface()
        if (StringUtils5.isNotEmpty(mUpgradeInfo?.btnText)) {
            confirmTextView?.text = mUpgradeInfo?.btnText
        } else {
            confirmTextView?.text = ResHelper.getString3(StringResources14.upgrade_dialog_btn_text)
        }

        confirmTextView?.setOnClickListener {
            isCancel = false

            val clickEvent = ClickEvent()
            // Only the confirm button picks its module by force state, because the close button is
            // hidden for forced upgrades.
            if (mUpgradeInfo?.isForce == true) {
                clickEvent.module = "force_upgrade_mdl"
            } else {
                clickEvent.module = "prompt_upgrade_mdl"
            }
            clickEvent.element = "upgrade_btn"
            clickEvent.setBizArgs(getBizArgs())
            Seer.getTracker().click(clickEvent)

            val listener = mController.getOnViewClickListener()
            listener?.onViewClick(null, confirmTextView, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns null when the arguments or the key are missing; a value of another type would
        // fail the cast.
        mUpgradeInfo = arguments?.getSerializable(KEY_UPGRADE_INFO) as UpgradeInfo?
    }

    override fun needClearDecorViewPadding(): Boolean {
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.setBackgroundColor(ResHelper.getColor(ColorResources11.common_bg_base_color))
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with registerPageView in onViewCreated.
        Seer.getTracker().unregisterPageView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isCalledSaveInstanceState = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // upgrade_type is "1" only when isForce is true; false or a null info give "0".
        if (mUpgradeInfo?.isForce == true) {
            TrackerHelper.putPageArgs(view, "upgrade_type", "1")
        } else {
            TrackerHelper.putPageArgs(view, "upgrade_type", "0")
        }

        // Adds the same business args that the click events carry.
        for ((key, value) in this.getBizArgs()) {
            TrackerHelper.putPageArgs(view, key, value)
        }

        TrackerHelper.putPagePriority(view, 3)
        TrackerHelper.putBizPage(view, "version_upgrade_page")
        Seer.getTracker().registerPageView(view)
    }

    /**
     * Missing url, versionName or md5 become "", but versionCode and isForce use toString on a
     * nullable value, so a null info gives "null" for both.
     */
    private fun getBizArgs(): Map<String, String> {
        return mapOf(
                "download_url" to (mUpgradeInfo?.url ?: ""),
                "version_name" to (mUpgradeInfo?.versionName ?: ""),
                "version_code" to (mUpgradeInfo?.versionCode.toString()),
                "file_md5" to (mUpgradeInfo?.md5 ?: ""),
                "is_force" to (mUpgradeInfo?.isForce.toString())
        )
    }

    companion object {
        private val KEY_UPGRADE_INFO = "upgrade_info"
        const val TAG = "upgrade_prompt"

        fun create(
                activity: FragmentActivity,
                upgradeInfo: UpgradeInfo,
                onViewClickListener: OnViewClickListener,
                onShowListener: DialogInterface.OnShowListener
        ): UpgradePromptDialog {
            val fragment = UpgradePromptDialog()

            val params = DialogController.Builder()
            params.fragmentManager = activity.supportFragmentManager
            params.dimAmount = 0.4f
            // The width leaves 48 dp on each side; with a 1080 px width and 48 dp equal to 144 px,
            // it is 1080 - 288 = 792 px.
            params.width =
                    DisplayUtils3.getResourcesWidth() - ResHelper.dpToPxInt(48.toFloat()) * 2
            // These flags tell the controller to ignore outside taps and the back key.
            params.cancelableOutside = false
            params.blockBackEvent = true
            params.tag = TAG
            params.layoutRes = ResLayout.layout_top_image_dialog
            params.viewClickListener = onViewClickListener
            params.showListener = onShowListener

            // A fresh builder may have no extras, so one is created before the info is stored.
            if (params.extras == null) {
                params.extras = Bundle()
            }
            params.extras!!.putSerializable(KEY_UPGRADE_INFO, upgradeInfo)
            // The same bundle becomes the arguments, which lets onCreate find the info under
            // KEY_UPGRADE_INFO.
            fragment.arguments = params.extras
            // Runs last so the controller receives every setting made above.
            params.apply(fragment.mController)

            return fragment
        }
    }

}
