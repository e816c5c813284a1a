/*
 * Defines the background a parallax widget drives: whether going back is allowed, drawing onto a
 * Canvas, release, and the start and end of a drag. EMPTY is one shared instance that does
 * nothing, for callers that need a non-null background. Each of its methods first asks
 * AndroidInstantRuntime.support whether its string key has a dispatch; if so, the arguments go
 * through ipc$dispatch and its result is used instead.
 */
package com.calteno.open.parallax.widget;

import android.graphics.Canvas;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 背景view
 */
public interface IBackgroundView {

    /**
     * 空实现
     */
    IBackgroundView EMPTY = new IBackgroundView() {
        // Each method of EMPTY reads this once into a local, so the support check and the dispatch
        // use the same value.
        private static transient IpChange $ipChange;

        // Without a dispatch the empty background answers false.
        public boolean canGoBack() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "9765")) {
                return ((Boolean) ipChange.ipc$dispatch("9765", new Object[]{this})).booleanValue();
            }
            return false;
        }

        // Without a dispatch nothing is drawn and the canvas is left untouched.
        public void draw(Canvas canvas) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "9831")) {
                return;
            }
            ipChange.ipc$dispatch("9831", new Object[]{this, canvas});
        }

        public void release() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "10037")) {
                return;
            }
            ipChange.ipc$dispatch("10037", new Object[]{this});
        }

        public void startDragging() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "10105")) {
                return;
            }
            ipChange.ipc$dispatch("10105", new Object[]{this});
        }

        public void endDragging() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "9968")) {
                return;
            }
            ipChange.ipc$dispatch("9968", new Object[]{this});
        }
    };

    /**
     * @return 是否支持返回
     */
    boolean canGoBack();

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    void draw(Canvas canvas);

    /**
     * 释放
     */
    void release();

    /**
     * 拖动开始
     */
    void startDragging();

    /**
     * 拖动结束
     */
    void endDragging();
}
