/*
 * Shows the regions of the local feed channel as a list, lets the user pick one, and keeps a bar
 * above the list that describes the device's location. initView wires the views and calls
 * loadCityInfo, which reads districts from LocalChannelModel, falls back to its cache on error,
 * stores the selected district in mCurrentDistrictInfo and then builds MyAdapter, whose rows
 * highlight it. Tapping a row logs a click, dispatches "switch_manually" to the model and finishes
 * the activity. updateLocationBarText refreshes the bar on each resume and on location callbacks,
 * which are registered in onCreate and removed in onDestroy.
 */
package com.calteno.open.feedsimpl.channel.local.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calteno.open.feedsimpl.channel.local.LocalChannelPermissionHelper
import com.calteno.open.feedsimpl.channel.local.bean.CityInfo
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel
import com.calteno.open.framework.ui.base.BaseLayoutFragment
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration
import com.calteno.open.seer.adapter.Seer
import com.calteno.open.seer.adapter.event.ClickEvent
import com.calteno.open.seer.util.AssertUtil
import com.calteno.open.seer.util.CollectionUtil
import com.calteno.open.service.module.manager.ServiceManager
import com.calteno.open.service.module.services.location.ILocationChangedListener
import com.calteno.open.service.module.services.location.ILocationModuleService
import com.calteno.open.permission.NavigationUtils

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.JvmStatic

import unnamed.BaseHolder
import unnamed.ChannelItemUtils2
import unnamed.CityHolder
import unnamed.CollectionUtils
import unnamed.ColorResources
import unnamed.LayoutRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.R
import unnamed.ResHelper
import unnamed.STLocation
import unnamed.SafeClickListener
import unnamed.StringResources8
import unnamed.StringUtils
import unnamed.TrackerLogger

class ProvincePickerFragment : BaseLayoutFragment() {
    private var mRecyclerView: RecyclerView? = null
    /**
     * District to highlight in the list, set by loadCityInfo before the adapter is built and read
     * by ContentViewHolder on every bind.
     */
    private var mCurrentDistrictInfo: CityInfo? = null
    private var locationBar: View? = null
    private var tvLocation: TextView? = null
    private var llToSetting: LinearLayout? = null

    /**
     * Picks the bar's text from permission and location state, and it is safe to call before
     * initView because every view access goes through a nullable field. relocateIfNotReady is true
     * from onResume and from the retry tap, and false from the change callback, so a location
     * update never triggers another relocation.
     */
    fun updateLocationBarText(relocateIfNotReady: Boolean) {
        val locationService = ServiceManager.getService(ILocationModuleService::class.java)
        // With permission the settings link is hidden, and without it the link is shown instead of
        // any location text.
        if (LocalChannelPermissionHelper.hasLocationPermission()) {
            llToSetting?.visibility = View.GONE
            // Non-null only when a location exists and hasValidAdCode accepts it.
            val adcode =
                locationService?.getLocation()?.takeIf { it.hasValidAdCode() }?.adCode
            if (adcode != null) {
                val model = LocalChannelModel.getInstance()
                // Name fallback order: the district the model finds for the adcode, then the
                // location's province, then AssertUtil.fail followed by the no-permission string.
                tvLocation?.text =
                    String.format(
                        "当前定位：%s",
                        model.findDistrictByAdcode(adcode)?.name
                            ?: locationService?.getLocation()?.province ?: run {
                            AssertUtil.fail("")
                            ResHelper.getString(StringResources8.feeds_loc_without_permit)
                        }
                    )
            } else if (locationService?.getLocation() != null) {
                tvLocation?.text = ResHelper.getString(StringResources8.feeds_loc_invalid)
            } else {
                tvLocation?.text = ResHelper.getString(StringResources8.feeds_locating)
                // No location at all: only the caller decides whether to force a new fix, which
                // needs the activity.
                if (relocateIfNotReady) {
                    locationService?.forceReLocation(activity)
                }
            }
        } else {
            llToSetting?.visibility = View.VISIBLE
            tvLocation?.text =
                ResHelper.getString(StringResources8.feeds_loc_without_permit)
        }
    }

