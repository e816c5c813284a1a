/*
 * ViewModel for a single-channel feed page that adds timeline, template and local-channel data to
 * the base item and keeps it current. init runs the base setup, registers on EventBus, reads the
 * timeline and stat extras, then fills the extras before publishing the title and item.
 * loadChannelItemInfo fetches the channel from the network and merges the first returned channel
 * into the current item. Local-channel updates arrive through onLocalChannelInfoUpdated and the
 * EventBus subscriber.
 */
package com.calteno.open.feedsimpl.channel.single

import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

import com.calteno.mvvm.livedata.RequestLiveEvent
import com.calteno.open.feeds.model.api.bean.ChannelType
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem
import com.calteno.open.feeds.model.api.service.IFeedsDataService
import com.calteno.open.feeds.model.base.network.response.ResponseListener
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment
import com.calteno.open.foundation.utils.lang.AssertUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import unnamed.ChannelDataService
import unnamed.ChannelHolder
import unnamed.ChannelItemUtils
import unnamed.ChannelListResponse
import unnamed.ChannelParams
import unnamed.ChannelTemplateManager
import unnamed.CollectionUtils3
import unnamed.CollectionUtils6
import unnamed.FeedsDetailStatParser
import unnamed.FeedsModelEntryImpl
import unnamed.ResponseError
import unnamed.StringUtils5
import unnamed.TrackerLogger2
import unnamed.TypedHolder

/**
 * description : 单流页的VM
 */
open class SingleChannelViewModel(app: Application) : BaseChannelPageVM(app) {

    companion object {

        const val TAG = "SingleChannelVM"

        /**
         * 错误码定义
         */
        const val ERR_UNKNOWN = 1

        /**
         * ERR_UNKNOWN reports a network error; ERR_OFFLINE reports a response with no first
         * channel.
         */
        const val ERR_OFFLINE = 2
    }

    /**
     * Goes to loading, then to success with the merged item or to failure with one of the codes
     * above.
     */
    val channelInfoReqLiveEvent = RequestLiveEvent<SingleChannelItem>()

    val filterClickableLiveData = MutableLiveData<Boolean>(true)


    var isOverHeadMode = false

    var lastReadTransInfo: String? = null

    /**
     * Taken from the detail stat in the intent extras; it stays 0 when no stat is present.
     */
    var source: Int = 0

    var specifiedDate: String? = null

    override fun getFragmentClass(): Class<out BaseFeedsFragment> {
        // Scenes 1, 2 and 3 use the timeline fragment and any other value the plain one; the scene
        // is only resolved by fillChannelExtras, during init and after a channel request.
        return channelItem().singleChannelScene.let {
            when (it) {
                1,
                2,
                3,
                -> TimelineSingleChannelFragment::class.java
                else -> SingleChannelFragment::class.java
            }
        }
    }

    override fun init(intent: Intent, savedInstanceState: Bundle?): SingleChannelItem {
        val channelItem = super.init(intent, savedInstanceState)

        // Lets onLocalChannelNameUpdated receive ChannelHolder events; this is paired with the
        // unregister in onCleared.
        EventBus.getDefault().register(this)

        // Both are read before fillChannelExtras, which passes them to resolveTimeLineType to pick
        // the scene.
        specifiedDate = intent.getStringExtra("specifiedDate")
        lastReadTransInfo = intent.getStringExtra("lastReadTransInfo")

        val bundle = intent.extras
        bundle?.let {
            val stat = FeedsDetailStatParser.getStatFromBundle(it)
            stat?.let { detailStat ->
                this.source = detailStat.source
            }
        }
        // Captured before fillChannelExtras, which may replace the name with the cached local
        // channel's, so a rename can be logged.
        val oldName = channelItem.name
        fillChannelExtras(channelItem)
        TrackerLogger2.debug("feeds", "single")
            .setTag("init, isOverHeadMode: $isOverHeadMode , filters empty: ${CollectionUtils3.isCollectionEmpty(channelItem.filter_label)}")
            .commit()
        if (channelItem.isLocalChannel() && !StringUtils5.isEqual(channelItem.name, oldName)) {
            TrackerLogger2.debug("feeds", "local")
                .setTag(String.format("独立频道页初始化，频道名%s更新为%s", oldName, channelItem.name))
                .commit()
        }
        // Published again after the extras are filled, so observers see the resolved scene, name
        // and adcodes.
        titleLiveData.value = channelItem.name
        channelItemLiveData.value = channelItem
        return channelItem
    }

