/*
 * Builds the statistics object for a feed detail screen from a Bundle. getStatOrDefault calls
 * getStatFromBundle, which prefers a FeedsDetailStat stored whole under "key_stat". When that is
 * absent, it falls back to parseStatFromSource, which turns the "toc_source_id" string into a
 * numeric source code and copies the ids that belong to it. Each method can instead be handed to
 * $ipChange under its own key.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;

/**
 * 通过 bundle 解析获取统计参数
 */
public class FeedsDetailStatParser {
    private static transient IpChange $ipChange;

    @NonNull
    public static FeedsDetailStat getStatOrDefault(@NonNull final Bundle bundle) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "2889")) {
            FeedsDetailStat stat = getStatFromBundle(bundle);
            // A null here becomes an empty FeedsDetailStat, so callers get a non-null result as
            // the @NonNull return promises.
            if (stat == null) {
                stat = new FeedsDetailStat();
            }
            return stat;
        } else {
            return (FeedsDetailStat) change.ipc$dispatch("2889", new Object[]{bundle});
        }
    }

    @Nullable
    public static FeedsDetailStat parseStatFromSource(@NonNull final Bundle bundle) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "2962")) {
            final String sourceId = bundle.getString("toc_source_id");
            final FeedsDetailStat stat = new FeedsDetailStat();
            // Only a non-empty source id is mapped; otherwise stat keeps whatever source
            // FeedsDetailStat starts with.
            if (StringUtils5.isNotEmpty(sourceId)) {
                // Matching is exact and case-sensitive, so "Push" or "boot_pop" leave source
                // unset. The literal is the receiver, so a null id cannot throw here.
                if ("push".equals(sourceId)) {
                    stat.source = 100;
                    stat.pushId = bundle.getString("push_id");
                } else if ("search".equals(sourceId)) {
                    stat.source = 203;
                    stat.recoId = bundle.getString("reco_id");
                } else if ("share".equals(sourceId)) {
                    stat.source = 101;
                } else if ("special".equals(sourceId)) {
                    // "special" and "feeds" both map to 201, but only "special" also copies
                    // special_id and cid.
                    stat.source = 201;
                    stat.specialId = bundle.getString("special_id");
                    stat.cid = bundle.getString("cid");
                } else if ("mine".equals(sourceId)) {
                    stat.source = 205;
                } else if ("subscription".equals(sourceId)) {
                    stat.source = 204;
                } else if ("recommend".equals(sourceId)
                        || "feeds_detail".equals(sourceId)
                        || "tiny_video".equals(sourceId)
                        || "live_room".equals(sourceId)) {
                    // The four ids "recommend", "feeds_detail", "tiny_video" and "live_room" all
                    // collapse into the one source code 202.
                    stat.source = 202;
                } else if ("interactive".equals(sourceId)) {
                    stat.source = 207;
                } else if ("feeds".equals(sourceId)) {
                    stat.source = 201;
                } else if ("scan".equals(sourceId)) {
                    stat.source = 210;
                } else if ("shake".equals(sourceId)) {
                    stat.source = 211;
                } else if ("BOOT_POP".equals(sourceId)) {
                    stat.source = 213;
                } else if ("global_broadcast".equals(sourceId)) {
                    stat.source = 212;
                } else if ("liveRoomPopupPage".equals(sourceId)) {
                    stat.source = 215;
                }
            }
            // This runs after the mapping and for any source id, so an explicit reco_id key adds
            // or overrides recoId. For example, "share" with reco_id "r1" gives source 101 and
            // recoId "r1". If the key exists but holds null, recoId becomes null.
            if (bundle.containsKey("reco_id")) {
                stat.recoId = bundle.getString("reco_id");
            }
            return stat;
        } else {
            return (FeedsDetailStat) change.ipc$dispatch("2962", new Object[]{bundle});
        }
    }

    @Nullable
    public static FeedsDetailStat getStatFromBundle(@NonNull final Bundle bundle) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "3245")) {
            // A stat passed whole under "key_stat" wins. The source-id parsing runs only when that
            // lookup yields null.
            FeedsDetailStat stat = (FeedsDetailStat) bundle.getParcelable("key_stat");
            if (stat == null) {
                stat = parseStatFromSource(bundle);
            }
            return stat;
        } else {
            return (FeedsDetailStat) change.ipc$dispatch("3245", new Object[]{bundle});
        }
    }
}