    override fun getLayoutResId(): Int {
        return LayoutRes.feeds_province_picker_fragment
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mTitleBar?.let {
            it.setTitleVisibility(View.GONE)
            it.contentView?.setBackgroundColor(ResHelper.getColor(ColorResources.common_bg_base_color))
            it.setBackIconTint(ColorResources.common_level1_color)
            it.setOnBackClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View) {
                    activity?.finish()
                }
            })
        }

        view.findViewById<TextView>(R.id.tv_title)!!.apply {
            setTextColor(ResHelper.getColor(ColorResources.common_level1_color))
            text = String.format(
                ResHelper.getString(StringResources8.st_feeds_local_channel_change_title)
            )
        }
        tvLocation = view.findViewById(R.id.tv_location)
        // The bar swallows its own clicks through EmptyClickListener.
        locationBar = view.findViewById<View>(R.id.cl_location_bar)!!.apply {
            setOnClickListener(EmptyClickListener)
        }
        val layout = view.findViewById<LinearLayout>(R.id.ll_to_setting)!!
        layout.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                NavigationUtils.gotoLocationSettings(layout.context)
            }
        })
        llToSetting = layout
        val recyclerView = view.findViewById<RecyclerView>(R.id.city_list)!!

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Only the last row gets extra bottom spacing. For example, 34 provinces plus the leading
        // entry give itemCount 35, so position 34 gets 44dp converted to pixels and every other
        // position gets 0.
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                0,
                8,
                object : SpaceItemDecoration.SpaceProvider {
                    // Reads mRecyclerView lazily at layout time, so it works even though the field
                    // is assigned after the decoration is added. Before any adapter is set,
                    // itemCount counts as 0 and no position matches -1.
                    override fun space(location: Int, position: Int, spanCount: Int): Int {
                        // extra space below the last item
                        if (position == (mRecyclerView?.adapter?.itemCount ?: 0) - 1) {
                            return ResHelper.dpToPxInt(44f)
                        }
                        return 0
                    }
                })
        )
        mRecyclerView = recyclerView
        // The list must exist first, because the load's callbacks call initAdapter, which does
        // nothing while mRecyclerView is null.
        loadCityInfo()
        mLayoutDelegate.setTitleBarOverlay(false)
    }

    /**
     * Registered here and removed in onDestroy, so callbacks can arrive before initView or after
     * the views are gone, and the handlers rely on the nullable views for that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceManager.getService(ILocationModuleService::class.java)
            ?.registerLocationChangedListener(locationChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getService(ILocationModuleService::class.java)
            ?.unregisterLocationChangedListener(locationChangedListener)
    }

    /**
     * Passes true, so returning from the location settings screen with no fix yet starts a
     * relocation.
     */
    override fun onResume() {
        super.onResume()
        updateLocationBarText(true)
    }

    /**
     * The retry button reruns the whole load, including showing the loading page.
     */
    override fun onRetryClick(v: View?) {
        loadCityInfo()
    }

    /**
     * Resolves the district to highlight. It uses the confirmed city's adcode when non-empty,
     * otherwise the location service's current adcode, and looks that up in the model.
     */
    private fun getCurrentDistrictInfo(): CityInfo? {
        val currentCityAdCode =
            LocalChannelModel.getInstance().getConfirmedCity()?.adCode?.takeIf { it.isNotEmpty() }
                ?: ServiceManager.getService(ILocationModuleService::class.java)?.location?.adCode
        var districtInfo = LocalChannelModel.getInstance().findDistrictByAdcode(currentCityAdCode)
        // If the lookup fails, a CityInfo is built from the local channel's name with
        // default_adcode, or localAdcode when default_adcode is null or empty. It returns null
        // when there is no local channel or assertHasEitherAnyString rejects both codes.
        if (districtInfo == null) {
            val localCityInfo = LocalChannelModel.getInstance().getLocalChannel()
            districtInfo = if (localCityInfo != null && StringUtils.assertHasEitherAnyString(
                    localCityInfo.default_adcode,
                    localCityInfo.localAdcode
                )
            ) {
                CityInfo(
                    localCityInfo.name,
                    localCityInfo.default_adcode.takeUnless { it.isNullOrEmpty() }
                        ?: localCityInfo.localAdcode
                )
            } else {
                null
            }
        }

        return districtInfo
    }

    /**
     * Replaces the adapter with a new one on each call, so a retry rebuilds the list rather than
     * appending to it.
     */
    private fun initAdapter(cityInfos: List<CityInfo>) {
        mRecyclerView?.let { recyclerView ->
            val adapter = MyAdapter(
                cityInfos
            )
            // Tracking happens before the model switch. finish() then closes the picker, so the
            // model is left to carry the choice onward.
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(info: CityInfo) {
                    val tracker = Seer.getTracker()
                    val event = ClickEvent()
                    event.setModule("region_list_mdl")
                    event.setElement("region_card")
                    event.setBizArgs(HashMap<String, String>().apply {
                        put("region", info.name)
                    })
                    tracker.click(event)
                    LocalChannelModel.getInstance().dispatch("switch_manually", info)
                    activity?.finish()
                }

            })
            recyclerView.adapter = adapter
        }
    }

    /**
     * Overrides the base empty page so it shows the empty-district-list text in the error title
     * view.
     */
    override fun showNoContentPage() {
        mLayoutDelegate.layout.showNoContentPage().setStatePageText(
            R.id.tv_default_state_content_error_title,
            StringResources8.st_local_channel_empty_district_list
        )
    }

    /**
     * Shows the loading page, then subscribes on the main thread through bindUntilDestroy(). It
     * ends on the content page on success or when the cache rescues an error, on the no-content
     * page for an empty list, and on the error page otherwise.
     */
    private fun loadCityInfo() {
        showLoadingPage()
        TrackerLogger.debug("feeds", "local").message("发起省份列表加载").commit()
        LocalChannelModel.getInstance().getDistrictObservable().observeOn(
            AndroidSchedulers.mainThread()
        ).to(bindUntilDestroy())
            .subscribe(
                Consumer<List<CityInfo>> { cityInfos ->
                    val infos = CollectionUtils.filterNotNull(cityInfos)
                    // Nulls are dropped first, so a list made only of nulls counts as empty here.
                    if (infos.isEmpty()) {
                        TrackerLogger.warn("feeds", "local").message("省份列表为空").commit()
                        showNoContentPage()
                    } else {
                        TrackerLogger.debug("feeds", "local").message("省份列表加载成功").commit()
                        // Must run before initAdapter, because bound rows compare their adcode
                        // against this field and are not rebound when it changes later.
                        mCurrentDistrictInfo = getCurrentDistrictInfo()
                        initAdapter(infos)
                        showContentPage()
                    }
                },
                Consumer<Throwable> { throwable ->
                    val rawData = LocalChannelModel.getInstance().getCachedDistricts()
                    // On failure the cached districts are used if there are any, so only a failed
                    // load with an empty cache shows the error page.
                    if (CollectionUtil.isEmpty(rawData)) {
                        TrackerLogger.warn("feeds", "local").message(
                            "加载省份列表失败:" + throwable.localizedMessage
                        ).commit()
                        showErrorPage()
                    } else {
                        TrackerLogger.warn("feeds", "local").message(
                            "加载省份列表失败,使用缓存"
                        ).commit()
                        mCurrentDistrictInfo = getCurrentDistrictInfo()
                        initAdapter(rawData!!)
                        showContentPage()
                    }
                })
    }

    /**
     * Callback from MyAdapter to the fragment for taps on content rows.
     */
    interface OnItemClickListener {
        fun onItemClick(cityInfo: CityInfo)
    }

    /**
     * A single shared instance that takes clicks without acting on them.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            //消耗掉点击事件
        }
    }

    companion object {
        const val TAG = "ProvincePickerFragment"

        /**
         * newInstance and create return the same thing, a new fragment with no arguments.
         */
        @JvmStatic
        fun newInstance(): ProvincePickerFragment {
            return create()
        }

        @JvmStatic
        fun create(): ProvincePickerFragment {
            return ProvincePickerFragment()
        }
    }

    /**
     * Inner class, so its holders read the fragment's mCurrentDistrictInfo directly.
     */
    inner class MyAdapter(data: List<CityInfo>?) :
        RecyclerView.Adapter<MyAdapter.BaseViewHolder>() {
        private var mData: MutableList<CityHolder>? = null
        var mOnItemClickListener: OnItemClickListener? = null

        init {
            processData(data)
        }

        /**
         * Creates the list on first use and then always appends a CityHolder.create() entry
         * followed by one CityHolder per city. With two cities, mData holds three entries and the
         * cities sit at positions 1 and 2.
         */
        private fun processData(data: List<CityInfo>?) {
            if (mData == null) {
                mData = mutableListOf<CityHolder>()
            }
            mData!!.add(CityHolder.create())
            data?.forEach {
                mData!!.add(CityHolder(it))
            }
        }

        override fun getItemCount(): Int {
            return mData?.size ?: 0
        }

        /**
         * The row's mode is used as the view type, and onCreateViewHolder treats type 1 specially.
         */
        override fun getItemViewType(position: Int): Int {
            return mData?.get(position)?.mode ?: super.getItemViewType(position)
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
            mOnItemClickListener = onItemClickListener
        }

        fun updateData(data: List<CityInfo>?) {
            processData(data)
            notifyDataSetChanged()
        }

        /**
         * A click listener is set on every bind, so recycled views never keep a stale row's
         * listener. A row whose CityHolder has a null cityInfo gets a listener that does nothing.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val itemData = mData?.get(position)
            itemData?.let {
                holder.bindData(it, position, itemCount)
                // view type 1 is the header, which is not clickable
                holder.itemView.setOnClickListener(
                    if (itemData.mode == 1) null else object :
                        SafeClickListener() {
                        override fun onSafeClick(v: View?) {
                            val cityInfo = itemData.cityInfo
                            cityInfo?.let {
                                mOnItemClickListener?.onItemClick(it)
                            }
                        }
                    })
            }
        }

        /**
         * Type 1 inflates the province_picker_all layout into a HeaderViewHolder, and every other
         * type gets a ContentViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            if (viewType == 1) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.province_picker_all, parent, false)
                return HeaderViewHolder(view)
            }
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.province_picker_item, parent, false)
            return ContentViewHolder(view)
        }

        /**
         * Shared base, so onBindViewHolder can bind any row without checking its type.
         */
        abstract inner class BaseViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            abstract fun bindData(itemData: BaseHolder, position: Int, totalCount: Int)
        }

        inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
            /**
             * The header's layout is static, so binding has nothing to set.
             */
            override fun bindData(itemData: BaseHolder, position: Int, totalCount: Int) {
            }
        }

        inner class ContentViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val tvName: TextView
            private val tvCurSel: View
            private val divider: View

            override fun bindData(itemData: BaseHolder, position: Int, totalCount: Int) {
                // Safe by construction: every entry in mData is a CityHolder.
                val cityInfo = (itemData as CityHolder).cityInfo
                // Rows without a cityInfo keep whatever text, color and divider state their
                // recycled view last had.
                cityInfo?.let {
                    tvName.text = cityInfo.name
                    // Highlights rows that ChannelItemUtils2.isSameProvince matches against the
                    // current district. If mCurrentDistrictInfo is null, a null adcode is passed.
                    if (ChannelItemUtils2.isSameProvince(mCurrentDistrictInfo?.adCode,
                            cityInfo.adCode)
                    ) {
                        tvName.setTextColor(ResHelper.getColor(ColorResources.common_primary1_color))
                        tvCurSel.visibility = View.VISIBLE
                    } else {
                        tvName.setTextColor(ResHelper.getColor(ColorResources.common_level1_color))
                        tvCurSel.visibility = View.GONE
                    }
                    // Uses INVISIBLE rather than GONE on the last row so its height stays the
                    // same. With totalCount 35, only position 34 hides the divider.
                    divider.visibility =
                        if (position != totalCount - 1) View.VISIBLE else View.INVISIBLE
                }
            }

            /**
             * Views are looked up once per holder, and the non-null assertions fail fast if the
             * item layout lacks an id.
             */
            init {
                tvName = itemView.findViewById<TextView>(R.id.name)!!
                divider = itemView.findViewById<View>(R.id.divider)!!
                tvCurSel = itemView.findViewById<View>(R.id.cur_select)!!
            }
        }
    }

    /**
     * Created with the fragment, so the same instance is passed to both register and unregister.
     */
    private val locationChangedListener = object : ILocationChangedListener {
        override fun onLocationChanged(
            oldLocation: STLocation?,
            newLocation: STLocation?
        ) {
            // A null new location is ignored, so the bar keeps its previous text.
            if (newLocation != null) {
                TrackerLogger.debug("feeds", "local").message("地区列表：收到定位变更通知:${newLocation.adCode}, ${newLocation.province}").commit()
                updateLocationBarText(false)
            }
        }

        // Does nothing if the view has not been created yet, because tvLocation is still null.
        override fun onLocationFailed(reason: String) {
            tvLocation?.let { textView ->
                textView.text = ResHelper.getString(StringResources8.feeds_loc_failed)
                // Turns the location text into a one-shot retry button.
                textView.setOnClickListener(object : SafeClickListener() {
                    override fun onSafeClick(v: View?) {
                        TrackerLogger.debug("feeds", "local").message("点击重试，重新定位").commit()
                        // Clears itself before retrying, so the text is not clickable again unless
                        // a new failure arrives.
                        textView.setOnClickListener(null)
                        updateLocationBarText(true)
                    }
                })
            }
        }
    }
}
