/*
 * Base ViewModel for a single-channel page that builds the page's SingleChannelItem and publishes
 * it through channelItemLiveData. init reads the navigation type, then either restores the item
 * from the JSON that onSaveInstanceState stored under "channel" or assembles it from the intent's
 * channelName, channelId and channelType extras via the overridable parse methods. Subclasses
 * choose the fragment class and fill titleLiveData, which the base never sets.
 */
package com.calteno.open.feedsimpl.channel.single

import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.calteno.mvvm.BaseViewModel
import com.calteno.open.feeds.model.api.bean.ChannelType
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment

import org.json.JSONObject

import unnamed.Logger4

abstract class BaseChannelPageVM(app: Application) :
    BaseViewModel(app) {

    companion object {
        const val TAG = "BaseChannelPageVM"
    }

    val channelItemLiveData: MutableLiveData<SingleChannelItem> = MutableLiveData()


    var navigationType: ChannelType? = null

    /**
     * When nothing has been posted yet this returns a new, unstored item, so edits to it are lost
     * unless it is assigned to channelItemLiveData.
     */
    fun channelItem() = channelItemLiveData.value ?: SingleChannelItem()

    /**
     * 频道类型的Fragment
     */
    abstract fun getFragmentClass(): Class<out BaseFeedsFragment>

    open fun init(intent: Intent, savedInstanceState: Bundle?): SingleChannelItem {
        try {
            navigationType = intent.getParcelableExtra("navigationType")
            // A null extra falls back to SINGLE_CHANNEL; a throwable while reading it is swallowed
            // and leaves navigationType unchanged.
            if (navigationType == null) {
                navigationType = FeedsChannelType.SINGLE_CHANNEL
            }
        } catch (e: Throwable) {

        }
        // A non-null "channel" string from saved state takes precedence, and the intent's channel
        // extras are then ignored.
        val channelStr = savedInstanceState?.getString("channel")
        val channelItem = if (channelStr == null) {
            val channelName = parseChannelName(intent)
            val channelId = parseChannelId(intent)
            val channelType = parseChannelType(intent, channelId)
            val singleChannelItem = SingleChannelItem()
            singleChannelItem.is_default = true
            singleChannelItem.is_fixed = true
            singleChannelItem.id = channelId
            singleChannelItem.name = channelName
            singleChannelItem.channelType = channelType
            singleChannelItem
        } else {
            val singleChannelItem = SingleChannelItem()
            singleChannelItem.parseFrom(JSONObject(channelStr))
            singleChannelItem
        }
        channelItemLiveData.value = channelItem
        return channelItem
    }

    /**
     * Stores the item as JSON under "channel", the key init reads back from savedInstanceState.
     */
    open fun onSaveInstanceState(out: Bundle) {
        val jsonObj = channelItem().serializeTo()
        out.putString("channel", jsonObj.toString())
    }

    open fun parseChannelId(intent: Intent): Long {
        // -1 marks a missing or unparsable id; for example "12a" makes toLong throw, the error is
        // logged and -1 is returned.
        var channelId: Long = -1
        try {
            val channelIdStr = intent.getStringExtra("channelId")
            channelIdStr?.let {
                channelId = it.toLong()
            }
        } catch (e: Throwable) {
            Logger4.d(TAG, "", e)
        }
        return channelId
    }

    open fun parseChannelName(intent: Intent): String {
        return intent.getStringExtra("channelName") ?: ""
    }

    open fun parseChannelType(intent: Intent, cId: Long): Int {
        var channelType: Int = ChannelItemType.ARTICLE.type
        try {
            val channelTypeStr = intent.getStringExtra("channelType")
            channelTypeStr?.let {
                channelType = it.toInt()
            }
        } catch (e: Throwable) {
            Logger4.d(TAG, "", e)
        }
        // A type of 0 with a positive id is looked up in the cached local channel; for example
        // channelType "0" with channelId 42 takes the local channel's type when its id is also 42,
        // otherwise it stays 0.
        if (channelType == 0 && cId > 0) {
            val localChannelItem = LocalChannelModel.getInstance().getLocalChannel()
            if (localChannelItem != null && localChannelItem.id == cId) {
                channelType = localChannelItem.channelType
            }
        }
        return channelType
    }

    val titleLiveData: MutableLiveData<String> = MutableLiveData()

}
