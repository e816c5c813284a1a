/*
 * Like button for a photo live page that both sends likes and plays heart bubbles. A tap sends 1
 * like and a long press sends a random 20 to 49; each plays that many bubbles in bubbleView and
 * reports the count to the add endpoint for the current item. While attached to a window, it polls
 * the item's total every 5 seconds and turns the change since the last poll into more bubbles.
 * setItem must be called before the first tap or poll, since both build their URLs from the item's
 * ID.
 */
package cn.tallafen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ImageUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片直播点赞点击按钮 自定义View
 */

public class PhotoLiveButton extends RelativeLayout {

    private Context context;
    private Item item;

    public PhotoLiveButton(Context context) {
        super(context);
        initView(context);
    }

    public PhotoLiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoLiveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.photo_live_button, this);
    }


    private ImageView iv_photolive_button;
    /**
     * Long-press range: the count is drawn from minHeartNum up to, but not including, maxHeartNum.
     */
    private int maxHeartNum = 50;
    private int minHeartNum = 20;
    /**
     * Last total seen by polling. 0 means no poll has succeeded yet, so the first result is only
     * stored.
     */
    private int preNum = 0;
    /**
     * Cap on the bubbles played for one poll's increase.
     */
    private int maxNum = 50;
    private BubbleView bubbleView = null;
    private RelativeLayout rl_button = null;
    /**
     * Poll interval in milliseconds, which is also the delay before the first poll.
     */
    private int innerTime = 5 * 1000;
    private String TAG = "PhotoLiveButton";

    /**
     * Created with the constructing thread's looper, so the polling runnable runs on that thread.
     */
    private Handler handler = new Handler();

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e(TAG, "onFinishInflate: ");
        // Android calls this after XML inflation, and the constructor has already inflated
        // photo_live_button into this view, so its children can be found here. Views built with
        // new skip this method, leaving the listeners and bubbleView unset.
        iv_photolive_button = (ImageView) findViewById(R.id.iv_photolive_button);
        bubbleView = (BubbleView) findViewById(R.id.bubbleView);
        rl_button = (RelativeLayout) findViewById(R.id.rl_button);

        rl_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int num = 1; // 加 num 个
                // Bubbles start before the request and do not depend on its result.
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight(), num);
                addSupport("" + num);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rl_button.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 加 [minHeartNum, maxHeartNum) 之间随机数量
                int num  = (int)(Math.random() * (maxHeartNum - minHeartNum)) + minHeartNum;

                // Math.random() * 30 gives 0 to just under 30, which truncates to 0..29; adding 20
                // makes 20..49.
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight(), num);

                addSupport("" + num);
                // Returning true consumes the long press, so releasing does not also fire the
                // click listener.
                return true;
            }
        });

        // Loads the default bubble images; setDrawableList can replace them afterwards.
        initData();

    }

    private void initData() {
        bubbleView.setDefaultDrawableList();
    }

    public void setDrawableList(List<Drawable> mDrawableList) {
        bubbleView.setDrawableList(mDrawableList);
    }

    public void setLiveButtonImage(String entry_image) {
        // An empty URL leaves the image from the layout in place.
        if (!TextUtils.isEmpty(entry_image))
            ImageUtils.getInstance().displayImage(entry_image, iv_photolive_button);
    }

    private void addSupport(String num) {

        String url = "http://api.itv.ixtato.cn/praise/add?type=other&id=%s&num=%s";
        // item must be set beforehand; num is passed as text, for example 1 for a tap.
        String urlCommit = String.format(url, item.getItemID(), num);

        // The response is only logged, because the local bubbles have already played.
        NetRequestUtils.getInstance().requestGet(urlCommit, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {
                Log.e(TAG, "onRequestSuccess: " + response);
            }

            @Override
            public void onRequestFailure(Exception e) {
                Log.e(TAG, "onRequestFailure: ");
            }
        });
    }

    private void getSupport() {

        String url = "http://common.itv.ixtato.cn/praise/get?type=other&id=%s";
        String urlCommit = String.format(url, item.getItemID());

        NetRequestUtils.getInstance().requestGet(urlCommit, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String response) {
                Log.e(TAG, "onRequestSuccess: " + response);
                try {
                    JSONObject rootJson = NBSJSONObjectInstrumentation.init(response);
                    // Only code 0 updates the count; other codes and failures leave preNum as it
                    // was.
                    if (rootJson.getInt("code") == 0) {
                        int num = rootJson.optJSONObject("data").getInt("num");
                        showHeard(num);
                    }
                } catch (JSONException e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                Log.e(TAG, "onRequestFailure: ");
            }
        });
    }

    /**
     * The first poll only records the count, because preNum is still 0. After that, an unchanged
     * count plays 20 to 29 hearts, and an increase below maxNum plays the difference. An increase
     * of maxNum or more plays maxNum. A decrease plays nothing.
     */
    private void showHeard(int num) {
        if (preNum > 0) {
            if (preNum == num) {
                int heartVar = 30;
                int heartDefault = 20;
                int heart = (int)(Math.random() * (heartVar - heartDefault)) + heartDefault;
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight(), heart);
            } else if (num > preNum && (num - preNum) < maxNum) {
                // For example, with preNum 100, num 130 plays 30, num 180 is capped to 50, and num
                // 90 plays nothing but still becomes the new preNum.
                int heart = num - preNum;
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight(), heart);
            } else if (num > preNum && (num - preNum) >= maxNum) {
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight(), maxNum);
            }
        }
        // Stored on every call, so after a drop the next comparison starts from the lower total.
        preNum = num;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first poll runs innerTime after attach, and the runnable then reschedules itself.
        handler.postDelayed(runnable, innerTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending runnable stops the polling loop, so a detached button makes no more
        // requests until it is attached again.
        handler.removeCallbacks(runnable);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getSupport();
            // Rescheduling right after starting the request keeps polls 5 seconds apart, however
            // long each request takes.
            handler.postDelayed(runnable, innerTime);
        }
    };
}