    private fun fillChannelExtras(channelItem: SingleChannelItem) {
        channelItem.singleChannelScene =
            ChannelItemUtils.resolveTimeLineType(channelItem, specifiedDate, lastReadTransInfo)
        val template = ChannelTemplateManager.getInstance().getTemplate(channelItem)
        isOverHeadMode = template.isOverHeadMode(channelItem)
        // A local channel copies its name and adcodes from the cached local channel; when none is
        // cached, the item is dispatched to the local model as "recv_local_channel" instead.
        if (channelItem.isLocalChannel()) {
            val localChannelItem = LocalChannelModel.getInstance().getLocalChannel()
            if (localChannelItem != null) {
                channelItem.name = localChannelItem.name
                channelItem.localAdcode = localChannelItem.localAdcode
                channelItem.default_adcode = localChannelItem.default_adcode
            } else {
                LocalChannelModel.getInstance().dispatch("recv_local_channel", channelItem)
            }
        }
    }

    open fun createFeedsDataService(
        tab: ChannelType,
        channel: ChannelItem
    ): IFeedsDataService {
        return ChannelDataService(tab, channel, false)
    }

    open fun loadChannelItemInfo() {
        channelInfoReqLiveEvent.loading()
        val channelItem = channelItem()
        AssertUtil.assertNotNull(channelItem)
        // Requires a positive id, so the -1 from a missing channelId extra fails this check.
        AssertUtil.assertTrue(channelItem.id > 0)
        val networkApi = FeedsModelEntryImpl.getInstance().getFeedsNetWorkApi()
        val requestParams = ChannelParams()
        requestParams.put("platform", 0.toString())
        requestParams.put("channelId", channelItem.id)
        networkApi.requestChannelInfo(requestParams, object : ResponseListener {
            override fun onErrorResponse(failReason: ResponseError) {
                channelInfoReqLiveEvent.failure(ERR_UNKNOWN, failReason.message)
            }

            override fun onResponse(response: TypedHolder<JSONObject>) {
                // Only the first returned channel is used; if there is none, the request fails
                // with ERR_OFFLINE.
                val listResponse = ChannelListResponse.fromJson(response.value)
                val channelList = listResponse.channels
                val itemChannel = CollectionUtils6.firstOrNull(channelList)
                itemChannel?.let {
                    itemChannel.is_default = true
                    itemChannel.is_fixed = true
                    // The item is read again here instead of reusing the one captured before the
                    // request, so the merge applies to whatever item is published when the
                    // response arrives; its channelType is then taken from the server item.
                    val newChannelItem = channelItem()
                    newChannelItem.update(itemChannel)
                    newChannelItem.channelType = itemChannel.getChannelItemType()
                    onRequestChannelSucc(newChannelItem)
                } ?: channelInfoReqLiveEvent.failure(ERR_OFFLINE, "Channel offline.")
            }
        })
    }

    private fun onRequestChannelSucc(channelItem: SingleChannelItem) {
        // Extras are resolved again against the merged item, and LiveData is updated before the
        // success event fires.
        fillChannelExtras(channelItem)
        TrackerLogger2.debug("feeds", "single")
            .setTag("reqChannelSucc, isOverHeadMode: $isOverHeadMode , filters empty: ${CollectionUtils3.isCollectionEmpty(channelItem.filter_label)}")
            .commit()
        // Only local channels are retitled here, because their name can be replaced from the
        // cached local channel.
        if (channelItem.isLocalChannel()) {
            titleLiveData.value = channelItem.name
        }
        channelItemLiveData.value = channelItem
        channelInfoReqLiveEvent.success(channelItem)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @MainThread
    fun onLocalChannelInfoUpdated(channel: ChannelItem, districtChanged: Boolean) {
        // Matches only on id; the item is updated in place, its localAdcode is copied explicitly,
        // and it is reassigned to LiveData so observers are notified.
        if (channel.id == channelItem().id) {
            channelItem().update(channel)
            channelItem().localAdcode = channel.localAdcode
            channelItemLiveData.value = channelItem()
            titleLiveData.value = channel.name
        }
    }

    /**
     * Delivered on the main thread because it sets LiveData values directly. Like
     * onLocalChannelInfoUpdated, it ignores updates for other channels and non-local pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalChannelNameUpdated(event: ChannelHolder) {
        if (!channelItem().isLocalChannel() || event.channelItem.id != channelItem().id) {
            return
        }
        // The name is changed in place and the same item is reassigned, so observers of
        // channelItemLiveData are notified.
        channelItem().name = event.channelItem.name
        channelItemLiveData.value = channelItem()
        titleLiveData.value = event.channelItem.name
    }
}
