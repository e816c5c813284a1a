/*
 * Shows the articles of one live collection in a two-column grid. Callers place the article list
 * in a static map keyed by collection id through setArticleList before starting the activity. The
 * activity reads the id and other extras from the intent, looks up that list, builds a new adapter
 * and records tracking page arguments. The entry is removed on finish, or when a new intent
 * switches to another collection. Adapter events reach handleEvent, which passes them to a command
 * chain holding click and exposure handlers.
 */
package com.calteno.open.live;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.live.coll.LiveCollAdapter;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelClickHandler;
import unnamed.ViewIds;
import unnamed.TrackerLogger;
import unnamed.LayoutRes;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.ChannelExposureTracker;
import unnamed.CommandChain;
import unnamed.ArticleItem;
import unnamed.FeedsCardTrackerImpl;

@ParallaxBack
@Page(bizPage = "live_collect_page_list")
@Route(path = "/live/collection")
public class LiveCollectionActivity extends BaseActivity implements IObserver {
    public static final String ARG_COLLECTION_ID = "collectionId";
    public static final String ARG_NAME = "name";
    public static final String ARG_CONTENT_TYPE = "content_type";
    public static final String ARG_CHANNEL_ID = "channelId";

    /**
     * -1 marks a channel id that hasn't been parsed. parseDataFromBundle asserts that it was
     * replaced.
     */
    private long mChannelId = -1;
    private String mName;
    private String mCollectionId;
    private String mContentType;
    /**
     * 16 dp in pixels, computed once when the class loads. It is used for the outer gaps of the
     * grid.
     */
    private static final int EDGE_WIDTH = ResHelper.dpToPxInt(16);
    private LiveCollAdapter mAdapter;

    @NonNull
    private RecyclerView mRecyclerView;
    @NonNull
    public ImageView mIvBack;
    @NonNull
    public TextView mTvTitle;
    @NonNull
    private final CommandChain mHandlerCenter = new CommandChain();

    /**
     * Both handlers share one tracker and a callback that returns null for the content view, the
     * data service and the channel type. This activity is passed as the context, and also as the
     * observer to the exposure tracker.
     */
    private void initCardHandler() {
        FeedsCardTrackerImpl cardTracker = new FeedsCardTrackerImpl();

        IChannelContentCallback contentCallback = new IChannelContentCallback() {
            @Override
            public ChannelContentView getChannelContentView() {
                return null;
            }

            @Override
            public IFeedsDataService getFeedsDataService() {
                return null;
            }

            @Override
            public ChannelType getChannelType() {
                return null;
            }
        };

        mHandlerCenter.addHandler(new ChannelClickHandler(this, contentCallback, cardTracker));
        mHandlerCenter.addHandler(new ChannelExposureTracker(this, contentCallback, this, cardTracker));
    }

    /**
     * key为collectionId, value为合集内的文章列表
     */
    @NonNull
    private static final Map<String, List<ArticleItem>> sArticleList = new HashMap<>();

    private void initWithData(@Nullable Intent intent) {
        parseDataFromBundle(intent);
        if (StringUtils.isNotEmpty(mName)) {
            mTvTitle.setText(mName);
        }
        // 完成列表的数据填充
        List<ArticleItem> articleItems = sArticleList.get(mCollectionId);
        // A new adapter is built on every call, so onNewIntent replaces the whole list rather than
        // merging it.
        mAdapter = new LiveCollAdapter(this, this);
        mAdapter.init((List) articleItems, mChannelId);

        mRecyclerView.setAdapter(mAdapter);

        TrackerHelper.putPageArgs(this, "content_id", mCollectionId);//合集id
        TrackerHelper.putPageArgs(this, "content_title", mName);//合集名称
        // The content type is tracked only when the intent carried one, while the other page
        // arguments are set even when null.
        if (mContentType != null) {
            TrackerHelper.putPageArgs(this, "content_type", mContentType);//合集类型
        }
        TrackerHelper.putPageArgs(this, "content_source", "1");//内容来源
    }

