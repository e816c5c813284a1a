/*
 * Declares a drawing delegate. onDraw's boolean says whether it actually drew, drag start and end
 * return a boolean of their own, onRelease frees it, and a source value tags where it came from.
 * EMPTY is one shared instance that draws nothing. It answers false to each boolean call and
 * ignores the setters unless AndroidInstantRuntime.support finds a dispatch for the method's key;
 * in that case ipc$dispatch handles the call and supplies any result.
 */
package com.calteno.open.parallax.widget;

import android.graphics.Canvas;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 绘制代理
 */
public interface IDrawableProxy {

    /**
     * 空代理
     */
    IDrawableProxy EMPTY = new IDrawableProxy() {
        // Read once into a local by each method below, so the support check and the dispatch see
        // the same value.
        private static transient IpChange $ipChange;

        // Returning false tells the caller nothing was drawn, matching the meaning of false in the
        // onDraw contract below.
        public boolean onDraw(Canvas canvas) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "10279")) {
                return ((Boolean) ipChange.ipc$dispatch("10279", new Object[]{this, canvas})).booleanValue();
            }
            return false;
        }

        // Drag start and end both answer false when there is no dispatch.
        public boolean onDragStart() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "10262")) {
                return ((Boolean) ipChange.ipc$dispatch("10262", new Object[]{this})).booleanValue();
            }
            return false;
        }

        public boolean onDragEnd() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "10227")) {
                return ((Boolean) ipChange.ipc$dispatch("10227", new Object[]{this})).booleanValue();
            }
            return false;
        }

        public void onRelease() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "10347")) {
                return;
            }
            ipChange.ipc$dispatch("10347", new Object[]{this});
        }

        // The value is not stored anywhere, so without a dispatch a later getSource does not
        // reflect it.
        public void setSource(String str) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "10419")) {
                return;
            }
            ipChange.ipc$dispatch("10419", new Object[]{this, str});
        }

        // Like setSource, the object is dropped unless a dispatch handles the call.
        public void setHashCodeSource(Object obj) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "10403")) {
                return;
            }
            ipChange.ipc$dispatch("10403", new Object[]{this, obj});
        }

        public String getSource() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "10143")) {
                return (String) ipChange.ipc$dispatch("10143", new Object[]{this});
            }
            // Falls back to this object's own hashCode as a decimal string, e.g. a hash of 12345
            // gives "12345", whatever was passed to the setters.
            return String.valueOf(hashCode());
        }
    };

    /**
     * 绘制
     *
     * @param canvas 画布
     * @return true表示已经调用了绘制，false表示尚未绘制
     */
    boolean onDraw(Canvas canvas);

    /**
     * 拖动开始
     */
    boolean onDragStart();

    /**
     * 拖动结束
     */
    boolean onDragEnd();

    /**
     * 释放
     */
    void onRelease();

    /**
     * 来源
     *
     * @param source
     */
    void setSource(String source);

    /**
     * 设置hashCode对应来源
     *
     * @param source
     */
    void setHashCodeSource(Object source);

    /**
     * @return 来源
     */
    String getSource();
}
