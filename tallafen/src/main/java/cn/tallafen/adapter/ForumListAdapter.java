/*
 * Feeds an expandable list of topic sections. Each group row shows a section name and an optional
 * "more" link. Each child row is an article drawn in a layout that getMyChildType picks from the
 * item's type, images and summaries, or a swiping banner when the section scrolls. getChildView
 * first finds or inflates a view holder for that layout, then binds the item, applying the theme
 * stored under THEME_NIGHTORDAY and marking the row whose item matches the one being read by
 * NewsFragment's shared speech view. Tapping a listen button passes the row's "group,child" tag
 * through a network check and an optional mobile-data dialog into showSpeechNews. That method
 * hands the section to the speech view with this adapter as listener, and both that listener and
 * the read-state observer call notifyDataSetChanged to redraw read and playing marks.
 */
package cn.tallafen.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.ChannelListActivity;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.TopicList;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.play.PlayNews;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.Utils;
import cn.tallafen.view.AutoScrollBigImage;
import cn.tallafen.view.CusSpeechView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.sdk.NeuService;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * Implements the speech view's listener so that a change of playing item can redraw the rows; see
 * onCurrentPlaying near the end.
 */
public class ForumListAdapter extends BaseExpandableListAdapter
        implements PlayNews.OnSpeechingListener {
    static final private String TAG = "ForumListAdapter";

    /**
     * Layout codes returned by getMyChildType and switched on in getChildView; only these seven
     * values are produced.
     */
    private final int TYPE_1 = 1; // 标题（普通状态）
    private final int TYPE_2 = 2; // 标题＋摘要
    private final int TYPE_3 = 3; // 标题＋图片
    private final int TYPE_4 = 4; // 标题＋摘要＋图片
    private final int TYPE_5 = 5; // vod 点播
    private final int TYPE_7 = 7; // 图集
    private final int TYPE_10 = 10; //焦点图

    /**
     * Each entry is one group; getList() holds its article children, while scrolling sections also
     * carry getBigImg() for the banner and getItemList().
     */
    private List<TopicList> listItems;
    private Activity context;
    /**
     * Holders live in fields rather than locals: the first switch in getChildView sets the one for
     * the current type and the second switch reads it back, so both switches must see the same
     * type within one call.
     */
    private ViewHolder1 viewHolder1;
    private ViewHolder2 viewHolder2;
    private ViewHolder3 viewHolder3;
    private ViewHolder4 viewHolder4;
    private ViewHolder5 viewHolder5;
    private ViewHolder7 viewHolder7;

    /**
     * Header at this group position is drawn INVISIBLE in getGroupView; -1 matches no position, so
     * every header shows.
     */
    private int mHideGroupPos = -1;
    /**
     * Re-read from shared preferences on each group and child bind; 0 and 2 give the light
     * background and title colours, 2 and 3 hide images in setNoImagesMode.
     */
    private int themeFlag;
    private String brief;

    private String headerBarTitle; //类目名称用于mta采集

    // 新闻转换中...
    private ReadnewsChange readnewsChange;
    /**
     * Borrowed from NewsFragment on the first listen tap and kept after that; null until then.
     */
    private CusSpeechView cusSpeechView;

    /**
     * Master switch for the listen feature: when false, no read-state observer is registered and
     * every listen area is hidden.
     */
    private boolean isShowReadNews = true;
	
	private App app;
	/**
	 * Its stopLiveService is called before each listen request hands an article to the speech
	 * view.
	 */
	private ListenTVHelper listenTVHelper = null;
	private Item topicItem;
	private FinalHttp finalHttp;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Recomputed for each child as it binds: set to that child when its item ID equals the reading
     * item's, reset to -1 otherwise, and read at once by setListenBackground for the same child.
     */
    private int readingGroupPosition = -1;// 播放中的groupPosition
    private int readingChildPosition = -1;// 播放中的childPosition

    /**
     * The Activity's application must be an App, since the cast supplies the HTTP client for
     * ListenTVHelper; the read-state observer is registered here and stays until removeListener.
     */
    public ForumListAdapter(Activity context, List<TopicList> listItems, Item topicItem) {
        this.headerBarTitle = "专题";
        this.context = context;
        this.listItems = listItems;
        this.topicItem = topicItem;
        this.app = (App) context.getApplicationContext();
        finalHttp = app.httpRequest();
        listenTVHelper = new ListenTVHelper(context, app, finalHttp);
        addListener();
    }

    private void addListener() {
        if (isShowReadNews) {
            readnewsChange = new ReadnewsChange();
            ObserverManager.getInstance().addReadnewsObserver(readnewsChange);
        }
    }

    /**
     * Removes the read-state observer; the screen calls it when it is done with this adapter.
     */
    public void removeListener() {
        ObserverManager.getInstance().removeReadnewObserver(readnewsChange);
    }

    /**
     * Only swaps the list reference; callers must call notifyDataSetChanged afterwards for rows to
     * update.
     */
    public void setListItems(List<TopicList> listItems) {
        this.listItems = listItems;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return listItems.get(groupPosition).getList().get(childPosition); // 数据集合
    }

    /**
     * Child IDs are just positions, so they are unique only within a group; hasStableIds returns
     * false to match.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Picks the layout in a fixed order where the first match wins: vod items, then three-image
     * albums, then by whether image 1 and the two summaries are present. Example: an article with
     * image 1, an empty brief and a non-empty itemBrief misses TYPE_1 and TYPE_2 (it has an image)
     * and TYPE_3 (it has a summary), so it gets TYPE_4. getItemImage() is dereferenced for every
     * non-banner child, so each Item needs an image object even with no URLs.
     */
    public int getMyChildType(int groupPosition, int childPosition) {
        TopicList topicList = listItems.get(groupPosition);
        // 小组件是轮播图并且是孩子第一个索引，type=10
        if (topicList.getScrollType() != 0 && childPosition == 0) {
            return TYPE_10;
        }
        Item item;
        //小组件是轮播图，数据源使用ItemList
        if (topicList.getScrollType() == 1) {
            // The banner takes child 0, so child n of the section maps to itemList entry n - 1.
            item = topicList.getItemList().get(childPosition - 1);
        } else {
            item = topicList.getList().get(childPosition);
        }

        String type = item.getItemType();
        String titile = item.getItemTitle();
        String img1 = item.getItemImage().getImgUrl1();
        String img2 = item.getItemImage().getImgUrl2();
        String img3 = item.getItemImage().getImgUrl3();
        String brief = item.getBrief();
        String itemBrief = item.getItemBrief();
        if ("vod_flag".equals(type)) {
            return TYPE_5;// 点播
        } else if (!isNull(img1) && !isNull(img2) && !isNull(img3) && "album_flag".equals(type)
                && item.getItemImage().size() == 3) {
            return TYPE_7;// 三图
        } else if (isNull(img1) && isNull(brief) && isNull(itemBrief)) {
            return TYPE_1;// 标题
        } else if (isNull(img1) && (!isNull(brief) || !isNull(itemBrief))) {
            return TYPE_2;// 标题＋摘要
        } else if (!isNull(img1) && isNull(brief) && isNull(itemBrief)) {
            return TYPE_3;// 标题＋图片
        } else {
            return TYPE_4;// 标题＋摘要＋图片
        }
    }

    /**
     * Treats both null and the empty string as missing.
     */
    private boolean isNull(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Works in two passes: the first switch finds or inflates the row for the chosen type, the
     * second binds the item into it. Each layout's holder is stored under its own tag key, so a
     * recycled view built for another type has no holder under this key and a new row is inflated
     * rather than reused with the wrong widgets.
     */
    @SuppressLint("WrongViewCast")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The type is worked out before any view work because it decides both which holder tag is
        // looked up and which bind branch runs.
        int type = getMyChildType(groupPosition, childPosition);
        // Reading the theme on every bind lets a theme change show on the next redraw without
        // rebuilding the adapter.
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
        if (type != TYPE_7) {
            // Banner rows skip holder lookup and binding entirely and return from here.
            if (type == TYPE_10) {
                return handleType10(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            switch (type) {
                case TYPE_1:
                    if (convertView == null || convertView.getTag(R.integer.integer_tag1) == null) {
                        viewHolder1 = new ViewHolder1();
                        convertView = View.inflate(context, R.layout.activity_search_item1, null);
                        viewHolder1.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
                        viewHolder1.itemType = (ImageView) convertView.findViewById(R.id.item_type);
                        viewHolder1.rl_listen = convertView.findViewById(R.id.rl_listen);
                        viewHolder1.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
                        convertView.setTag(R.integer.integer_tag1, viewHolder1);

                        // autoSize is applied only when the row is first inflated; recycled rows
                        // keep the sizing they already got.
                        AutoUtils.autoSize(convertView);
                    } else {
                        viewHolder1 = (ViewHolder1) convertView.getTag(R.integer.integer_tag1);
                    }
                    break;
                case TYPE_2:
                    if (convertView == null || convertView.getTag(R.integer.integer_tag2) == null) {
                        viewHolder2 = new ViewHolder2();
                        convertView = View.inflate(context, R.layout.activity_search_item2, null);
                        viewHolder2.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
                        viewHolder2.biref = (TextView) convertView.findViewById(R.id.search_biref);
                        viewHolder2.itemType = (ImageView) convertView.findViewById(R.id.item_type);
                        viewHolder2.rl_listen = convertView.findViewById(R.id.rl_listen);
                        viewHolder2.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
                        convertView.setTag(R.integer.integer_tag2, viewHolder2);

                        AutoUtils.autoSize(convertView);
                    } else {
                        viewHolder2 = (ViewHolder2) convertView.getTag(R.integer.integer_tag2);
                    }
                    break;
                case TYPE_3:

                    if (convertView == null || convertView.getTag(R.integer.integer_tag3) == null) {
                        viewHolder3 = new ViewHolder3();
                        convertView = View.inflate(context, R.layout.activity_search_item3, null);
                        viewHolder3.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
                        viewHolder3.img = (ImageView) convertView.findViewById(R.id.iasked_list_img);
                        viewHolder3.itemType = (ImageView) convertView.findViewById(R.id.item_type);
                        viewHolder3.rl_listen = convertView.findViewById(R.id.rl_listen);
                        viewHolder3.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
                        convertView.setTag(R.integer.integer_tag3, viewHolder3);

                        AutoUtils.autoSize(convertView);
                    } else {
                        viewHolder3 = (ViewHolder3) convertView.getTag(R.integer.integer_tag3);
                    }
                    // Applied on every bind, recycled rows included, unlike autoSize above.
                    ImageUtils.resizeImgHeight(viewHolder3.img, 0.75);
                    break;
                case TYPE_4:
                    if (convertView == null || convertView.getTag(R.integer.integer_tag4) == null) {
                        viewHolder4 = new ViewHolder4();
                        convertView = View.inflate(context, R.layout.activity_search_item4, null);
                        viewHolder4.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
                        viewHolder4.img = (ImageView) convertView.findViewById(R.id.iasked_list_img);
                        viewHolder4.itemType = (ImageView) convertView.findViewById(R.id.item_type);
                        viewHolder4.rl_listen = convertView.findViewById(R.id.rl_listen);
                        viewHolder4.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
                        convertView.setTag(R.integer.integer_tag4, viewHolder4);

                        AutoUtils.autoSize(convertView);
                    } else {
                        viewHolder4 = (ViewHolder4) convertView.getTag(R.integer.integer_tag4);
                    }
                    ImageUtils.resizeImgHeight(viewHolder4.img, 0.75);
                    break;
                case TYPE_5:
                    if (convertView == null || convertView.getTag(R.integer.integer_tag5) == null) {
                        viewHolder5 = new ViewHolder5();
                        convertView = View.inflate(context, R.layout.activity_search_item_vod, null);
                        viewHolder5.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
                        viewHolder5.iv_play_icon = (ImageView) convertView.findViewById(R.id.iv_play_icon);
                        viewHolder5.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        viewHolder5.tv_biref = (TextView) convertView.findViewById(R.id.tv_biref);
                        viewHolder5.rl_play_area = convertView.findViewById(R.id.rl_play_area);
                        convertView.setTag(R.integer.integer_tag5, viewHolder5);

                        AutoUtils.autoSize(convertView);
                    } else {
                        viewHolder5 = (ViewHolder5) convertView.getTag(R.integer.integer_tag5);
                    }
                default:
                    break;
            }
        } else {
            if (convertView == null || convertView.getTag(R.integer.integer_tag7) == null) {
                viewHolder7 = new ViewHolder7();
                convertView = View.inflate(context, R.layout.activity_search_item7, null);
                viewHolder7.tv_title = (TextView) convertView.findViewById(R.id.title);
                viewHolder7.img1 = (ImageView) convertView.findViewById(R.id.item_img1);
                viewHolder7.img2 = (ImageView) convertView.findViewById(R.id.item_img2);
                viewHolder7.img3 = (ImageView) convertView.findViewById(R.id.item_img3);

                viewHolder7.shareView = convertView.findViewById(R.id.iv_item_share);
                // The share control is hidden once when the album row is created; nothing in
                // binding shows it again.
                viewHolder7.shareView.setVisibility(View.GONE);

                convertView.setTag(R.integer.integer_tag7, viewHolder7);
                AutoUtils.autoSize(convertView);
            } else {
                viewHolder7 = (ViewHolder7) convertView.getTag(R.integer.integer_tag7);
            }
        }

        // Every non-banner layout binds the item taken from the group's getList() at this child
        // position.
        Item item = listItems.get(groupPosition).getList().get(childPosition);

        // Light background for themes 0 and 2, night selector for any other value.
        if (themeFlag == 0 || themeFlag == 2)
            convertView.setBackgroundResource(R.drawable.shape_corner_white);
        else
            convertView.setBackgroundResource(R.drawable.list_selector_night);

        // 播放的新闻需要标注
        Item readingItem = NewsFragment.cusSpeechView != null ? NewsFragment.cusSpeechView.getReadingItem() : null;
        // NewsFragment.cusSpeechView is a static shared view; when it is null or reading nothing,
        // this row is marked not playing. The IDs are compared with equals on this item's ID, so
        // that ID must be non-null whenever something is being read.
        if (readingItem != null && item.getItemID().equals(readingItem.getItemID())) {
            this.readingGroupPosition = groupPosition;
            this.readingChildPosition = childPosition;

            Log.e(TAG, "getChildView:item: " + item.getItemID() + "---readingItem:" + readingItem.getItemID());
        } else {
            this.readingGroupPosition = -1;
            this.readingChildPosition = -1;
        }

        if (type != TYPE_7) {
            switch (type) {
                case TYPE_1: // 普通型
                    // 设置标题（阅读状态，未读状态）
                    setItemTitleColor(item, viewHolder1.itemTitle, null);
                    viewHolder1.itemTitle.setText(item.getItemTitle()); // 标题
                    // TYPE_1 passes neither an image nor a type badge, so setNoImagesMode changes
                    // nothing visible for this layout.
                    setNoImagesMode(null, null, viewHolder1.itemTitle, null, item.getItemType(), false);
                    // setItemTypeIcon may show the badge, but the next line always hides it, so
                    // the title-only row never shows one.
                    setItemTypeIcon(item.getItemType(), viewHolder1.itemType);
                    viewHolder1.itemType.setVisibility(View.GONE);

                    // setShowMore and setShowBroadcastView both set the listen area's visibility;
                    // the second call runs last, so its config check decides the final state.
                    setShowMore(item.getItemType(), viewHolder1.rl_listen);
                    setShowBroadcastView(item.getItemType(), viewHolder1.rl_listen, null);

                    // The listen area carries its position as text, for example group 2, child 5
                    // gives "2,5", which showPopuWindow splits back into two ints.
                    String tag = groupPosition + "," + childPosition;
                    viewHolder1.rl_listen.setTag(tag);
                    // A new listener is attached on each bind; it reads the position from the
                    // view's tag at click time, so a recycled row acts on the item it shows now.
                    viewHolder1.rl_listen.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showPopuWindow(v);
                        }
                    });
                    // Must run after the reading positions were set above for this same child, or
                    // it would compare against another row's result.
                    setListenBackground(groupPosition, childPosition, viewHolder1.iv_listen);
                    break;
                case TYPE_2: // 摘要型
                    // 设置标题（阅读状态，未读状态）
                    setItemTitleColor(item, viewHolder2.itemTitle, viewHolder2.biref);

                    viewHolder2.itemTitle.setText(item.getItemTitle()); // 标题
                    // An empty summary is written as "" rather than skipped, so a recycled row
                    // does not keep the previous item's text.
                    if (item.getItemBrief() != null && !item.getItemBrief().equals("")) {
                        viewHolder2.biref.setText(item.getItemBrief()); // 摘要
                    } else {
                        viewHolder2.biref.setText("");
                    }
                    // With a null image view the type badge is hidden in every theme, so summary
                    // rows never show it.
                    setNoImagesMode(null, viewHolder2.biref, viewHolder2.itemTitle, viewHolder2.itemType,
                            item.getItemType(), false);

                    setShowMore(item.getItemType(), viewHolder2.rl_listen);
                    setShowBroadcastView(item.getItemType(), viewHolder2.rl_listen, null);

                    String tag2 = groupPosition + "," + childPosition;
                    viewHolder2.rl_listen.setTag(tag2);
                    viewHolder2.rl_listen.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showPopuWindow(v);
                        }
                    });
                    setListenBackground(groupPosition, childPosition, viewHolder2.iv_listen);
                    break;
                case TYPE_3: // 图片型
                    // 设置标题（阅读状态，未读状态）
                    setItemTitleColor(item, viewHolder3.itemTitle, null);
                    viewHolder3.itemTitle.setText(item.getItemTitle()); // 标题

                    // The thumbnail is loaded even in no-image themes; setNoImagesMode then hides
                    // the view.
                    ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl1(), viewHolder3.img);
                    setNoImagesMode(viewHolder3.img, null, viewHolder3.itemTitle, viewHolder3.itemType,
                            item.getItemType(), true);

                    setShowMore(item.getItemType(), viewHolder3.rl_listen);
                    setShowBroadcastView(item.getItemType(), viewHolder3.rl_listen, null);

                    String tag3 = groupPosition + "," + childPosition;
                    viewHolder3.rl_listen.setTag(tag3);
                    viewHolder3.rl_listen.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showPopuWindow(v);
                        }
                    });
                    setListenBackground(groupPosition, childPosition, viewHolder3.iv_listen);
                    break;
                case TYPE_4: // 摘要＋图片
                    // 设置标题（阅读状态，未读状态）
                    setItemTitleColor(item, viewHolder4.itemTitle, null);
                    viewHolder4.itemTitle.setText(item.getItemTitle()); // 标题

                    ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl1(), viewHolder4.img);
                    setNoImagesMode(viewHolder4.img, null, viewHolder4.itemTitle, viewHolder4.itemType,
                            item.getItemType(), true);

                    setShowMore(item.getItemType(), viewHolder4.rl_listen);
                    setShowBroadcastView(item.getItemType(), viewHolder4.rl_listen, null);
                    String tag4 = groupPosition + "," + childPosition;
                    viewHolder4.rl_listen.setTag(tag4);
                    viewHolder4.rl_listen.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showPopuWindow(v);
                        }
                    });
                    setListenBackground(groupPosition, childPosition, viewHolder4.iv_listen);
                    break;
                case TYPE_5:

                    viewHolder5.tv_title.setText(item.getItemTitle()); // 标题
                    viewHolder5.tv_biref.setText(item.getItemBrief()); // 摘要

                    // Sizes the play area to full width and a 16:9 height from
                    // Utils.getWidthPixels: a width of 1080 gives 1080 * 9 / 16 = 607 after
                    // integer division; -1 is MATCH_PARENT.
                    ViewGroup.LayoutParams layoutParams = viewHolder5.rl_play_area.getLayoutParams();
                    if (layoutParams != null) {
                        int width = Utils.getWidthPixels(context);
                        int height = width * 9 / 16;
                        layoutParams.width = -1;
                        layoutParams.height = height;
                        viewHolder5.rl_play_area.setLayoutParams(layoutParams);
                    }

                    ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl1(),
                            viewHolder5.iv_photo);
                    break;
                default:
                    break;
            }
        } else {
            // Album rows load all three URLs; getMyChildType only picks this layout when all three
            // are non-empty.
            viewHolder7.tv_title.setText(item.getItemTitle());
            ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl1(), viewHolder7.img1);
            ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl2(), viewHolder7.img2);
            ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl3(), viewHolder7.img3);
            viewHolder7.tv_title.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * A fresh AutoScrollBigImage and BigImageAdapter are built on every call and convertView is
     * never reused, so each bind of the banner recreates its pager.
     */
    private View handleType10(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                              ViewGroup parent) {
        List<Item> data = listItems.get(groupPosition).getBigImg();
        AutoScrollBigImage autoBigImage = new AutoScrollBigImage(context);
        // Simple layout off, zoom layout on; the adapter also gets the section name, which its
        // page clicks report to tracking.
        autoBigImage.setIsSimpleLayout(false);
        autoBigImage.setIsZoomLayout(true);
        BigImageAdapter adapter = new BigImageAdapter(data);
        adapter.setForumName(listItems.get(groupPosition).getForumName());
        autoBigImage.setAdapter(adapter);
        return autoBigImage;
    }

    /**
     * Gatekeeper for a listen tap: offline shows a toast and stops; on mobile data with the alert
     * setting on, speech starts only from the dialog's confirm callback; otherwise it starts at
     * once. Both paths stop the live stream before handing over the article.
     */
    private void showPopuWindow(final View view) {
        if(!NetUtil.isNetConnect(context))
		{
			MyToast.showToast(context, "当前无网络，请检查网络连接", MyToast.LENGTH_LONG);
			return;
		}
        // Checks run in order: no connection first, then mobile data combined with the user's
        // alert setting.
        if (NetUtil.isMobileNet(context) && Utils.isNetAlertOpen(context)) {
            DialogUtil.showDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view != null) {
						listenTVHelper.stopLiveService();
                        try {
                            // A missing tag or one not in "group,child" form throws inside the try
                            // and is only printed, so the tap then does nothing.
                            String[] value = view.getTag().toString().split(",");
                            int groupPostion = Integer.parseInt(value[0]);
                            int childPostion = Integer.parseInt(value[1]);
                            showSpeechNews(groupPostion, childPostion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            if (view != null) {
				listenTVHelper.stopLiveService();
                try {
                    String[] value = view.getTag().toString().split(",");
                    int groupPostion = Integer.parseInt(value[0]);
                    int childPostion = Integer.parseInt(value[1]);
                    showSpeechNews(groupPostion, childPostion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives the speech view every item of the tapped section as its data and the tapped child as
     * the item to play. Does nothing when the section is empty or when no speech view exists yet.
     */
    private void showSpeechNews(int groupPostion, int childPostion) {
        List<Item> items = listItems.get(groupPostion).getList();
        if (items == null || items.size() == 0) {
            return;
        }
        // The shared view is captured once; later taps reuse this reference even if NewsFragment's
        // field changes.
        if (cusSpeechView == null) {
            if (NewsFragment.cusSpeechView != null) {
                cusSpeechView = NewsFragment.cusSpeechView;
            }
        }
        if (cusSpeechView != null) {
            Item item = items.get(childPostion);
            // The tapped item also gets the full section list through setAllItems, alongside the
            // speech view's own setDatas.
            item.setAllItems(items);
            cusSpeechView.setDatas(items);
            cusSpeechView.setPlayItem(item);
            // Registering this adapter lets the speech view report through onCurrentPlaying, which
            // redraws the rows so the red listen icon follows the playing item.
            cusSpeechView.setOnSpeechingListener(this);
            play();

            // Reports the listen event with the item's title and ID, grouped under headerBarTitle.
            MobileAppTracker.trackEvent(item.getItemTitle(), "听新闻", headerBarTitle, 15, item.getItemID(), "", context);
        }
    }

    /**
     * Starts playback by setting play type 1; showSpeechNews must have set the data and play item
     * first.
     */
    private void play() {
        cusSpeechView.setPlayType(1);
    }

    /**
     * 设置听新闻背景，播放状态下是红色
     */
    private void setListenBackground(int groupPostion, int childPostion, ImageView iv_listen) {
        LogUtil.d(TAG, "setListenBackground groupPosition=" + groupPostion + " childPosition=" + childPostion);
        // Red only for the row matched by getChildView's reading check; blue for every other row,
        // including when nothing is playing.
        if (this.readingGroupPosition == groupPostion && this.readingChildPosition == childPostion) {
            iv_listen.setImageResource(R.drawable.ic_listen_news_red);
        } else {
            iv_listen.setImageResource(R.drawable.ic_listen_news_blue);
        }
    }

    /**
     * Shows the listen area only when the feature switch is on, MainConfig is enabled and has
     * broadcast_enable, that value parses to 1, and the item is article_flag; every other case
     * hides it. The empty-location view, when given, goes INVISIBLE in the shown case and GONE
     * otherwise; every caller in this adapter passes null.
     */
    private void setShowBroadcastView(String type, View ivListen, ImageView iv_emptyLocation) {
        if (isShowReadNews) {
            if (MainConfig.isEnable()) {
                if (MainConfig.hasValveAt("broadcast_enable")) {
                    // The config value goes through Integer.parseInt, so it must be a decimal
                    // number string.
                    if (Integer.parseInt(MainConfig.getConfigData("broadcast_enable")) == 1
                            && "article_flag".equals(type)) {
                        ivListen.setVisibility(View.VISIBLE);
                        showEmptyLocation(iv_emptyLocation, View.INVISIBLE);
                    } else {
                        ivListen.setVisibility(View.GONE);
                        showEmptyLocation(iv_emptyLocation, View.GONE);
                    }
                    Log.e("debug", "setShowBroadcastView: true");
                } else {
                    ivListen.setVisibility(View.GONE);
                    showEmptyLocation(iv_emptyLocation, View.GONE);
                    Log.e("debug", "setShowBroadcastView: false");
                }
            } else {
                ivListen.setVisibility(View.GONE);
                showEmptyLocation(iv_emptyLocation, View.GONE);
                Log.e("debug", "setShowBroadcastView: false");
            }
        } else {
            ivListen.setVisibility(View.GONE);
            showEmptyLocation(iv_emptyLocation, View.GONE);
        }
    }

    /**
     * Tolerates null so callers without that view can pass null.
     */
    private void showEmptyLocation(ImageView iv_emptyLocation, int visible) {
        if (iv_emptyLocation != null) {
            iv_emptyLocation.setVisibility(visible);
        }
    }

    /**
     * Visible for article_flag items when the feature is on; getChildView always follows it with
     * setShowBroadcastView, which may hide the area again.
     */
    private void setShowMore(String type, View ivListen) {
        if (isShowReadNews) {
            if ("article_flag".equals(type)) {
                ivListen.setVisibility(View.VISIBLE);
            } else {
                ivListen.setVisibility(View.GONE);
            }
        } else {
            ivListen.setVisibility(View.GONE);
        }
    }

    /**
     * Read items use title_read in both palettes; unread items use title_unread in light themes
     * and plain white otherwise. Summary colours change only in light themes and only when a
     * summary view is passed, which only the TYPE_2 branch does.
     */
    private void setItemTitleColor(Item item, TextView tvTitle, TextView tvBrief) {
        if (item.isRead()) {
            if (themeFlag == 0 || themeFlag == 2) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.title_read));
                if (tvBrief != null) {
                    tvBrief.setTextColor(context.getResources().getColor(R.color.brief_read));
                }
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }
        } else {
            if (themeFlag == 0 || themeFlag == 2) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.title_unread));
                if (tvBrief != null) {
                    tvBrief.setTextColor(context.getResources().getColor(R.color.brief_unread));
                }
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /*
     * 无图模式下隐藏图片和类型图标，否则按类型显示图标
     */
    private void setNoImagesMode(ImageView ivImage, TextView cytextview, TextView cyTitle, ImageView ivType, String type,
                                 boolean flag) {

        // Themes 2 and 3 hide both views; any other theme shows the image and picks a badge from
        // the type, but only when an image view is passed as well.
        if (themeFlag == 2 || themeFlag == 3) { // 无图模式
            if (ivImage != null) {
                ivImage.setVisibility(View.GONE);
            }
            if (ivType != null) {
                ivType.setVisibility(View.GONE);
            }
        } else {
            if (ivImage != null) {
                ivImage.setVisibility(View.VISIBLE);
            }
            if (ivType != null && ivImage != null) {
                // This badge mapping also covers it_flag and listtopic_flag, while setItemTypeIcon
                // instead covers columnvideo_flag.
                if ("video_flag".equals(type)) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.vedio);
                } else if ("album_flag".equals(type)) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.pic);
                } else if ("classtopic_flag".equals(type) || "listtopic_flag".equals(type)) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.zhuan_ti);
                } else if ("vote_flag".equals(type)) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.tou_piao);
                } else if ("live_flag".equals(type) || "it_flag".equals(type)) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setBackgroundResource(R.drawable.live);
                } else {
                    ivType.setVisibility(View.GONE);
                }
            } else if (ivType != null) {
                ivType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Badge mapping used only by the TYPE_1 branch, where the badge is hidden right after; it
     * ignores the theme.
     */
    private void setItemTypeIcon(String type, ImageView ivIcon) {
        if ("video_flag".equals(type) || "columnvideo_flag".equals(type)) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.vedio);
        } else if ("album_flag".equals(type)) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.pic);
        } else if ("classtopic_flag".equals(type)) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.zhuan_ti);
        } else if ("vote_flag".equals(type)) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.tou_piao);
        } else if ("live_flag".equals(type)) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.live);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Non-scrolling sections expose every list item; a scrolling section exposes a single child,
     * which getMyChildType turns into the banner at position 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        TopicList topicList = listItems.get(groupPosition);
        if (topicList.getScrollType() == 0) {
            size = listItems.get(groupPosition).getList().size();
        } else {
            size = 1;
        }

        return size;
    }

    /**
     * The group object is the section's child list, not the TopicList itself.
     */
    public Object getGroup(int groupPosition) {
        return listItems.get(groupPosition).getList();
    }

    public int getGroupCount() {
        return listItems.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses any convertView without a holder, finding both text views on each bind; the theme
     * flag is refreshed here as in getChildView.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.class_item_text, null);
        }
        TextView tv1 = (TextView) convertView.findViewById(R.id.list_title_item);
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
        if (themeFlag == 0 || themeFlag == 2) {
            tv1.setTextColor(Color.parseColor("#666666"));
        } else {
            tv1.setTextColor(context.getResources().getColor(R.color.white));
        }
        tv1.setText(listItems.get(groupPosition).getForumName());
        TextView tvBtnMore = (TextView) convertView.findViewById(R.id.list_more_item);
        if (mHideGroupPos == groupPosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        // forumTotal arrives as text; empty counts as 0 and hides the more link. Example: "4"
        // hides it, "12" shows it.
        String childTotalInGroupStr = listItems.get(groupPosition).getForumTotal();
        int childTotalInGroup = 0;
        if (!TextUtils.isEmpty(childTotalInGroupStr)) {
            childTotalInGroup = Integer.parseInt(childTotalInGroupStr);
        }
        // 少于5条时隐藏“更多”
        if (childTotalInGroup < 5) {
            tvBtnMore.setVisibility(View.GONE);
        } else {
            tvBtnMore.setVisibility(View.VISIBLE);
        }
        // Copied to a final local so the click listener, created anew on each bind, opens the
        // section this header shows now.
        final int fGroupPositon = groupPosition;
        tvBtnMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a new moretopic_flag item carrying the section's URL and the parent
                // topic's titles, adds the section name as groupTitle, and opens the channel list
                // with a slide-in animation.
                Intent intent = new Intent(context, ChannelListActivity.class);
                Item item = new Item();
                item.setItemType("moretopic_flag");
                item.setDetailUrl(listItems.get(fGroupPositon).getForumUrl());
                item.setItemTitle(topicItem.getItemTitle());
                item.setHeaderBarTitle(topicItem.getHeaderBarTitle());
                intent.putExtra(Item.class.getName(), item);
                intent.putExtra("groupTitle", listItems.get(fGroupPositon).getForumName());
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
            }
        });

        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Widgets of the title-only row; the listen area and its icon are found by the same IDs in all
     * four holders for types 1 to 4.
     */
    class ViewHolder1 {
        TextView itemTitle;
        ImageView itemType;
        View rl_listen;
        ImageView iv_listen;
    }

    class ViewHolder2 {
        TextView itemTitle;
        TextView biref;
        ImageView itemType;
        View rl_listen;
        ImageView iv_listen;
    }

    class ViewHolder3 {
        TextView itemTitle;// 标题
        ImageView img;
        ImageView itemType;
        View rl_listen;
        ImageView iv_listen;
    }

    class ViewHolder4 {
        TextView itemTitle;
        ImageView img;
        ImageView itemType;
        View rl_listen;
        ImageView iv_listen;
    }

    /**
     * Album row with three images; it has no listen controls, so album rows skip the reading
     * check's icon.
     */
    class ViewHolder7 {
        TextView tv_title;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        View shareView;
    }

    /**
     * Video-on-demand row; rl_play_area is resized to 16:9 of the width on each bind.
     */
    class ViewHolder5 {
        ImageView iv_photo, iv_play_icon;
        TextView tv_title, tv_biref;
        View rl_play_area;
    }

    // 新闻转换(已读状态切换，状态同步)
    class ReadnewsChange implements ObserverManager.OnReadnewsChangeListener {
        /**
         * Any read-state change redraws every row, whichever item changed, so setItemTitleColor
         * picks up the new isRead value.
         */
        @Override
        public void onReadnewChange(Item changeitem) {
            notifyDataSetChanged();
        }
    }

    /**
     * The position arguments are ignored; redrawing reruns the reading check in getChildView,
     * which moves the red listen icon to the playing row.
     */
    @Override
    public void onCurrentPlaying(int... position) {
        LogUtil.d(TAG, "onCurrentPlaying");
        notifyDataSetChanged();
    }

    /**
     * Pager adapter for the banner; pages come from the section's getBigImg() list, and forumName
     * labels the tracking events sent on page clicks.
     */
    @NBSInstrumented
    class BigImageAdapter extends AutoScrollPagerAdapter<Item> {
        String forumName;

        public BigImageAdapter(List<Item> data) {
            super(data);
        }

        public void setForumName(String name) {
            this.forumName = name;
        }

        @Override
        public View initPageView(int position, Item data) {
            final Item bigItem = data;
            // The title background is decoded from a raw drawable for every page, and the stream
            // is closed in finally even if decoding throws.
            View viewPagerItemView = View.inflate(context, R.layout.topic_scroll_item, null);
            // Padding is in raw pixels: 10 above and below.
            viewPagerItemView.setPadding(0, 10, 0, 10);
            ImageView iv_header_image = (ImageView) viewPagerItemView.findViewById(R.id.iv_header_image);
            TextView tv_header_title = (TextView) viewPagerItemView.findViewById(R.id.tv_header_title);
            TextView tv_index = (TextView) viewPagerItemView.findViewById(R.id.tv_index);
            tv_header_title.setText(bigItem.getItemTitle());

            InputStream bgStream = context.getResources().openRawResource(R.drawable.head_image_titile_bg);
            Bitmap res;
            try {
                res = NBSBitmapFactoryInstrumentation.decodeStream(bgStream);
            } finally {
                try {
                    bgStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ((ViewGroup) tv_header_title.getParent()).setBackground(ImageUtils.getInstance().getRoundDrawble(context, res));

            // Index reads as position + 1 over the total with the "/total" part coloured; page 3
            // of 5 builds "3<font color='#a6998b'>/5</font>", shown as 3/5.
            String str = (position + 1) + "<font color='#a6998b'>/" + this.getDataCount() + "</font>";
            tv_index.setText(Html.fromHtml(str));

            ImageUtils.getInstance().loadRoundImage(context, bigItem.getItemImage().getImgUrl1(), iv_header_image);
            iv_header_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sets a header title joined from the parent topic's header and title with
                    // "_", marks the item read, then navigates; the Activity must be a
                    // BaseActivity for the cast.
                    bigItem.setHeaderBarTitle(topicItem.getHeaderBarTitle() + "_" + topicItem.getItemTitle());
                    bigItem.setRead(true);
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.turnToActivity(bigItem.getItemType(), bigItem, true, new Object[]{false});
                    Log.e("debug", "getItemType: " + bigItem.getItemType());
                    // 自定义事件
                    MobileAppTracker.trackEvent(bigItem.getItemTitle(), forumName, bigItem.getHeaderBarTitle(), 15, bigItem.getItemID(), "图文浏览", context);

                    // The label embeds the item ID, for example ID 42 gives
                    // realsight={'itemId':'42'}.
                    String label = String.format("realsight={'itemId':'%s'}", bigItem.getItemID());
                    NeuService.onEvent(context, "_R_BROWSE", label);
                }
            });

            return viewPagerItemView;
        }

        /**
         * content is the data list held by AutoScrollPagerAdapter; position must be within it.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return content.get(position).getItemTitle();
        }
    }
}
