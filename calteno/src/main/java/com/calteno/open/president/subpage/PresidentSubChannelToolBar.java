/*
 * A toolbar with a search button and a close button, each clicked through its background view, and
 * a background whose opacity follows an alpha value. A search click asks an optional callback for
 * the current channel item to choose a search scope, adds a hint from the search-tips service when
 * that service exists, and routes to the search page. A close click finishes the hosting activity.
 * handleAlphaChange fades the bar's base color and both icon backgrounds together.
 */
package com.calteno.open.president.subpage;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.president.subpage.feeds.SubChannelToolbarIconBg;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.search.ISearchTipsService;

import unnamed.ColorResources;
import unnamed.LayoutRes6;
import unnamed.ResHelper;
import unnamed.ResourceIds6;
import unnamed.ViewIds6;

public class PresidentSubChannelToolBar extends Toolbar {

    /**
     * Supplies the channel item whose search_scope is passed to the search page; it may return
     * null.
     */
    public interface CallBack {
        @Nullable ChannelItem getCurrentChannelItem();
    }

    /**
     * The lookups may return null, so every view field is nullable, and only background views that
     * were found get click listeners.
     */
    @Nullable
    private ImageView mIvToolbarSearch;

    @Nullable
    private SubChannelToolbarIconBg mIvToolbarSearchBg;

    @Nullable
    private ImageView mIvToolbarClose;

    @Nullable
    private SubChannelToolbarIconBg mIvToolbarCloseBg;

    /**
     * Read on each search click, so setCallback can be called or changed at any time.
     */
    @Nullable
    private CallBack mToolBarCallback;

    public PresidentSubChannelToolBar(@NonNull Context context) {
        this(context, null);
    }

    public PresidentSubChannelToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresidentSubChannelToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns "1" when no callback is set or the callback returns no item; otherwise returns the
     * item's search_scope as a string, so a scope of 3 gives "3".
     */
    @NonNull
    private String getSearchScope() {
        String defaultSearchScope = "1";
        if (mToolBarCallback != null) {
            ChannelItem channelItem = mToolBarCallback.getCurrentChannelItem();
            if (channelItem != null) {
                return String.valueOf(channelItem.search_scope);
            }
        }
        return defaultSearchScope;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes6.president_sub_channel_tool_bar_layout, this, true);

        mIvToolbarSearch = (ImageView) findViewById(ViewIds6.tool_bar_search);
        mIvToolbarSearchBg = (SubChannelToolbarIconBg) findViewById(ViewIds6.tool_bar_search_bg);
        if (mIvToolbarSearchBg != null) {
            mIvToolbarSearchBg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSearchScope runs once here and again for the hint, so each click queries
                    // the callback twice.
                    Postcard postcard = CRouter.postcardForPath("/search/search_page")
                            .withString("searchScope", getSearchScope());
                    ISearchTipsService service = ServiceManager.INSTANCE.getService(ISearchTipsService.class);

                    if (service != null) {
                        postcard.withString("hint", service.getSearchTips(getSearchScope()));
                    }

                    // Voice search is hidden on every search route opened from this toolbar.
                    postcard.withBoolean("hideVoiceSearch", true);
                    postcard.navigation(getContext());
                }
            });
        }

        mIvToolbarClose = (ImageView) findViewById(ResourceIds6.tool_bar_close);
        mIvToolbarCloseBg = (SubChannelToolbarIconBg) findViewById(ViewIds6.tool_bar_close_bg);
        if (mIvToolbarCloseBg != null) {
            mIvToolbarCloseBg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the view's context is not an Activity, such as a wrapper around one,
                    // the click does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
        }
    }

    /**
     * Scales alpha to 0..255 and truncates it, so 0.5 gives 127. Alpha is expected in 0..1,
     * because setAlphaComponent throws for a result outside 0..255.
     */
    public void handleAlphaChange(float alpha) {
        // 应用透明度
        setBackgroundColor(ColorUtils.setAlphaComponent(ResHelper.getColor(ColorResources.common_bg_base_color), (int)(255.0F * alpha)));
        if (mIvToolbarCloseBg != null) {
            mIvToolbarCloseBg.setBgAlpha(alpha);
        }
        if (mIvToolbarSearchBg != null) {
            mIvToolbarSearchBg.setBgAlpha(alpha);
        }
    }

    public void setCallback(@Nullable CallBack callback) {
        mToolBarCallback = callback;
    }
}
