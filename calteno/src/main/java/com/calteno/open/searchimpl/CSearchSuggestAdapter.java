/*
 * Adapter for search suggestions: it binds each BaseModel's name into the suggestion row and
 * highlights the typed keyword when the name starts with it, ignoring case. convert guards against
 * an empty list and out-of-range positions, and records each model's position before binding.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.calteno.open.search.model.BaseModel;
import com.calteno.open.search.widget.recycle.BaseViewHolder;
import com.calteno.open.search.widget.recycle.adapter.AbstractSuggestAdapter;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.ColorResourceIds2;
import unnamed.ResHelper;
import unnamed.SearchLayoutIds;
import unnamed.StringUtils5;
import unnamed.ViewIds21;

/**
 * the class as the adapter of searching suggestion results .
 *
 */
public class CSearchSuggestAdapter extends AbstractSuggestAdapter {

    private static final String TAG = "CSearchSuggestAdapter";

    public CSearchSuggestAdapter(Context context) {
        super(context);
    }

    public CSearchSuggestAdapter(Context context, List<BaseModel> datas) {
        super(context, SearchLayoutIds.search_suggest_view_item, datas);
    }


    /**
     * Returns null when either the suggestion or mKeywords is empty. When the lower-cased
     * suggestion does not start with the lower-cased keyword, it returns an unstyled
     * SpannableString. For example, the suggestion "Apple pie" with the keyword "app" gets colour
     * and bold spans over characters 0 to 3.
     */
    private SpannableString getHighLightString(String suggestion) {
        SpannableString spannableString = null;
        if (!StringUtils5.isEmpty(suggestion) && !StringUtils5.isEmpty(mKeywords)) {
            spannableString = new SpannableString(suggestion);
            String matchString = suggestion.toLowerCase();
            String keyword = mKeywords.toLowerCase();
            if (matchString.startsWith(keyword)) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        ResHelper.getColor(ColorResourceIds2.common_level1_color));
                // A string's indexOf of itself is always 0, so the highlight always starts at the
                // first character, which matches the prefix check above.
                int start = suggestion.indexOf(suggestion);
                int end = start + mKeywords.length();
                spannableString.setSpan(colorSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        List<BaseModel> models = getCurrentDatas();
        if (CollectionUtils3.isCollectionEmpty(models)) {
            return;
        }
        int size = models.size();
        // (position + 1) > size is the same as position >= size, so only indices 0 to size-1 are
        // bound.
        if (position < 0 || (position + 1) > size) {
            return;
        }
        BaseModel model = models.get(position);
        if (model != null) {
            // Stores the bound index on the model itself so code that later receives the model
            // knows its list position.
            model.setCurrentPosition(position);
            holder.setSysTypefaceText(ViewIds21.tv_suggest_name,
                    getHighLightString(model.getName()));
        }
    }
}
