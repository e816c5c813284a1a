/*
 * Shows a full-screen pager over a list of local image paths passed in the intent extra mresults,
 * opening at the page given by requestIndex. Each page decodes its file to read its dimensions and
 * then loads the image through ImageUtils at a size chosen from the screen. The delete button
 * removes the current path from the shared mResults list and stores the remaining list as the
 * RESULT_OK result under ShowBigImageResult, finishing once none are left.
 * GalleryPageChangeListener records the scroll state and judges drag direction from the first
 * scroll offset of each drag.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.util.ImageUtils;

import java.util.ArrayList;

/**
 * 大图浏览
 */
public class ShowBigImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backs both the adapter's page count and the result intent. Deletes change this list in
     * place.
     */
    private ArrayList<String> mResults;
    private String mData;
    private ViewPager mViewPager;

    private ShowBigImageAdapter mShowBigImageAdapter;
    private String mCurrentPath;
    private TextView mDelBtn;
    private ImageView mBackBtn;
    /**
     * The page to open first, 0 when the extra is missing.
     */
    private int requestIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both extras are read before initData, which needs the list and the start index.
        mResults = getIntent().getStringArrayListExtra("mresults");
        requestIndex=getIntent().getIntExtra("requestIndex", 0);
        initData();
    
    }

    @Override
    protected int setContentView() {
        return R.layout.show_bigimage_viewpager;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mDelBtn = (TextView) findViewById(R.id.tv_delete_btn);
        mBackBtn = (ImageView) findViewById(R.id.iv_back_btn);
        mViewPager = (ViewPager) findViewById(R.id.vp_bigimage_viewpager);
        mDelBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);

    }


    private void initData() {
        if (mShowBigImageAdapter == null) {
            mShowBigImageAdapter = new ShowBigImageAdapter();
            mViewPager.setAdapter(mShowBigImageAdapter);
            // The start page is set only after the adapter is attached, since the pager has no
            // pages before that.
            mViewPager.setCurrentItem(requestIndex);
            // setOnPageChangeListener and the addOnPageChangeListener call below both stay
            // registered, so the gallery listener and the empty listener each receive every event.
            mViewPager.setOnPageChangeListener(new GalleryPageChangeListener());
        }   
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {
                
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
    
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_delete_btn:
            DelViewPagerImage(mViewPager.getCurrentItem());
            break;
        case R.id.iv_back_btn:    
            finish();

            break;
        default:
            break;
        }
    }
    
    private void DelViewPagerImage(int current) {
        // Removal is by index, so the shown page is the one removed even with duplicate paths.
        mResults.remove(current);
        // When the last path is removed, the empty list is returned as the result and the screen
        // finishes.
        if (mResults.size() == 0) {
            Intent it = new Intent();
            it.putStringArrayListExtra("ShowBigImageResult", mResults);
            ShowBigImageActivity.this.setResult(RESULT_OK, it);
            finish();
        }
        Intent it = new Intent();
        it.putStringArrayListExtra("ShowBigImageResult", mResults);
        ShowBigImageActivity.this.setResult(RESULT_OK, it);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so pages after
        // the removed one show their shifted paths.
        mShowBigImageAdapter.notifyDataSetChanged();
    }
    
    class ShowBigImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mResults.size();
            
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View        convertView = View.inflate(mContext, R.layout.show_big_image_item, null);
            
            ImageView mImageView = (ImageView) convertView.findViewById(R.id.iv_show_big_image);
            String url = mResults.get(position);
            // The full bitmap is decoded here only to compare its width and height.
            Bitmap bmp=BitmapFactory.decodeFile(url);
            int imageWidth=bmp.getWidth();
            int imageHeight=bmp.getHeight();
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // 横图按16:9显示，竖图铺满屏幕
            if (imageWidth>imageHeight) {
            	ImageUtils.getInstance().displayImage(url, mImageView, width, width*9/16);
			}else{
				ImageUtils.getInstance().displayImage(url, mImageView, width, height);
			}
            
            container.addView(convertView);

            return convertView;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every page as gone makes notifyDataSetChanged recreate all pages after a
            // delete.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    @SuppressLint("NewApi")
	class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
        
        /**
         * The last scroll state, stored so onPageScrolled knows whether a drag or a settle is
         * running.
         */
        int state;
        boolean isFlingLeft;
        boolean onceDrag = true;
        int lastOff = 0;
        
        @Override
        public void onPageScrollStateChanged(int newState) {
            state = newState;
            switch (newState) {
            case ViewPager.SCROLL_STATE_IDLE :// viewpager处于空闲状态
                break;
            case ViewPager.SCROLL_STATE_DRAGGING :
                // Each new drag clears lastOff and onceDrag, so direction is judged again on that
                // drag's first scroll event.
                lastOff = 0;
                onceDrag = true;
                break;
            case ViewPager.SCROLL_STATE_SETTLING :
                break;
            }
        }
        
        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            switch (state) {
            case ViewPager.SCROLL_STATE_IDLE :
                break;
            case ViewPager.SCROLL_STATE_DRAGGING :
                /*
                 * 过程事件只执行一次
                 */
                if (onceDrag && lastOff == 0) {
                    // Direction is judged once per drag from the first offset. On a 1080 px pager
                    // an offset of 30 px is at most 540, so it counts as a left fling, while 700
                    // counts as right.
                    if (positionOffsetPixels <= mViewPager.getWidth()/2) {
                        isFlingLeft = true;
                    } else {
                        isFlingLeft = false;
                    }
                    
                    onceDrag = false;
                }
                // An offset of exactly 0 or 1 means a page sits fully in place, so those calls
                // skip the direction branches.
                if (0 !=positionOffset && 1 != positionOffset) {
                    if (isFlingLeft) {
                        // 向左拖拽
                    } else {
                        // 向右拖拽
                    }
                }
                lastOff = positionOffsetPixels;
                break;
            case ViewPager.SCROLL_STATE_SETTLING :
                /*
                 * 在向左滑动，最后一张完全移除屏后不执行
                 */
                if (0 !=positionOffset && 1 != positionOffset) {
                    if (isFlingLeft) {
                        // 向左scroll
                    } else {
                        // 向右scroll
                    }
                }
                break;
            }
        }
        
        @Override
        public void onPageSelected(int position) {
        }

    }
}
