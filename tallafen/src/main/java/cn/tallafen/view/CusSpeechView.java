/*
 * A bar that controls either on-demand news reading (type 1, PlayNews) or live TV listening (type
 * 2, PlayTv) through one PlayBase field. setPlayType reuses or replaces the player, hands news
 * data, item and handler to PlayNews, and starts playback. The news player reports back through
 * Message codes 1 to 6 on the handler, while live TV state arrives through ObserverManager
 * callbacks. The view registers those observers while attached, and on detach it removes them and
 * closes the player. Most playback buttons post a DeleteVideoEvent before acting.
 */
package cn.tallafen.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.Item;
import cn.tallafen.evenbus.DeleteVideoEvent;
import cn.tallafen.play.PlayBase;
import cn.tallafen.play.PlayNews;
import cn.tallafen.play.PlayTv;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.ObserverManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CusSpeechView extends RelativeLayout implements View.OnClickListener, ObserverManager.ListenTvCallbacks,ObserverManager.EpgUpdateCallback,ObserverManager.OnTitleChangeListener{
    private String TAG = "listenNews";
    private App app;
    private Context mContext;
    private MyTextView tv_title;
    private ImageView iv_play;
    private ImageView iv_close;
    private ImageView iv_after;
    private ImageView iv_pre;
    private PlayBase playBase;
    private Item playItem;
    private List<Item> datas;
    private PlayNews.OnSpeechingListener mOnSpeechingListener;

    public Item getReadingItem(){
        // Type 1 always holds a PlayNews built in setPlayType, which makes the cast valid.
        // Otherwise the method returns null.
        if (playBase != null && playBase.getCurrentPlayType() == 1){
            PlayNews playNews = (PlayNews) playBase;
            return playNews.readingItem;
        }
        return null;
    }

    public String getLvTitle(){
        // Relies on tv_title having been found in onFinishInflate.
        return tv_title.getText().toString();
    }

    /**
     * 设置点播 item
     * @param playItem
     */
    public void setPlayItem(Item playItem){
        // Must be set before setPlayType(1), because that call is when the item and the list reach
        // PlayNews.
        this.playItem = playItem;
    }
    /**
     * 设置点播 集合
     * @param datas
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }
    /**
     * 开始播报的监听
     * @param onSpeechingListener
     */
    public void setOnSpeechingListener(PlayNews.OnSpeechingListener onSpeechingListener) {
    }
    /**
     * 设置播放类型并开始播放（1 点播，2 直播）
     */
    public void setPlayType(int type){
        // The old player is closed only when the type changes. The same type reuses the existing
        // instance, so calling setPlayType(1) twice restarts the same PlayNews with fresh data.
        if (playBase != null&&playBase.getCurrentPlayType() != type){
            playBase.playClose();
        }
        EventBus.getDefault().post(new DeleteVideoEvent());
        // type must be 1 or 2. Any other value leaves playBase unchanged, and it is null on a
        // first call, before playStart below.
        if (playBase == null||playBase.getCurrentPlayType() != type){
            if (type == 1){
                playBase = new PlayNews(mContext);
            }else if (type == 2){
                playBase = new PlayTv(mContext);
            }
        }
        // Only news mode receives data and the handler. Live mode's icon and visibility updates
        // come through onLiveTvListening and the other callbacks.
        if (type == 1){
            PlayNews playNews = (PlayNews) playBase;
            playNews.setDatas(datas);
            playNews.setPlayItem(playItem);
            playNews.setHandler(handler);
            if (playItem != null){
                setTitle(playItem.getItemTitle());

            }
            iv_play.setImageResource(R.drawable.ic_listen_news_pause);
            setShowView(type);
        }
        playBase.playStart();
    }

    private void setTitle(String title){
        if (tv_title != null){
            tv_title.setText(title);
        }
    }

    /**
     * 控制语音条显示
     */
    private void setShowView(int type){
        if(!isShown()){
            setVisibility(VISIBLE);
        }
        // Type 1 shows next and hides previous, and type 2 hides both. iv_pre is GONE in both
        // cases, so codes 5 and 6 change only its image and enabled state.
        switch (type){
            case 1:
                iv_after.setVisibility(VISIBLE);
                iv_pre.setVisibility(GONE);
                break;
            case 2:
                iv_after.setVisibility(GONE);
                iv_pre.setVisibility(GONE);
                break;
        }
    }

    public void stopRead() {
        if (playBase != null){
            playBase.playPause();
        }
    }


    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * view. Codes: 1 playing, 2 paused, 3 and 4 next enabled or disabled, 5 and 6 previous enabled
     * or disabled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //播放按钮
                case 1:
                    // Code 1 also makes the bar visible in news layout, in case playback starts
                    // without setPlayType.
                    setShowView(1);
                    iv_play.setImageResource(R.drawable.ic_listen_news_pause);
                    break;
                //暂停按钮
                case 2:
                    iv_play.setImageResource(R.drawable.ic_listen_news_play);
                    break;
                //下一条 正常
                case 3:
                    iv_after.setImageResource(R.drawable.ic_listen_news_after);
                    iv_after.setEnabled(true);
                    break;
                //下一条 不可用
                case 4:
                    iv_after.setImageResource(R.drawable.ic_listen_news_after_enable);
                    iv_after.setEnabled(false);
                    break;
                //上一条 正常
                case 5:
                    iv_pre.setImageResource(R.drawable.ic_listen_news_pre);
                    iv_pre.setEnabled(true);
                    break;
                //上一条  不可用
                case 6:
                    iv_pre.setImageResource(R.drawable.ic_listen_news_pre_enable);
                    iv_pre.setEnabled(false);
                    break;
            }
        }
    };



    // 初始化布局
    private void initView(Context context){
        mContext = context;
        // The cast assumes the application object is an App.
        app = (App)context.getApplicationContext();
        inflate(context,R.layout.speech_view,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_play = (ImageView)findViewById(R.id.iv_play);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        iv_pre = (ImageView)findViewById(R.id.iv_pre);
        iv_after = (ImageView)findViewById(R.id.iv_after);
        tv_title = (MyTextView)findViewById(R.id.tv_news_title);
        iv_play.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_after.setOnClickListener(this);
        iv_pre.setOnClickListener(this);
        tv_title.setOnClickListener(this);
    }

    public CusSpeechView(Context context) {
        super(context);
        initView(context);
    }

    public CusSpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CusSpeechView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG,"onAttachedToWindow");
        // Registration here pairs with removal in onDetachedFromWindow, so observers stay
        // registered only while the view is attached.
        ObserverManager.getInstance().addListenTvObserver(this);
        ObserverManager.getInstance().addOnEpgUpdateCallback(this);
        ObserverManager.getInstance().addTitleChangeObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG,"onDetachedFromWindow");
        ObserverManager.getInstance().removeListentTvObserver(this);
        ObserverManager.getInstance().removeTitleChangeObserver(this);
        ObserverManager.getInstance().removeOnEpgUpdateCallback(this);

        // Closing on detach stops playback once the bar leaves the window.
        if (playBase != null){
            playBase.playClose();
        }
    }

    /**
     * 关闭直播或点播 释放播放器
     */
    public void closeRead() {
        // Requires an earlier setPlayType, since playBase is not null-checked here.
        setVisibility(GONE);
        playBase.playClose();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            //下一条
            case R.id.iv_after:
                // Next and previous act only in news mode. In live mode only the event is posted.
                EventBus.getDefault().post(new DeleteVideoEvent());
                if (playBase instanceof PlayNews){
                    PlayNews playNews = (PlayNews) playBase;
                    playNews.playNext();
                }
                break;
            //关闭
            case R.id.iv_close:
                closeRead();
                break;
            //播放/暂停
            case R.id.iv_play:
                EventBus.getDefault().post(new DeleteVideoEvent());
                // playStart is called whatever the current state is. The icon changes through
                // handler codes 1 and 2 or the live TV callbacks.
                playBase.playStart();
                break;
            //上一条
            case R.id.iv_pre:
                EventBus.getDefault().post(new DeleteVideoEvent());
                if (playBase instanceof PlayNews){
                    PlayNews playNews = (PlayNews) playBase;
                    playNews.playPre();
                }
                break;
            case R.id.tv_news_title:
                // Fast repeated taps are dropped, and the trace exit runs before the early return
                // to stay paired with the enter call.
                if(BaseUtil.isFastClick()){
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                playBase.openPage();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 当直播epg更新回调
     * @param title
     * @param currentTime
     * @param endTime
     */
    @Override
    public void onEpgUpdate(String title, long currentTime, long endTime) {
        // Only live mode reacts, and it refreshes the title through PlayTv.updateTitle.
        if (playBase instanceof PlayTv){
            PlayTv playTv = (PlayTv) playBase;
            playTv.updateTitle();
        }
    }

    @Override
    public void onLiveTvListening() {
        iv_play.setImageResource(R.drawable.ic_listen_news_pause);
        setShowView(2);
    }

    @Override
    public void onLiveTvPauseChanged(boolean pause) {
        if (pause)
            iv_play.setImageResource(R.drawable.ic_listen_news_pause);
        else
            iv_play.setImageResource(R.drawable.ic_listen_news_play);
    }

    @Override
    public void onLiveTvStop() {
        iv_play.setImageResource(R.drawable.ic_listen_news_play);
    }

    @Override
    public void onLiveTvServiceDestroyed() {
        iv_play.setImageResource(R.drawable.ic_listen_news_play);
    }

    /**
     * 当点播标题发生变化时回调
     * @param playingTitle
     */
    @Override
    public void OnTitleChangeListener(String playingTitle) {
        // setTitle ignores the call if tv_title has not been found yet.
        setTitle(playingTitle);
    }
}
