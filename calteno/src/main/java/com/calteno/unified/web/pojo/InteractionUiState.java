/*
 * Carries a view name and a visibility word, and maps the word to an Android View visibility
 * constant.
 */
package com.calteno.unified.web.pojo;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.StringUtils5;

public class InteractionUiState {
    private static transient IpChange $ipChange;
    public String view;
    public String visibility;

    /**
     * @return {@link View#VISIBLE}、{@link View#INVISIBLE}、{@link View#GONE}
     */
    public int getVisibility() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27990")) {
            return (Integer) change.ipc$dispatch("27990", new Object[]{this});
        }
        // Matching ignores case, so "GONE" gives View.GONE. Null or any unrecognised word falls
        // through to 0, which is the value of View.VISIBLE.
        return "visible".equalsIgnoreCase(this.visibility) ? View.VISIBLE : "invisible".equalsIgnoreCase(this.visibility) ? View.INVISIBLE : "gone".equalsIgnoreCase(this.visibility) ? View.GONE : 0;
    }

    public boolean valid() {
        IpChange change = $ipChange;
        // Both strings must be non-empty, so a state with a proper visibility word but no view
        // name is still invalid.
        return AndroidInstantRuntime.support(change, "28007") ? (Boolean) change.ipc$dispatch("28007", new Object[]{this}) : StringUtils5.isNotEmpty(this.view) && StringUtils5.isNotEmpty(this.visibility);
    }
}
