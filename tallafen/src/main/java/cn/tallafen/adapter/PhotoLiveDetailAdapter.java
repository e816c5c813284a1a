/*
 * Binds each entry of a photo-and-text live feed to a ListView row and plays a row's voice clip
 * when its bar is tapped. getView fills a recycled row with name, date and time, text, avatar, one
 * tappable image or a grid of several, a voice bar, a video thumbnail and a link, and hides each
 * part the item lacks. A voice tap runs stopVoice, then requstAudioService, which fetches JSON for
 * the clip, and then playVoice on one shared, lazily built MediaPlayer. curVoiceIndex and
 * mCurPlayId name the playing row between these steps, and stopVoice clears both. wave finds that
 * row's animation through the ListView by its position tag, and releaseMediaPlayer frees the
 * player.
 */
package cn.tallafen.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.activity.GalleryActivity;
import cn.tallafen.activity.MediaPlayActivity;
import cn.tallafen.activity.PhotoLiveActivity;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.GalleryItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.PhotoLiveItem;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.LimitedGridView;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoLiveDetailAdapter extends BaseAdapter {
    /**
     * Key under which getView stores each row view's formatted day string. The constructor sets it
     * to a resource ID because View.setTag(int, Object) rejects keys that are not application
     * resource IDs.
     */
    public static int KEY_FLOAT_DATE;
    private BaseActivity activity;
    private List<PhotoLiveItem> items;
    /**
     * Scratch reference to the holder of the row currently being bound. It is only meaningful
     * during a getView call.
     */
    private ViewHolder viewHolder;
    /*图文直播中语音播放*/
    private MediaPlayer mPlayer;
    /**
     * Position of the row whose voice clip is loading or playing, or -1 when there is none.
     * getView and wave use it to start or stop the wave animation, and playVoice drops a response
     * that arrives after it was reset to -1.
     */
    private int curVoiceIndex = -1;
    /**
     * Identity of the playing clip, built as position plus clip URL. For example, row 3 with URL
     * "abc" gives "3abc", and a second tap on that row matches it and stops playback.
     */
    private String mCurPlayId;
    private Item itemInfo;
    private ListView mListView;
    /**
     * Passed to the video player as isAllowedAd. It is true until setIsAdAllowed changes it.
     */
    private boolean mIsAdAllowed = true;
    protected FinalHttp mFinalHttp;
    protected App app;

    /**
     * The list is held by reference, so changes made to it by the caller show on the next redraw.
     */
    public PhotoLiveDetailAdapter(BaseActivity context, ListView listview, List<PhotoLiveItem> items, Item item, FinalHttp http) {
        KEY_FLOAT_DATE = R.integer.tag_key;
        this.activity = context;
        this.items = items;
        this.itemInfo = item;
        mListView = listview;
        app = (App) context.getApplicationContext();
        // When the caller gives no HTTP client, the application's client from app.httpRequest() is
        // used instead.
        if (http == null) {
            mFinalHttp = app.httpRequest();
        } else {
            mFinalHttp = http;
        }
    }

    /**
     * Only swaps the list reference. Nothing here notifies the ListView, so the caller must call
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<PhotoLiveItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not stay attached to an entry across setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates its layout and caches its child views once. A recycled row reuses the
        // holder stored as its plain tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_photo_live_content, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_photo_live_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_photo_live_time);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_photo_live_date);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_photo_live_content);
            viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo_live_photo);
            viewHolder.gv_photos=(LimitedGridView) convertView.findViewById(R.id.gv_photo_live_gridview);
            viewHolder.tv_photos_num=(TextView) convertView.findViewById(R.id.tv_photos_num);

            viewHolder.fl_photos=(FrameLayout) convertView.findViewById(R.id.fl_photos);
            viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_photo_header);
            viewHolder.iv_up_line = (ImageView) convertView.findViewById(R.id.line_up);
            viewHolder.iv_bottom_line = (ImageView) convertView.findViewById(R.id.line_bottom);
            //视频
            viewHolder.rl_video_layout = (RelativeLayout) convertView.findViewById(R.id.rl_play_live_video_layout);
            viewHolder.iv_video_photo = (ImageView) convertView.findViewById(R.id.iv_photo_live_video_photo);
            viewHolder.iv_video_play = (ImageView) convertView.findViewById(R.id.iv_photo_live_play_icon);
            viewHolder.tv_link = (TextView) convertView.findViewById(R.id.tv_photo_live_link_text);
            //声音
            viewHolder.waveview = (ImageView) convertView.findViewById(R.id.iv_wave);
            viewHolder.iv_video_play = (ImageView) convertView.findViewById(R.id.iv_play_live_voice);
            viewHolder.tv_video_voice_time = (TextView) convertView.findViewById(R.id.tv_play_live_time);
            viewHolder.ll_voice_layout = (LinearLayout) convertView.findViewById(R.id.ll_play_live_voice);
            viewHolder.iv_top_flag = (ImageView) convertView.findViewById(R.id.iv_top_flag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder holder = viewHolder;
        final PhotoLiveItem liveItem = items.get(position);
        viewHolder.tv_name.setText(liveItem.getRwName());
        String seconds = liveItem.getMsgTime();
        String date = DateUtil.getTimeStr(seconds, "yyyy MM.dd");
        // Stores the day string on the row view under KEY_FLOAT_DATE, so code holding only the
        // view can read which day the row belongs to.
        convertView.setTag(KEY_FLOAT_DATE, date);
        viewHolder.tv_date.setText(date);
        // Pinned rows always show their date. Otherwise the date shows only on the first row of a
        // day. If rows 5 and 4 format to the same day string, row 5 hides its date and shows the
        // upper timeline segment joining it to row 4. A row that starts a new day hides that
        // segment. Position 0 has no previous row and always counts as a new day.
        if (1 == liveItem.getTopFlag()) {
            viewHolder.iv_top_flag.setVisibility(View.VISIBLE);
            viewHolder.tv_date.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_top_flag.setVisibility(View.GONE);
            if (position != 0 && date.equals(DateUtil.getTimeStr(items.get(position - 1).getMsgTime(), "yyyy MM.dd"))) {
                viewHolder.tv_date.setVisibility(View.GONE);
                viewHolder.iv_bottom_line.setVisibility(View.VISIBLE);
                viewHolder.iv_up_line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_date.setVisibility(View.VISIBLE);
                viewHolder.iv_bottom_line.setVisibility(View.VISIBLE);
                viewHolder.iv_up_line.setVisibility(View.INVISIBLE);
            }
        }

        // Today's messages go through getTime, which can return 刚刚. Older ones show only the clock
        // time, since the date label covers the day. A non-numeric seconds string makes
        // Long.valueOf throw NumberFormatException.
        if (DateUtil.isToday(Long.valueOf(seconds))) {
            String timeResult = getTime(seconds);
            viewHolder.tv_time.setText(timeResult);
        } else {
            viewHolder.tv_time.setText(DateUtil.getTimeStr(seconds, "HH:mm"));
        }
        viewHolder.tv_content.setText(liveItem.getMsg());
        ImageUtils.getInstance().displayImage(liveItem.getRwImg(), viewHolder.iv_head);

        final PhotoLiveItem fLiveItem = liveItem;
        // This row's images. The local name shadows the items field for the rest of getView, so
        // items below means the images, not the feed.
        final ArrayList<PhotoLiveItem.ImgItem> items = liveItem.getImgList();
        if(items!=null){//多张图片
            // Each image URL becomes a GalleryItem with an empty brief for the grid.
            ArrayList<GalleryItem> urls = new ArrayList<GalleryItem>();
            for (int i = 0; i < items.size(); i++) {
                GalleryItem gItem = new GalleryItem();
                gItem.setPhoto_path1(items.get(i).getPhoto_url());
                gItem.setPhoto_brief("");
                urls.add(gItem);
            }
            // The grid shows only for two or more images and is sized to the screen width minus
            // 90dp. Past four images a count label is added, so six images give 共6张. A single
            // image is handled by the single-picture view below.
            if(urls.size()>1){
                viewHolder.fl_photos.setVisibility(View.VISIBLE);
                viewHolder.gv_photos.setContent(itemInfo, urls, (Utils.getWidthPixels(activity) - Utils.dip2px(activity,90)));
                if(urls.size()>4){//多于4张图片显示张数
                    viewHolder.tv_photos_num.setText("共"+urls.size()+"张");
                    viewHolder.tv_photos_num.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_photos_num.setVisibility(View.GONE);
                }
            }else{
                viewHolder.fl_photos.setVisibility(View.GONE);
            }
        }else{
            viewHolder.fl_photos.setVisibility(View.GONE);
        }

        // Exactly one image shows as a rounded single picture. The grid frame was already hidden
        // for this case above.
        if (items != null && items.size() == 1) {//一张图片显示方式控制
            viewHolder.iv_photo.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().loadRoundImage(activity, items.get(0).getPhoto_url(), viewHolder.iv_photo);
            viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseUtil.isFastClick(1000)) {
                        return;
                    }
                    // Opens the gallery with a one-photo list captioned with the message text,
                    // flagged not to be saved in history.
                    Item item = new Item();
                    item.setItemTitle(itemInfo.getItemTitle());
                    item.setHeaderBarTitle("图文直播");
                    item.setItemType("card_flag");

                    List<GalleryItem> listGallery = new ArrayList<GalleryItem>();
                    GalleryItem galleryItem = new GalleryItem();
                    galleryItem.setPhoto_path1(items.get(0).getPhoto_url());
                    galleryItem.setPhoto_brief(fLiveItem.getMsg());
                    listGallery.add(galleryItem);
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.putExtra(GalleryActivity.NOT_SAVE_IN_HISTORY, true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Item.class.getName(), item);
                    bundle.putSerializable("album_photo_list", (Serializable) listGallery);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
                    MobileAppTracker.trackEvent(itemInfo.getItemTitle(), "列表", "互动直播", 15, itemInfo.getItemID(), "图片查看", activity);
                }
            });
        } else {
            viewHolder.iv_photo.setVisibility(View.GONE);
        }

        /*声音*/
        if (!TextUtils.isEmpty(liveItem.getVideoUrl()) && "1".equals(liveItem.getType())) {
            // Voice rows have type "1". Their clip ID, held in videoUrl, is later sent to
            // requstAudioService.
            final String videoUrl = liveItem.getVideoUrl();
            viewHolder.ll_voice_layout.setVisibility(View.VISIBLE);
            viewHolder.ll_voice_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before playing, other audio is stopped: the live listening service, the
                    // speech reader, and the media fragment when the host is PhotoLiveActivity.
                    ListenTVHelper listenTVHelper = new ListenTVHelper(activity, app, mFinalHttp);
                    listenTVHelper.stopLiveService();
                    if (null != NewsFragment.cusSpeechView) {
                        NewsFragment.cusSpeechView.stopRead();
                    }
                    if(activity instanceof PhotoLiveActivity){
                        ((PhotoLiveActivity)activity).removeMediaFragment();
                        ((PhotoLiveActivity)activity).requestSetPosition();
                    }
                    // A tap on the row that is already playing stops it and returns, so the bar
                    // acts as a toggle. Otherwise the current clip is stopped first, while
                    // wave(false) can still find the old row. Then the new row is recorded and its
                    // animation started before the request goes out.
                    String viewId = position + videoUrl;
                    if (viewId.equals(mCurPlayId)) {
                        stopVoice();
                        return;
                    }
                    stopVoice();
                    curVoiceIndex = position;
                    mCurPlayId = viewId;
                    wave(true);
                    requstAudioService(videoUrl, position + "");
                }
            });

        /*波形*/
            viewHolder.waveview.setTag(position);
            // The wave view is tagged with the Integer position and the duration text with
            // position plus URL, so row 3 with URL "abc" gets 3 and "3abc". wave and
            // requstAudioService find these views with findViewWithTag.
            viewHolder.tv_video_voice_time.setTag(position + videoUrl);
            final Drawable drawable = viewHolder.waveview.getDrawable();
            // A recycled row keeps the animation state it last had. Each bind therefore starts the
            // wave only for the row matching curVoiceIndex and stops it everywhere else.
            if (drawable instanceof AnimationDrawable) {
                if (curVoiceIndex == position) {
                    ((AnimationDrawable) drawable).start();
                } else {
                    ((AnimationDrawable) drawable).stop();
                }
            }
        } else {
            viewHolder.ll_voice_layout.setVisibility(View.GONE);
        }

        // Video rows have type "0". A tap opens the full player instead of playing inside the row.
        if (!TextUtils.isEmpty(liveItem.getVideoUrl().trim()) && "0".equals(liveItem.getType())) {
            viewHolder.rl_video_layout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                    viewHolder.iv_video_photo.getLayoutParams();
            // The thumbnail height is 10/16 of the content width. If the screen is 1080 px and
            // 90dp is 270 px, 810*10/16 gives 506 px after integer division.
            lp.height = (Utils.getWidthPixels(activity)-Utils.dip2px(activity,90))*10/16;
            viewHolder.iv_video_photo.setLayoutParams(lp);// 使设置好的布局参数应用到控件

            final String videoImg = liveItem.getVideoImg();
            // Records which thumbnail URL this row now expects, for the check in the bitmap
            // callback.
            viewHolder.iv_video_photo.setTag(R.id.iv_photo_live_video_photo, videoImg);
            ImageUtils.getInstance().getBitmap(videoImg,new ImageUtils.ImageCallback() {
                @Override
                public void onDisplaySuccess(Bitmap bitmap) {
                    // Uses the final holder copy, not the viewHolder field, because the field is
                    // reassigned on every getView call and would point at another row by the time
                    // the bitmap arrives. A bitmap for an image the view no longer shows is skipped.
                    if (!TextUtils.equals(videoImg, (String) holder.iv_video_photo.getTag(R.id.iv_photo_live_video_photo))) {
                        return;
                    }
                    holder.iv_video_photo.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.iv_video_photo.setImageDrawable(new BitmapDrawable(bitmap));
                }
            });
            viewHolder.rl_video_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPlayVideo(itemInfo, fLiveItem);
                }
            });
        } else {
            viewHolder.rl_video_layout.setVisibility(View.GONE);
        }
        /*查看更多链接*/
        if(!isNull(liveItem.getDetailUrl())){
            viewHolder.tv_link.setVisibility(View.VISIBLE);
            viewHolder.tv_link.setText(liveItem.getUrlDesc());
            viewHolder.tv_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Item item = new Item();
                    item.setItemTitle(fLiveItem.getUrlDesc());
                    item.setHeaderBarTitle("图文直播");
                    item.setDetailUrl(fLiveItem.getDetailUrl());
                    item.setItemType("card_flag");
                    item.setIsUpDown(1);
                    activity.turnToActivity(item.getItemType(), item);
                    MobileAppTracker.trackEvent(itemInfo.getItemTitle(), "列表", "互动直播", 15, itemInfo.getItemID(), "链接查看", activity);
                }
            });
        }else{
            viewHolder.tv_link.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches a row's child views, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_name, imgSize, tv_time, tv_date, tv_content,tv_video_voice_time, tv_link;
        ImageView iv_head, iv_photo, iv_up_line, iv_bottom_line, iv_video_play, iv_video_photo, iv_top_flag;
        RelativeLayout rl_video_layout;
        ImageView waveview,iv_video_voice;
        LinearLayout ll_voice_layout;
        FrameLayout fl_photos;
        TextView tv_photos_num;
        LimitedGridView gv_photos;
    }

    /**
     * Starts or stops the animation of the row at curVoiceIndex, finding its wave view through the
     * Integer tag set in getView. If that row is off screen or curVoiceIndex is -1, no view
     * matches and nothing happens. getView restores the state when the row is bound again.
     */
    public void wave(boolean isWave) {
        ImageView waveView = (ImageView) mListView.findViewWithTag(curVoiceIndex);
        if (waveView != null) {
            final Drawable drawable = waveView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                if (isWave) {
                    ((AnimationDrawable) drawable).start();
                } else {
                    ((AnimationDrawable) drawable).stop();
                }
            }
        }
    }

    /**
     * Treats a 10-digit value as seconds and any other length as milliseconds, dividing it by
     * 1000. So "1500000000" is used as is and "1500000000000" becomes 1500000000. A time not
     * before the current second gives 刚刚, and an earlier one is formatted as HH:mm from the raw
     * string.
     */
    private String getTime(String seconds) {
        long requestMills;
        if (10 == seconds.length()) {
            requestMills = Long.valueOf(seconds);
        } else {
            requestMills = Long.valueOf(seconds) / 1000;
        }
        long nowMills = System.currentTimeMillis() / 1000;
        if (nowMills - requestMills <= 0) {
            return "刚刚";
        } else {
            return DateUtil.getSimpleTimeStr(seconds, "HH:mm");
        }
    }

    /**
     * Builds the player inputs for a video row. The row's video URL becomes the VOD vid at rate
     * 850, and the page URL without "&isfromapp=1" becomes the share base info. The host's share
     * URL becomes the detail URL. History saving is off, and the ad flag comes from mIsAdAllowed.
     */
    private void doPlayVideo(Item itemInfo, PhotoLiveItem fLiveItem) {

        Item item = new Item();
        item.setHeaderBarTitle("图文直播");
        item.setItemTitle(itemInfo.getItemTitle());
        item.setVideoPlayID(fLiveItem.getVideoUrl());
        item.setDetailUrl(itemInfo.getDetailUrl().replaceAll("&isfromapp=1", ""));
        item.setIsUpDown(100);

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setTitle(item.getItemTitle());
        videoInfo.setFlag(Const.VOD);
        videoInfo.setRate(850);
        videoInfo.setVid(item.getVideoPlayID());

        videoInfo.setDetailUrl(getShareUrl());

        String shareUrl = item.getDetailUrl().replaceAll("&isfromapp=1", "");
        videoInfo.setBaseInfo(new VOInfo(shareUrl, item.getHeaderBarTitle()));

        MediaPlayActivity.ClassBundle bd = new MediaPlayActivity.ClassBundle();
        bd.isAllowedSaveToHistory = false;
        bd.itemId = itemInfo.getItemID();
        bd.isAllowedAd = mIsAdAllowed;

        MediaPlayActivity.skip(activity, videoInfo, bd);

        MobileAppTracker.trackEvent(itemInfo.getItemTitle(), "列表", "互动直播", 15, itemInfo.getItemID(), "视频查看", activity);
    }

    /**
     * Only PhotoLiveActivity supplies a share URL. Any other host gives an empty string.
     */
    private String getShareUrl() {
        if (null != activity && activity instanceof PhotoLiveActivity) {
            return ((PhotoLiveActivity) activity).getShareUrl();
        } else
            return "";
    }

    private boolean isNull(String ss) {
        return (null == ss) || "".equals(ss);
    }

    /**
     * 获取视频播放地址
     */
    public void requstAudioService(final String pid, final String position) {
        // With no network, or with a missing client or clip ID, a toast is shown and mCurPlayId is
        // cleared. The next tap on the row then starts a new play instead of toggling off.
        if (!NetUtil.isNetConnect(activity)) {
            MyToast.showToast(activity, R.string.network_exception, Toast.LENGTH_SHORT);
            mCurPlayId = null;
            return;
        }
        if (mFinalHttp == null || TextUtils.isEmpty(pid)) {
            MyToast.showToast(activity, R.string.url_exception, Toast.LENGTH_SHORT);
            mCurPlayId = null;
            return;
        }
        // The request URL is the configured getHttpVideoInfo prefix followed directly by the clip
        // ID.
        String requestUtlStr = MainConfig.getConfigData("getHttpVideoInfo") + pid;
        mFinalHttp.get(requestUtlStr, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // An empty, blank or literal "null" body counts as a bad URL. The wave stops and
                // both play fields reset, so no row shows as playing.
                if (null == result || result.trim().length() == 0
                        || "null".equals(result)) {
                    MyToast.showToast(activity, R.string.url_exception, Toast.LENGTH_SHORT);
                    wave(false);
                    curVoiceIndex = -1;
                    mCurPlayId = null;
                    return;
                }
                try {
                    // Only the first entry of video.chapters is used. A missing key or an empty
                    // array throws JSONException, which resets the play state as for a failure.
                    JSONObject obj = (JSONObject) new JSONObject(result).getJSONObject("video")
                            .getJSONArray("chapters").get(0);
                    String duration = obj.optString("duration");
                    // Finds the duration label by the position-plus-ID tag set in getView, and
                    // sets it to the duration followed by 's. If the row is off screen, the label
                    // is not updated.
                    TextView text = (TextView) mListView.findViewWithTag(position + pid);
                    if (text != null) {
                        text.setText(duration + "\'s");
                    }
                    String url = (String) obj.opt("url");
                    playVoice(Uri.parse(url), position, pid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    wave(false);
                    curVoiceIndex = -1;
                    mCurPlayId = null;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                MyToast.showToast(activity, R.string.network_exception, Toast.LENGTH_SHORT);
                wave(false);
                curVoiceIndex = -1;
                mCurPlayId = null;
            }
        });
    }


    /**
     * Returns without playing when curVoiceIndex is -1, which means stopVoice ran while the clip
     * info was loading. Any exception from setting the source clears both play fields.
     */
    private void playVoice(Uri audioUrl, String position, String tag) {
        if (curVoiceIndex == -1)
            return;
        initMediaPlayer();
        try {
            // setDataSource is valid only on an idle player, and the reset() in stopVoice puts it
            // back in that state. prepareAsync() returns at once and the prepared listener starts
            // playback.
            mPlayer.setDataSource(activity, audioUrl);
            mPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            curVoiceIndex = -1;
            mCurPlayId = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            curVoiceIndex = -1;
            mCurPlayId = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            curVoiceIndex = -1;
            mCurPlayId = null;
        } catch (IOException e) {
            e.printStackTrace();
            curVoiceIndex = -1;
            mCurPlayId = null;
        }
    }

    /**
     * 停止语音条的波形动画：playId 为空时停当前播放的那条，否则只在它正在播放时停
     */
    public void stopWaveView(String playId) {
        if (TextUtils.isEmpty(playId) || playId.equals(mCurPlayId)) {
            wave(false);
        }
    }

    /**
     * 播放停止
     */
    public void stopVoice() {
        // wave(false) runs first, while curVoiceIndex still names the playing row. The player is
        // reset and the play state cleared whether or not the player is playing.
        wave(false);
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.reset();
        }
        mCurPlayId = null;
        curVoiceIndex = -1;
    }

    /**
     * Builds the shared player once, and later calls return early. Playback starts in the prepared
     * callback, and completion runs stopVoice to reset the player and the wave. The error listener
     * clears mCurPlayId and returns false, which makes MediaPlayer call the completion listener as
     * well.
     */
    public void initMediaPlayer() {
        if (mPlayer != null)
            return;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                PhotoLiveDetailAdapter.this.stopVoice();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mCurPlayId = null;
                return false;
            }
        });
    }

    /**
     * Frees the player and nulls it, so the next initMediaPlayer builds a new one. Calling it with
     * no player does nothing.
     */
    public void releaseMediaPlayer() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
            mCurPlayId = null;
        }
    }

    // 设置 是否允许广告
    public void setIsAdAllowed(boolean adAllowed) {
        mIsAdAllowed = adAllowed;
    }

}
