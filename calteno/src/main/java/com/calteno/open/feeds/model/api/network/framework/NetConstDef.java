/*
 * Holds network constants; ChannelMethodType pairs each kind of channel fetch with a method string
 * that InfoFlowResponse.toString prints.
 */
package com.calteno.open.feeds.model.api.network.framework;

public class NetConstDef {
    public enum ChannelMethodType {
        /** 用户刷新动作，类似新闻App中频道下拉刷新，拉取最新一批新鲜事儿文章。 */
        NEW("new"),

        /** 用户刷新历史动作，结果用于指导下一次历史数据的位置 */
        HISTORY("his"),

        /** 用户上滑历史数据，当前页面列表底部文章插入新文章的动作 */
        BACK("back"),

        /** 本地缓存读取文章数据 */
        LOCAL("");

        /**
         * Public and not final, so an assignment changes the string for every user of that
         * constant.
         */
        public String method;

        ChannelMethodType(String method) {
            this.method = method;
        }
    }
}
