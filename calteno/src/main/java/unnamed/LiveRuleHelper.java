/*
 * Feed filtering rules for live-related card styles. Each nested rule passes a SafeModeFlags flag
 * and a style number to CardRule and answers accept for an item. Styles 44 and 112 keep an item
 * only if it has a live room. Styles 45 and 141 keep it only if it has sub-items; in debug mode
 * they also warn about sub-items without a live room, without rejecting the card for it. Every
 * rejection is logged, but for style 45 only in debug mode.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 与直播相关的信息流过滤规则
 */
public class LiveRuleHelper {

    /**
     * Each class keeps its own dispatcher. When AndroidInstantRuntime.support reports a method's
     * key, the call goes to the dispatcher with boxed arguments and its Boolean result is unboxed.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * True only when liveRoom is set. The model itself must be non-null.
     */
    public static boolean hasLiveRoom(ArticleItem2 model) {
        if (AndroidInstantRuntime.support($ipChange, "42551")) {
            return ((Boolean)$ipChange.ipc$dispatch("42551", new Object[]{model})).booleanValue();
        }
        return model.liveRoom != null;
    }

    public static class LiveTvStyle112Rule extends CardRule {

        private static transient /* synthetic */ IpChange $ipChange;

        public LiveTvStyle112Rule() {
            // Pairs flagC with style 112. The other rules use flagD, flagB and flagA with styles
            // 141, 45 and 44.
            super(SafeModeFlags.flagC, 112);
        }

        @Override
        public boolean accept(ArticleItem2 item) {
            if (AndroidInstantRuntime.support($ipChange, "42539")) {
                return ((Boolean)$ipChange.ipc$dispatch("42539", new Object[]{this, item})).booleanValue();
            }
            // The item is rejected when liveRoom is null, and the log names it by id.
            boolean valid = hasLiveRoom(item);
            if (!valid) {
                Logger4.error("LiveTvRuleStyle112", "无效feed item:" + item.id + ", styleType:112, liveRoom == null, 剔除");
            }

            return valid;
        }

    }

    public static class LiveGuideSlideCard141Rule extends CardRule {
        private static transient /* synthetic */ IpChange $ipChange;

        public LiveGuideSlideCard141Rule() {
            super(SafeModeFlags.flagD, 141);
        }

        @Override
        public boolean accept(ArticleItem2 model) {
            if (AndroidInstantRuntime.support($ipChange, "42497")) {
                return ((Boolean)$ipChange.ipc$dispatch("42497", new Object[]{this, model})).booleanValue();
            }
            // Null or empty sub_items rejects the item. Unlike the style 45 rule, this is logged
            // and reported to TrackerLogger2 in every build.
            boolean valid = !CollectionUtil2.isCollectionEmpty(model.sub_items);
            if (!valid) {
                Logger4.error("LiveRuleStyle141", "无效feed item:" + model.toSimpleString() + ", sub_items empty");

                TrackerLogger2.start("feeds", "live_guide_slide_card_141")
                        .setElement("live_guide_slide_sub_item")
                        .setItemId(model.id)
                        .setMessage("服务端下发的直播预告卡子卡数量少于1个[sub item less than 1]")
                        .report();
            }
            // This scan runs only in debug mode. A sub-item lacking a live room is only warned
            // about and never changes the result, so a card whose single sub-item has no live room
            // is still accepted. The null check alone guards the loop, since an empty list just
            // iterates zero times.
            if (model.sub_items != null && AppContextHolder2.isDebugMode()) {
                for (ArticleItem2 subItem : model.sub_items) {
                    if (!hasLiveRoom(subItem)) {
                        Logger4.warn("LiveRuleStyle141", "|    无效feed 子item:" + subItem.toSimpleString() + ", parent:" + model.toSimpleString() + ", liveRoom == null");
                    }
                }
            }
            return valid;
        }

    }

    public static class LiveStyle45Rule extends CardRule {
        private static transient /* synthetic */ IpChange $ipChange;

        public LiveStyle45Rule() {
            super(SafeModeFlags.flagB, 45);
        }

        @Override
        public boolean accept(ArticleItem2 model) {
            if (AndroidInstantRuntime.support($ipChange, "42528")) {
                return ((Boolean)$ipChange.ipc$dispatch("42528", new Object[]{this, model})).booleanValue();
            }
            boolean valid = !CollectionUtil2.isCollectionEmpty(model.sub_items);
            // A rejection here is logged only in debug mode and never reported, so outside debug
            // mode the card is dropped silently.
            if (!valid && AppContextHolder2.isDebugMode()) {
                Logger4.error("LiveRuleStyle45", "无效feed item:" + model.toSimpleString() + ", sub_items empty");
            }
            if (model.sub_items != null && AppContextHolder2.isDebugMode()) {
                for (ArticleItem2 subItem : model.sub_items) {
                    if (!hasLiveRoom(subItem)) {
                        Logger4.warn("LiveRuleStyle45", "|    无效feed 子item:" + subItem.toSimpleString() + ", parent:" + model.toSimpleString() + ", liveRoom == null");
                    }
                }
            }
            return valid;
        }

    }

    public static class LiveStyle44Rule extends CardRule {
        private static transient /* synthetic */ IpChange $ipChange;

        public LiveStyle44Rule() {
            super(SafeModeFlags.flagA, 44);
        }

        @Override
        public boolean accept(ArticleItem2 item) {
            if (AndroidInstantRuntime.support($ipChange, "42515")) {
                return ((Boolean)$ipChange.ipc$dispatch("42515", new Object[]{this, item})).booleanValue();
            }
            // Same check as the style 112 rule, logged under its own tag.
            boolean res = hasLiveRoom(item);
            if (!res) {
                Logger4.error("LiveRuleStyle44", "无效feed item:" + item.id + ", styleType:44, liveRoom == null, 剔除");
            }
            return res;
        }
    }
}
