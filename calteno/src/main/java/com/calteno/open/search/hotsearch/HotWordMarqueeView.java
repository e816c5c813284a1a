/*
 * Cycles hot search words through a ViewFlipper that holds two inflated items and reuses them for
 * every word. The item layout and text view id come from an IHotWordMarqueeWidget service read in
 * the constructor, and construction throws when that service or its layout id is missing.
 * showNextWithCache writes the next word into whichever cached item is hidden and animates to it,
 * while showWords puts the word into the first item with no animation. Both return early while the
 * flipper is auto-flipping; mHotWordText holds the last text written and mCurrentWord the last
 * SearchParams passed in.
 */
package com.calteno.open.search.hotsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import unnamed.AnimRes4;
import unnamed.FontLoader;
import unnamed.SearchParams;
import unnamed.ServiceLocator3;

/**
 * 热词滚动Widget
 */
public class HotWordMarqueeView extends ViewFlipper {
    private static transient IpChange $ipChange;

    /**
     * 默认动画的播放间隔
     */
    private static final int ANIM_DURATION = 800;
    /**
     * 是否设置滚动动画
     */
    private boolean mIsSetAnimDuration = true;
    /**
     * context上下文
     */
    private Context mContext;
    /**
     * -1 until init copies it from the service; init throws on -1, so after construction it is a
     * real layout id.
     */
    private int mItemLayout = -1;
    /**
     * 当前滚动词
     */
    private SearchParams mCurrentWord;

    private String mHotWordText;

    private int mTextViewId = -1;
    /**
     * The two reused items; getNextView alternates between them by comparing with getCurrentView.
     */
    private View mCacheFirstView;
    private View mCacheSecView;

    public HotWordMarqueeView(Context context) {
        this(context, null);
    }

    /**
     * 滚动条目文本信息设置
     */
    private void changeText(View itemView, String text) {
        if (AndroidInstantRuntime.support($ipChange, "24180")) {
            $ipChange.ipc$dispatch("24180", new Object[]{this, itemView, text});
            return;
        }

        // A null item leaves mHotWordText unchanged.
        if (itemView == null) {
            return;
        }
        mHotWordText = text;
        TextView itemText = (TextView) itemView.findViewById(mTextViewId);
        if (itemText != null) {
            itemText.setTypeface(FontLoader.getTypeface());
            itemText.setText(text);
        }
    }

    /**
     * 获取下一个要展示的条目视图
     */
    private View getNextView() {
        // Example: while mCacheFirstView is displayed the next view is mCacheSecView; with any
        // other current view, mCacheSecView included, it is mCacheFirstView.
        return AndroidInstantRuntime.support($ipChange,"24207")?(View) $ipChange.ipc$dispatch("24207",new Object[]{this}):getCurrentView() == mCacheFirstView ? mCacheSecView : mCacheFirstView;
    }

    /**
     * 初始化滚动条目视图
     */
    private View inflateView(String text) {
        if (AndroidInstantRuntime.support($ipChange, "24257")) {
            return (View) $ipChange.ipc$dispatch("24257", new Object[]{this, text});
        }
        // Inflated with no parent; initView adds each item with its own MATCH_PARENT params.
        View item = LayoutInflater.from(mContext).inflate(mItemLayout, null);
        TextView itemView = (TextView) item.findViewById(mTextViewId);
        itemView.setTypeface(FontLoader.getTypeface());
        itemView.setText(text);
        return item;
    }

