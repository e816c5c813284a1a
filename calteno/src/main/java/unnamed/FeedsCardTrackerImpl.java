/*
 * Builds and sends analytics events for feed cards: a monitor record when a card is shown, plus
 * click, exposure and like-click events sent through Seer's tracker. The click, exposure and like
 * methods each start from fillModuleAndElement for the default module and element fields. Each
 * then gathers business arguments into a map, passes it through buildBizArgs for content
 * parameters, and hands the event to the tracker. Caller-supplied trackData can override the
 * default module, element and positions on clicks and likes. Per-card extras stored on a FeedItem
 * are merged into the click and exposure arguments.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.AbstractElementEvent;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedsCardTrackerImpl implements IFeedsCardTracker {

    /**
     * Delegates to ReportParams.fillContentParams with the channel, the partly filled map and the
     * card; the click and like paths replace their map with the returned one.
     */
    public Map<String, String> buildBizArgs(
        @Nullable final ChannelType channelType,
        @NonNull final Map<String, String> args,
        @NonNull final FeedItemWrapper itemWrapper
    ) {
        return ReportParams.fillContentParams(channelType, args, itemWrapper);
    }

    /**
     * Style types 152, 103 and 52 each pick their own module name, and any other value falls back
     * to "feeds"; for example, style type 103 gives "cold_follow_area". Element is always
     * "content_card", module position "0", and element position the card's position as text. The
     * same event is returned with its subtype kept, so callers can pass a ClickEvent or
     * ExposureEvent straight through.
     */
    public final <T extends AbstractElementEvent> T fillModuleAndElement(T event, FeedItemWrapper itemWrapper ){
        int styleType = itemWrapper.getStyleType();
        Logger4.debug("FeedsCardTracker", "fillModuleAndElement-styleType:" + styleType);
        if (styleType == 152){
            event.setModule("reco_follow_area");
        }else if (styleType == 103) {
            event.setModule("cold_follow_area");
        } else if (styleType == 52) {
            event.setModule("cold_guess_area");
        } else {
            event.setModule("feeds");
        }
        event.setElement("content_card");
        event.setModulePosition("0");
        event.setElementPosition(String.valueOf(itemWrapper.getPosition()));
        return event;
    }

    /**
     * Records a display monitor entry for one card; a null wrapper is ignored and nothing is sent.
     */
    @Override
    public void monitorTrackCardExposure(@Nullable final ChannelType channelType, @Nullable FeedItemWrapper itemWrapper) {
        if (itemWrapper == null) {
            return;
        }
        final FeedsShowTarget.FeedsShowBuilder showBuilder = FeedsShowTarget.FeedsShowBuilder.create();
        // Without a channel, the item's priority is used as the tab id.
        if (channelType != null) {
            showBuilder.setTabId(String.valueOf(channelType.type));
        } else {
            showBuilder.setTabId(String.valueOf(itemWrapper.getPriority()));
        }
        // Header and footer cards report their raw id or their id without prefix instead of the
        // generic item id.
        if (itemWrapper instanceof HeaderCard2) {
            showBuilder.setContentId(((HeaderCard2) itemWrapper).getRawId());
        } else if(itemWrapper instanceof FooterCardItem) {
            showBuilder.setContentId(((FooterCardItem) itemWrapper).getIdWithoutPrefix());
        } else {
            showBuilder.setContentId(itemWrapper.getItemId());
        }

        showBuilder.setPageIndex(String.valueOf(itemWrapper.getPageIndex()));
        showBuilder.setRequestCount(String.valueOf(itemWrapper.getRequestCount()));
        showBuilder.setTraceId(itemWrapper.getTraceId());
        showBuilder.setRecoId(itemWrapper.getRecoid());
        showBuilder.setSourceId(itemWrapper.getSourceId());
        showBuilder.setContentType(String.valueOf(itemWrapper.getItemType()));
        showBuilder.setStyleType(String.valueOf(itemWrapper.getStyleType()));
        showBuilder.setRequestId(itemWrapper.getRequestId());
        showBuilder.setCardIndex(String.valueOf(itemWrapper.getCardIndex()));
        // Biz style is reported only when nonzero, so zero leaves the field unset.
        if (itemWrapper.getData() instanceof ArticleItem2 && ((ArticleItem2) itemWrapper.getData()).biz_style != 0) {
            showBuilder.setBizStyle(String.valueOf(((ArticleItem2) itemWrapper.getData()).biz_style));
        }
        // content type 21 with a source id carries the anchor and room ids
        if (!TextUtils.isEmpty(itemWrapper.getSourceId()) && itemWrapper.getItemType() == 21) {
            showBuilder.setAnchorId(itemWrapper.getAnchorId());
            showBuilder.setRoomId(String.valueOf(itemWrapper.getRoomId()));
        }

        if (itemWrapper.getData() instanceof ArticleItem2) {
            ArticleItem2 articleItem2 = (ArticleItem2) itemWrapper.getData();
            if (articleItem2.liveRoom != null) {
                showBuilder.setLiveStatus(String.valueOf(articleItem2.liveRoom.liveStatus));
            }
            List<Thumbnail> thumbnails = articleItem2.thumbnails;
            // Joins non-empty thumbnail URLs with commas, and the builder stays null until the
            // first usable URL; for example, "a", "", "b" gives "a,b". With no usable URL the
            // field is never set.
            StringBuilder stringBuilder = null;
            if (thumbnails != null) {
                for (Thumbnail thumbnail : thumbnails) {
                    if (StringUtils5.isNotEmpty(thumbnail.getUrl())) {
                        stringBuilder = stringBuilder == null ? new StringBuilder(thumbnail.getUrl()) : stringBuilder.append(",").append(thumbnail.getUrl());
                    }
                }
            }
            if (stringBuilder != null) {
                showBuilder.setThumbnailUrl(stringBuilder.toString());
            }
            showBuilder.setPublishTime( articleItem2.publish_time );
            CardExtension cardExtension = articleItem2.extension;
            if(cardExtension != null){
                showBuilder.setExtensionType(String.valueOf(cardExtension.type));
            }
        }
        // Stamped with the server clock at the moment of reporting.
        showBuilder.setServerTime(String.valueOf(TimeUtils2.getServerTimeMillis()));
        // Adcode is added only for local-channel cards and is read from the LocalChannelModel
        // singleton.
        if (itemWrapper.getDisplayType() == ChannelItemType.LOCAL_CHANNEL.type) {
            showBuilder.setLocalAdcode(LocalChannelModel.getInstance().getConfirmedAdcode());
        }

        final FeedsShowTarget showTarget = showBuilder.build();
        Seer.getMonitorTracker().monitor(showTarget);
    }

    @Override
    public void trackCardClick(
        ChannelType channelType, FeedItemWrapper itemWrapper, Map<String, String> trackData
    ) {
        ClickEvent clickEvent = new ClickEvent();
        fillModuleAndElement(clickEvent, itemWrapper);
        // Each key present in trackData overrides the default set by fillModuleAndElement; a key
        // mapped to null still overrides, with null.
        if (trackData != null) {
            if (trackData.containsKey("module")) {
                clickEvent.setModule(trackData.get("module"));
            }
            if (trackData.containsKey("module_pos")) {
                clickEvent.setModulePosition(trackData.get("module_pos"));
            }
            if (trackData.containsKey("element")) {
                clickEvent.setElement(trackData.get("element"));
            }
            if (trackData.containsKey("element_pos")) {
                clickEvent.setElementPosition(trackData.get("element_pos"));
            }
        }
        Map<String, String> click_bizArgs = new HashMap<>();
        // Extras under "Click_extra_data" are copied first so buildBizArgs works on top of them;
        // any throwable here goes to AssertUtil.reportFatal and the click is still sent.
        if (itemWrapper instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) itemWrapper;

            Object objectExtra = feedItem.getExtra("Click_extra_data", null);
            try {
                if (objectExtra instanceof HashMap) {
                    HashMap<String, String> inner_bizArgs = (HashMap<String, String>) objectExtra;
                    click_bizArgs.putAll(inner_bizArgs);
                }
            } catch (Throwable throwable) {
                AssertUtil.reportFatal(throwable);
            }
        }
        click_bizArgs = buildBizArgs(channelType, click_bizArgs, itemWrapper);
        clickEvent.setBizArgs(click_bizArgs);

        Seer.getTracker().click(clickEvent);
    }

    @Override
    public void trackCardExposure(
        ChannelType channelType, FeedItemWrapper itemWrapper, Map<String, String> trackData
    ) {
        final ExposureEvent exposureEvent;
        // Subscribe, single-channel and missing channels use a plain ExposureEvent; every other
        // channel uses HomeExposureEvent.
        if(channelType == null || channelType.type == FeedsChannelType.SUBSCRIBE.type || channelType.type == FeedsChannelType.SINGLE_CHANNEL.type) {
            exposureEvent = new ExposureEvent();
        }else {
            exposureEvent = new HomeExposureEvent();
        }
        fillModuleAndElement(exposureEvent, itemWrapper);
        Map<String, String> exp_bizArgs = new HashMap<>();
        buildBizArgs(channelType, exp_bizArgs, itemWrapper);
        // "Exposure_extra_data" extras are copied into the map that is sent; a throwable is
        // reported through AssertUtil.reportFatal and the exposure still goes out.
        if (itemWrapper instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) itemWrapper;
            Object objectExtra = feedItem.getExtra("Exposure_extra_data", null);
            try {
                if (objectExtra instanceof HashMap) {
                    HashMap<String, String> inner_bizArgs = (HashMap<String, String>) objectExtra;
                    exp_bizArgs.putAll(inner_bizArgs);
                }
            } catch (Throwable throwable) {
                AssertUtil.reportFatal(throwable);
            }
        }

        exposureEvent.setBizArgs(exp_bizArgs);

        Seer.getTracker().exposure(exposureEvent);
        // After the exposure is sent, each exposure also passes the card to
        // VoteReporter.reportVoteClick.
        VoteReporter.reportVoteClick(itemWrapper);
    }

    /**
     * Same flow as trackCardClick, but the element defaults to "like_btn" and the arguments carry
     * the like count and result.
     */
    @Override
    public void trackCardLikeClick(
        ChannelType channelType, FeedItemWrapper itemWrapper, Map<String, String> trackData
    ) {
        ClickEvent clickEvent = new ClickEvent();
        fillModuleAndElement(clickEvent, itemWrapper);
        clickEvent.setElement("like_btn");
        if (trackData != null) {
            if (trackData.containsKey("module")) {
                clickEvent.setModule(trackData.get("module"));
            }
            if (trackData.containsKey("module_pos")) {
                clickEvent.setModulePosition(trackData.get("module_pos"));
            }
            if (trackData.containsKey("element")) {
               clickEvent.setElement(trackData.get("element"));
            }
            if (trackData.containsKey("element_pos")) {
                clickEvent.setElementPosition(trackData.get("element_pos"));
            }
        }
        // like_num starts from the FeedItem's like count, then trackData's "like_num" replaces it;
        // for example, a count of 10 with trackData like_num "11" sends "11". "result" is copied
        // only when trackData has it.
        Map<String, String> like_bizArgs = new HashMap<>();
        if (itemWrapper instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) itemWrapper;
            like_bizArgs.put("like_num", String.valueOf(feedItem.getLikeCount()));
        }

        if (trackData != null) {
            if (trackData.containsKey("result")) {
                like_bizArgs.put("result", trackData.get("result"));
            }
            if (trackData.containsKey("like_num")) {
                like_bizArgs.put("like_num", trackData.get("like_num"));
            }
        }

        like_bizArgs = buildBizArgs(channelType, like_bizArgs, itemWrapper);
        clickEvent.setBizArgs(like_bizArgs);

        Seer.getTracker().click(clickEvent);
    }
}
