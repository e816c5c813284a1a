/*
 * Implements ITextEditorService and is registered through AutoService so service lookup can find
 * it. Each call is forwarded to a shared singleton: closing pages goes to DraftNotifier, opening
 * goes to EditorLauncher, and preview conversion serializes a PreviewInfo with JsonUtils. Each
 * method first checks $ipChange, and if it supports that method's key, it passes the arguments
 * there instead of running the local body.
 */
package com.calteno.open.text.editor.support;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.editor.ITextEditorService;
import com.calteno.open.service.module.services.editor.TextEditorConfig;
import com.calteno.open.text.editor.pojo.PreviewInfo;

import unnamed.DraftNotifier;
import unnamed.EditorLauncher;
import unnamed.JsonUtils;

@AutoService(ITextEditorService.class)
public class TextEditorServiceImpl implements ITextEditorService {
    // 热修复补丁分发入口
    private static transient IpChange $ipChange;

    @Override
    public void closeEditorPages() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20712")) {
            change.ipc$dispatch("20712", new Object[]{this});
        } else {
            // Closing here is only a notifyStateChanged call on the DraftNotifier singleton, and
            // no page is referenced directly.
            DraftNotifier.getInstance().notifyStateChanged();
        }
    }

    @Override
    public boolean openTextEditor(@NonNull TextEditorConfig config, DraftBean draftBean) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20728")) {
            return (Boolean) change.ipc$dispatch("20728", new Object[]{this, config, draftBean});
        } else {
            EditorLauncher.getInstance().openEditor(config, draftBean);
            // The local path returns true whatever openEditor does, so true only means the request
            // was handed off.
            return true;
        }
    }

    @Override
    public String toPreviewInfoJson(@NonNull DraftBean draftBean) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20766")) {
            return (String) change.ipc$dispatch("20766", new Object[]{this, draftBean});
        } else {
            // The false flag passed to PreviewInfo is fixed for every conversion made here.
            return JsonUtils.toJson(new PreviewInfo(draftBean, false));
        }
    }

}