    /**
     * 初始化滚动View
     */
    private void init(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "24266")) {
            $ipChange.ipc$dispatch("24266", new Object[]{this, context});
            return;
        }

        mContext = context;
        ConvertInterface.IHotWordMarqueeWidget hotWordWidget = ServiceLocator3.getService(ConvertInterface.IHotWordMarqueeWidget.class);
        if (hotWordWidget != null && hotWordWidget.getLayoutId() != -1) {
            mItemLayout = hotWordWidget.getLayoutId();
            mTextViewId = hotWordWidget.getTextViewId();
        } else {
            throw new IllegalStateException("请先设置IHotWordMarqueeWidget具体实现类");
        }
        // Runs after mContext is set, since loading the animations needs it.
        setTransitionAnimation(mIsSetAnimDuration);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        if (AndroidInstantRuntime.support($ipChange, "24293")) {
            $ipChange.ipc$dispatch("24293", new Object[]{this});
            return;
        }

        // Clears any existing children so the flipper holds only the two cached items, at indexes
        // 0 and 1.
        removeAllViews();
        mCacheFirstView = inflateView("");
        mCacheSecView = inflateView("");
        addView(mCacheFirstView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mCacheSecView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 获取当前词
     */
    public SearchParams getHotWordBean() {
        return AndroidInstantRuntime.support($ipChange,"24197")?(SearchParams) $ipChange.ipc$dispatch("24197",new Object[]{this}): mCurrentWord;
    }

    /**
     * 获取滚动文本
     */
    public String getText() {
        return AndroidInstantRuntime.support($ipChange,"24239")?(String) $ipChange.ipc$dispatch("24239",new Object[]{this}):mHotWordText;
    }

    /**
     * 滚动动画播放间隔的设置
     */
    public void setAnimationDuration(int dur) {
        if (AndroidInstantRuntime.support($ipChange, "24377")) {
            $ipChange.ipc$dispatch("24377", new Object[]{this, dur});
            return;
        }

        // Only changes animations already set; with transitions off both are null and nothing
        // changes.
        Animation inAnim = getInAnimation();
        Animation outAnim = getOutAnimation();
        if (inAnim != null) {
            inAnim.setDuration(dur);
        }
        if (outAnim != null) {
            outAnim.setDuration(dur);
        }
    }

    /**
     * 滚动切换过渡动画设置
     */
    public void setTransitionAnimation(boolean hasTransitionAnim) {
        if (AndroidInstantRuntime.support($ipChange, "24402")) {
            $ipChange.ipc$dispatch("24402", new Object[]{this, hasTransitionAnim});
            return;
        }

        // On true both animations use 800 ms; on false both are set to null, so switches happen at
        // once.
        if (hasTransitionAnim) {
            Animation am = AnimationUtils.loadAnimation(mContext, AnimRes4.anim_marquee_in);
            am.setDuration(ANIM_DURATION);
            setInAnimation(am);
        } else {
            setInAnimation(null);
        }

        if (hasTransitionAnim) {
            Animation am = AnimationUtils.loadAnimation(mContext, AnimRes4.anim_marquee_out);
            am.setDuration(ANIM_DURATION);
            setOutAnimation(am);
        } else {
            setOutAnimation(null);
        }
    }

    /**
     * 从缓存中展示词的切换动画
     */
    public void showNextWithCache(SearchParams word) {
        if (AndroidInstantRuntime.support($ipChange, "24474")) {
            $ipChange.ipc$dispatch("24474", new Object[]{this, word});
            return;
        }

        // Stored before the flipping check in the String overload, so getHotWordBean returns this
        // word even when the switch is skipped.
        mCurrentWord = word;
        showNextWithCache(mCurrentWord.keyWord);
    }

    /**
     * 从缓存中展示词的切换动画
     */
    public void showNextWithCache(String word) {
        if (AndroidInstantRuntime.support($ipChange, "24479")) {
            $ipChange.ipc$dispatch("24479", new Object[]{this, word});
            return;
        }

        if (isFlipping()) {
            return;
        }
        // Restores 800 ms, which showWords may have set to 0.
        setAnimationDuration(ANIM_DURATION);
        // The text is written into the hidden item first; showNext then brings it in with the in
        // animation.
        View itemView = getNextView();
        changeText(itemView, word);
        showNext();
    }

    /**
     * 直接展示热词信息
     */
    public void showWords(SearchParams bean) {
        if (AndroidInstantRuntime.support($ipChange, "24490")) {
            $ipChange.ipc$dispatch("24490", new Object[]{this, bean});
            return;
        }

        if (isFlipping()) {
            return;
        }
        mCurrentWord = bean;
        // A duration of 0 makes the jump to child 0 immediate. Example: with the second item
        // showing, the first item becomes visible at once and then gets the word.
        setAnimationDuration(0);
        setDisplayedChild(0);
        changeText(mCacheFirstView, bean.keyWord);
    }

    public HotWordMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // init must come first, because initView inflates with mItemLayout and mTextViewId.
        init(context);
        initView();
    }
}