    public void configStatusBar() {
        StatusBarUtils.setTranslucent(getWindow());
        StatusBarUtils.adjustPadding(this.findViewById(ViewIds.ll_root), this);
        StatusBarUtils.setLightStatusBar(this, false);
    }

    /**
     * This must run before the activity reads this collection id, and a second call for the same
     * id replaces the earlier list.
     */
    public static void setArticleList(@NonNull String collectionId, @Nullable List<ArticleItem> articles) {
        sArticleList.put(collectionId, articles);
    }

    @Override
    public void finish() {
        super.finish();
        // The shared list is dropped when the page closes, so reopening the same collection needs
        // another setArticleList call.
        sArticleList.remove(mCollectionId);
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle args, @Nullable RecyclableBundle callback) {
        // Returns whether a handler in the chain consumed the event.
        return mHandlerCenter.processCommand(eventId, args, callback);
    }

    public void initView() {
        mIvBack = (ImageView) findViewById(ViewIds.btn_navigation);
        mTvTitle = (TextView) findViewById(ViewIds.tv_title);
        mRecyclerView = (RecyclerView) findViewById(ViewIds.rv_cards);

        mIvBack.setOnClickListener(v -> finish());
        mTvTitle.setTypeface(FontLoader.getBoldTypeface());
        // 声明一个2列的网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // 单独为每一个item设置宽度
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getItemViewType(position) == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        // 绑定布局管理器
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // 添加分割线
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(15, (side, pos, spanIndex) -> {
            if (mAdapter == null || pos == (mAdapter.getItemCount() - 1)) {
                return ResHelper.dpToPxInt(0);
            }

            if (side == 2) {
                if (spanIndex == 1) {
                    return ResHelper.dpToPxInt(4);
                } else {
                    return EDGE_WIDTH;
                }
            }

            if (side == 4 && spanIndex == 1) {
                return EDGE_WIDTH;
            }

            if (side == 1 && pos / 2 == 0) {
                return ResHelper.dpToPxInt(10);
            }
            return ResHelper.dpToPxInt(0);
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_live_coll);

        // initView must run first because initWithData writes to the title view and the recycler
        // view it looks up.
        initView();
        configStatusBar();
        initCardHandler();
        // 解析collectionId，并且筛选数据插入
        initWithData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity instance is reused: the new intent is parsed again and the grid gets a
        // fresh adapter.
        initWithData(intent);
    }

    public void parseDataFromBundle(@Nullable Intent intent) {
        // A null intent leaves every field as it was, and the assertions are skipped.
        if (intent != null) {
            mName = intent.getStringExtra(ARG_NAME);
            String collectionId = intent.getStringExtra(ARG_COLLECTION_ID);
            // The old entry is dropped only when the id changes, so an intent that repeats the
            // same id keeps its list.
            if (mCollectionId != null && !mCollectionId.equals(collectionId)) {
                sArticleList.remove(mCollectionId);
            }
            mCollectionId = collectionId;
            mContentType = intent.getStringExtra(ARG_CONTENT_TYPE);
            String channelId = intent.getStringExtra(ARG_CHANNEL_ID);
            // An empty or non-numeric channel id leaves mChannelId unchanged, which is -1 on first
            // use, or the previous collection's value after onNewIntent.
            if (!StringUtils.isEmpty(channelId)) {
                try {
                    mChannelId = Long.parseLong(channelId);
                } catch (Throwable ignored) {
                }
            }
            String message = String.format("name:%s, collectionId:%s, contentType:%s, channelId:%s", mName,
                    mCollectionId, mContentType, channelId);
            TrackerLogger.info("feeds", "live_slide_card_45")
                    .withMessage(message)
                    .send();

            // These checks run after logging, so the logged message still records the values that
            // fail them.
            AssertUtil.assertTrue(mChannelId != -1);
            AssertUtil.assertTrue(!StringUtils.isEmpty(mCollectionId));
        }
    }
}
