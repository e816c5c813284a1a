/*
 * A RelativeLayout that inflates the rolling-news layout into itself and shows a breaking-news
 * title with a close button. Tapping close hides the view and clears the stored breaking-news
 * title and time in shared preferences under the two public keys. setTitle changes the shown text.
 */
package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.util.SharedPrefUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CusRollingNewsView extends RelativeLayout{
    private Context mContext;
    private String speechContent;
    private TextView tv_rollingnews_title;
    private ImageView iv_close;
    private View rootView;

    /**
     * Preference keys, public so other code can store under them. Closing resets them to "" and
     * 0L.
     */
    public static final String BREAKING_NEWS_TITLE = "breaking_news_title";
    public static final String BREAKING_NEWS_TIME = "breaking_news_time";

    public CusRollingNewsView(Context context) {
        super(context);
        initView(context);
    }


    public CusRollingNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CusRollingNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        // Inflating with this as the root attaches the layout's views as children, so the lookups
        // in onFinishInflate find them.
        inflate(context, R.layout.rolling_news_view, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The framework calls onFinishInflate when this view is inflated from XML. setTitle and
        // the close listener depend on these lookups having run.
        tv_rollingnews_title = (TextView)findViewById(R.id.tv_rollingnews_title);
        iv_close = (ImageView)findViewById(R.id.iv_rolling_close);


        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The view is hidden first, and then the stored title and time are cleared.
                hide();
                SharedPrefUtils.getInstance(mContext).putString(BREAKING_NEWS_TITLE,"");
                SharedPrefUtils.getInstance(mContext).putLong(BREAKING_NEWS_TIME,0L);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void hide() {
        // GONE also removes the view from layout, so it takes up no space.
        setVisibility(GONE);
    }
    
    public void setTitle(String title){
        tv_rollingnews_title.setText(title);
    }
    private void setShowView(){
        // isShown is false when this view or any ancestor is not visible.
        if(!isShown()){
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
