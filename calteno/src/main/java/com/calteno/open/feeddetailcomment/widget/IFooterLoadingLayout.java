/*
 * Defines the contract for a list footer that shows loading progress. Callers pass a state plus
 * optional data to switchLoadingState, and each implementation decides how each state looks.
 * DefaultFooterState and DefaultFootData are the stock types; the bottom loading view in this
 * package reads text only from DefaultFootData and casts every state to DefaultFooterState.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 底部加载状态定义
 */
public interface IFooterLoadingLayout {
    /**
     * Returns the container that holds the footer. The implementation here returns its parent cast
     * to ViewGroup, which is null before the view is added.
     */
    ViewGroup getParentView();

    /**
     * 状态定义
     */
    public interface IFooterState {
        public enum DefaultFooterState implements IFooterState {
            IDLE,
            LOADING,
            NO_MORE_DATA,
            NETWORK_ERROR
        }
    }

    /**
     * 数据定义
     */
    public interface IFooterData {
        class DefaultFootData implements IFooterData {
            private static transient IpChange $ipChange;
            /**
             * Public, and also reachable through the accessors; both paths read the same field,
             * and null is stored as given.
             */
            public CharSequence text;

            public CharSequence getText() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "28029")) {
                    return (CharSequence) change.ipc$dispatch("28029", new Object[]{this});
                }
                return text;
            }

            public void setText(CharSequence charSequence) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "28039")) {
                    change.ipc$dispatch("28039", new Object[]{this, charSequence});
                } else {
                    this.text = charSequence;
                }
            }
        }
    }

    /**
     * 状态切换,IFooterData和IFooterState由具体的View自定义，负责整个 Footer Layout的状态切换。
     */
    public void switchLoadingState(IFooterState iFooterState, IFooterData iFooterData);

    /**
     * 设置 color
     *
     * @param color 颜色值
     */
    public void setTextColor(@ColorInt int color);

    /**
     * 获取 View
     *
     * @return View FooterLoadingLayout
     */
    public View getView();
}
