/*
 * Turns a launch Bundle into a parameter object, and a parameter object into the model that serves
 * it. parse picks the kind from the "toc_source_id" value. createModel then dispatches on the
 * runtime class of what parse returned, so the two must agree on the three Params types. The test
 * methods build sample bundles for parse.
 */
package com.alibaba.android.uc.business.bailing.model;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.collection.TinyVideoCollectionModel;

import unnamed.BundleUtils;

public class TinyVideoModelFactory {
    /**
     * Returns null for a null argument or any other IParams type, so callers must check the
     * result.
     */
    @Nullable
    public static <T extends IParams> BaseTinyVideoModel createModel(@Nullable T params) {
        if (params instanceof SpecialTinyVideoModel.Params) {
            return new SpecialTinyVideoModel((SpecialTinyVideoModel.Params) params);
        }

        if (params instanceof FeedsTinyVideoModel.Params) {
            return new FeedsTinyVideoModel((FeedsTinyVideoModel.Params) params);
        }

        if (params instanceof TinyVideoCollectionModel.Params) {
            return new TinyVideoCollectionModel((TinyVideoCollectionModel.Params) params);
        }

        return null;
    }

    public static final String KEY_MODULE_ID = "moduleId";
    public static final String KEY_PAGE = "page";
    public static final String KEY_SPECIAL_ID = "specialId";
    public static final String KEY_POS = "pos";
    public static final String KEY_VIDEO_LIST = "video_list";
    public static final String KEY_SOURCE = "toc_source_id";
    public static final String RELATED_CARD_ID = "related_card_id";
    public static final String TRANS_PARAMS = "trans_params";

    /**
     * Branch order matters. The special branch needs an exact, case-sensitive "special" plus a
     * video list, and the collection branch matches "tiny_collection" ignoring case. Every other
     * bundle becomes feeds params, including one with no source or a special source without a
     * video list.
     */
    @Nullable
    public static IParams parse(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        // A missing source is null, which fails both string comparisons below.
        String source = bundle.getString(KEY_SOURCE);
        String channelId = bundle.getString("channelId");

        if ("special".equals(source) && bundle.containsKey(KEY_VIDEO_LIST)) {
            String specialId = bundle.getString(KEY_SPECIAL_ID, "");
            String moduleId = bundle.getString(KEY_MODULE_ID, "");
            // Page and position are read as strings and parsed; absent keys give page 1 and
            // position 0, while a non-numeric string throws NumberFormatException.
            int page = Integer.parseInt(bundle.getString(KEY_PAGE, "1"));
            int pos = Integer.parseInt(bundle.getString(KEY_POS, "0"));
            String videoListStr = bundle.getString(KEY_VIDEO_LIST);
            return new SpecialTinyVideoModel.Params(specialId, moduleId, page, pos, videoListStr);
        } else if ("tiny_collection".equalsIgnoreCase(source)) {
            TinyVideoCollectionModel.Params params = new TinyVideoCollectionModel.Params();
            params.setItemId(bundle.getString("item_id"));
            params.setVideoList(bundle.getString(KEY_VIDEO_LIST));
            params.setCollectionId(bundle.getString("coll_id"));
            params.setCollectionName(bundle.getString("coll_name"));
            params.setSource(source);
            params.setChannelId(channelId);
            params.setRecoId(bundle.getString("recoid"));
            params.setTransferInfo(bundle.getString("transfer_info"));
            params.setTransParams(bundle.getString(TRANS_PARAMS));
            params.setInitialShowCollectionList(BundleUtils.getIntOrDefault(bundle, "show_coll", 0));
            // Bundle.getFloat yields 0.0 when tiny_video_speed is absent.
            params.setVideoSpeed(bundle.getFloat("tiny_video_speed"));
            return params;
        } else {
            FeedsTinyVideoModel.Params params = new FeedsTinyVideoModel.Params();
            params.setItemId(bundle.getString("item_id"));
            params.setChannelId(channelId);
            params.setRecoChannelId(BundleUtils.getIntOrDefault(bundle, "reco_channel_id", -1));
            params.setTab(BundleUtils.getIntOrDefault(bundle, "tab", -1));
            params.setPosition(BundleUtils.getIntOrDefault(bundle, "channel_position", 0));
            params.setVideoList(bundle.getString(KEY_VIDEO_LIST));
            params.setTransferInfo(bundle.getString("transfer_info"));
            params.setRelatedCardId(bundle.getString(RELATED_CARD_ID));
            params.setTransParams(bundle.getString(TRANS_PARAMS));
            params.setSource(source);
            return params;
        }
    }

    /**
     * Source "mine" matches neither named branch, so parse turns this bundle into feeds params
     * carrying only an item id.
     */
    public static Bundle testMineBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SOURCE, "mine");
        bundle.putString("item_id", "2104332525495350938");
        return bundle;
    }

    /**
     * Sample special-source bundle with a special id, a module id and a position.
     */
    public static Bundle testSpecialBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SOURCE, "special");
        bundle.putString(KEY_SPECIAL_ID, "11466669930766727360");
        bundle.putString(KEY_MODULE_ID, "3");
        bundle.putInt(KEY_POS, 1);
        return bundle;
    }
}
