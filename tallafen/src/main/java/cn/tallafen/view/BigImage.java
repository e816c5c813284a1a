/*
 * Shows a looping banner of SecondPageItem images. It has a dot indicator and a title that follow
 * the current data index. setContent builds a ViewPagerAdapter whose pages are ImageViews: each
 * shows a placeholder, loads the item image, and on click opens the item through
 * BaseActivity.turnToActivity and logs a tracking event carrying the id taken from the detail URL.
 * The page listener reads mSecondPageItem, so setContent must run before any page selection. The
 * Context must be a BaseActivity.
 */
package cn.tallafen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.adapter.AutoScrollPagerAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.ImageUtils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class BigImage extends FrameLayout {

    private IndexPointer mIndexPointer;
    private TextView mTitle;
    private List<SecondPageItem> mSecondPageItem;
    private AutoScrollViewPager mViewPager;
    private Context mContext;

    public BigImage(Context context){
        this(context, null);
    }

    public BigImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bigimg, null, false);
        addView(view);

        mViewPager = (AutoScrollViewPager) findViewById(R.id.vp_big_img);
        mIndexPointer = (IndexPointer) findViewById(R.id.ip_pointers);
        mTitle = (TextView) findViewById(R.id.tv_title);
        // getCurrentDataIndex turns looping page positions into list indexes, so pointer and title
        // match the list item, e.g. page 1 gives item 0.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                mIndexPointer.index(mViewPager.getCurrentDataIndex());
                mTitle.setText(mSecondPageItem.get(mViewPager.getCurrentDataIndex()).getItemTitle());
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public void setContent(List<SecondPageItem> secondPageItem) {
        // A null list is ignored; an empty list throws at get(0).
        if(secondPageItem == null)
            return;
        mSecondPageItem = secondPageItem;
        ViewPagerAdapter adapter = new ViewPagerAdapter(secondPageItem);
        mViewPager.setAdapter(adapter);
        // The pointer starts at 0, matching the pager's initial page 1, which maps to data index
        // 0.
        mIndexPointer.setContent(secondPageItem.size(), 0);
        mTitle.setText(secondPageItem.get(0).getItemTitle());
    }

    public class ViewPagerAdapter extends AutoScrollPagerAdapter<SecondPageItem>{

        public ViewPagerAdapter(List<SecondPageItem> data) {
            super(data);
        }

        @Override
        public View initPageView(int pos, final SecondPageItem bigItem) {
            // Each page gets a new ImageView that shows the default drawable until ImageUtils
            // loads the image into it.
            ImageView img = new ImageView(mContext);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_head_big));
            ImageUtils.getInstance().displayImage(bigItem.getItemImage(), img);
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The Item built here is passed to turnToActivity with the same item type.
                    Item item = Item.getSimpleItem(bigItem.getItemTitle(), bigItem.getDetailUrl(), bigItem.getItemType());
                    ((BaseActivity) mContext).turnToActivity(bigItem.getItemType(),item);

                    // 取详情地址中 "id" 之后的部分作为统计用的条目id
                    int len1=bigItem.getDetailUrl().indexOf("?id=");
                    // Both markers are 4 characters long, which is why substring starts at len1+4.
                    if(len1<0)
                        len1=bigItem.getDetailUrl().indexOf("&id=");
                    int len2=bigItem.getDetailUrl().length();
                    // Takes the value of the "id" query parameter, e.g. "...?id=abc" gives "abc"; empty if absent.
                    String id=len1<0 ? "" : bigItem.getDetailUrl().substring(len1+4,len2);
                    // The event is logged after turnToActivity, with the item title, fixed labels,
                    // the number 15 and the extracted id.
                    MobileAppTracker.trackEvent(item.getItemTitle(), "大图推荐", "发现", 15, id,"图文浏览", mContext);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return img;
        }
    }
}
