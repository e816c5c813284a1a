/*
 * Keeps the editor's starting HTML, its current HTML and a changed flag, and publishes two
 * one-shot live events: whether the done button should show, and which toolbar styles are active.
 * init seeds both texts, and onTextChange replaces the current text and sets the flag, which
 * nothing here clears.
 */
package com.calteno.open.text.editor;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;

import java.util.List;

import unnamed.JsonUtils;
import unnamed.LogUtil;
import unnamed.StringUtil;
import com.google.gson.reflect.TypeToken;

public class TextEditorViewModel extends BaseViewModel {
    private static final String TAG = "TextEditorViewModel";

    public String mHtml = "";

    /**
     * Reports false when both texts are empty even after edits, so clearing an empty draft exits
     * without the dialog. Otherwise it returns the flag, which stays true after any edit, even
     * when the text is typed back to the original.
     */
    public boolean hasTextChanged() {
        if (StringUtil.isEmpty(mHtml) && StringUtil.isEmpty(mOriginalHtml)) {
            return false;
        }
        return hasTextChanged;
    }

    private boolean hasTextChanged;
    public String mOriginalHtml = "";
    public SingleLiveEvent<Boolean> mMoreEnableLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<String>> mToolbarItemSelectLiveEvent = new SingleLiveEvent<>();

    public TextEditorViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(String html) {
        mOriginalHtml = html;
        mHtml = html;

        notifyMoreEnable();
    }

    public void notifyMoreEnable() {
        // The value is true only for a non-empty current HTML, so "" hides the done button.
        mMoreEnableLiveEvent.setValue(StringUtil.isNotEmpty(mHtml));
    }

    @SuppressWarnings("unchecked")
    public void onStyleChange(String json) {
        // Parses a JSON array of style names, for example ["bold","italic"], and pushes it to the
        // toolbar observer.
        List<String> styles = (List<String>) JsonUtils.fromJson(json, new TypeToken<List<String>>() {}.getType());
        LogUtil.d(TAG, "styles = " + styles);
        mToolbarItemSelectLiveEvent.setValue(styles);
    }

    public void onTextChange(String html) {
        LogUtil.d(TAG, "onTextChange..." + html);
        mHtml = html;
        hasTextChanged = true;

        notifyMoreEnable();
    }
}
