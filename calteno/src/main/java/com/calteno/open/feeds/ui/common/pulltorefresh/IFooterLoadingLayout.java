/*
 * Contract for a footer loading view: callers get its view and parent view, and drive it by
 * passing a state and its display data to switchLoadingState.
 */
package com.calteno.open.feeds.ui.common.pulltorefresh;

import android.view.View;
import android.view.ViewGroup;

public interface IFooterLoadingLayout {

    ViewGroup getParentView();

    View getView();

    /**
     * 切换刷新状态
     *
     * @param state 当前状态
     */
    void switchLoadingState(IFooterState state, IFooterData data);

    /**
     * Empty marker interface, so any implementing type, such as DefaultFooterState, can be passed
     * as a footer state.
     */
    interface IFooterState {

        enum DefaultFooterState implements IFooterState {
            /**
             * 空闲
             */
            IDLE,
            /**
             * 刷新中
             */
            LOADING,
            /**
             * 无更多内容
             */
            NO_MORE_DATA,
            /**
             * 错误（网络错误、加载内容失败）
             */
            NETWORK_ERROR
        }
    }

    interface IFooterData {

        /**
         * Holds only a text; the field is public, so it can be set directly or through setText.
         */
        class SimpleFooterData implements IFooterData {
            public CharSequence text;

            public CharSequence getText() {
                return text;
            }

            public void setText(CharSequence text) {
                this.text = text;
            }
        }

    }
}
