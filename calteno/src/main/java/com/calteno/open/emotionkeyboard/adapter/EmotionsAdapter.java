/*
 * Feeds a RecyclerView with a title row followed by emotion cells. There is mHeaderCount header
 * slot (1, and never changed here), and adapter positions below it map to the title view type.
 * Every later position is shifted back by that count to index into the emotion list. At bind time,
 * the Builder's width and height size each emotion image. The image loads from the entry's local
 * path, or falls back to its thumbnail URL. The title text comes from setTitle and is coloured
 * according to the current screen orientation.
 */
package com.calteno.open.emotionkeyboard.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.emotionkeyboard.listener.IHeaderAdapter;
import com.calteno.open.emotionkeyboard.listener.OnEmotionClickListener;

import java.util.List;

import unnamed.ColorResources17;
import unnamed.EmotionInfo;
import unnamed.ImageKnifeHolder;
import unnamed.LayoutIds;
import unnamed.OrientationUtils;
import unnamed.ResHelper;
import unnamed.ResourceIds13;
import unnamed.ServiceLocator4;
import unnamed.StringUtils5;

/**
 * 表情适配器
 */
public class EmotionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IHeaderAdapter {
    /**
     * getItemViewType returns the header type for any position below mHeaderCount and the content
     * type otherwise.
     */
    public static final int ITEM_TYPE_HEADER = 0;//头部标题
    public static final int ITEM_TYPE_CONTENT = 1;//表情内容
    public static final int DEFAULT_LANDSCAPE_COLUMN = 6;//横排默认6列
    public static final int DEFAULT_PORTRAIT_COLUMN = 4;//竖排默认4列
    private List<EmotionInfo> mModelList;
    private Context mContext;
    private OnEmotionClickListener mListener;
    private Builder builder;
    /**
     * Item count, view type and data index all depend on this value, so changing it shifts every
     * emotion cell.
     */
    private int mHeaderCount = 1;
    private String title;

    /**
     * The list is kept by reference and its size is read on every getItemCount, so later changes
     * to it show up only after a notify call.
     */
    public EmotionsAdapter(Context context, List<EmotionInfo> modelList, @NonNull Builder builder) {
        this.mContext = context;
        this.mModelList = modelList;
        this.builder = builder;
    }

    @Override
    public int getItemCount() {
        // For example, 8 emotions plus 1 header gives 9 rows.
        return mModelList.size() + mHeaderCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public int headerCount() {
        return mHeaderCount;
    }


    /**
     * With one header, only position 0 is a header.
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount > 0 && position < mHeaderCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmotionsViewHolder) {
            // Removes the header offset: adapter position 1 maps to list index 0.
            int dataPosition = position - mHeaderCount;
            EmotionInfo bean = mModelList.get(dataPosition);
            EmotionsViewHolder emotionHolder = (EmotionsViewHolder) holder;
            // The cast requires the image's parent in the item layout to be a RelativeLayout; any
            // other parent throws ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emotionHolder.ivImage.getLayoutParams();
            // Applied on every bind because holders are recycled; a Builder whose setters were
            // never called leaves both sizes at 0.
            lp.width = builder.width;
            lp.height = builder.height;
            emotionHolder.ivImage.setLayoutParams(lp);
            //加载表情图片
            if (bean != null) {
                emotionHolder.ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The local file is preferred; the thumbnail URL is used, and logged as a
                // downgrade, only when the local path is empty and the thumbnail URL is not.
                String loadUrl = bean.localPath;
                if (StringUtils5.isEmpty(loadUrl) && StringUtils5.isNotEmpty(bean.emotionThumbnailUrl)) {
                    loadUrl = bean.emotionThumbnailUrl;
                    ServiceLocator4.getEmotionLog().loadLocalEmotionPkg("表情缩略图降级加载: emotionId=" + bean.emotionId + " packageId=" + bean.localCode + " thumbnailFileName=" + bean.thumbnailFileName + " emotionThumbnailUrl=" + bean.emotionThumbnailUrl);
                }
                ImageKnifeHolder.with(mContext).setFadeEnabled(true).load(loadUrl).placeholder(null).error(0).fallback(0).into(emotionHolder.ivImage);

                // GONE rather than INVISIBLE, so an empty name takes no room in the cell.
                if (TextUtils.isEmpty(bean.name)) {
                    emotionHolder.tvName.setText(null);
                    emotionHolder.tvName.setVisibility(View.GONE);
                } else {
                    emotionHolder.tvName.setText(bean.name);
                    emotionHolder.tvName.setVisibility(View.VISIBLE);
                }
            }
            // Reset on every bind so a recycled cell never keeps an earlier background.
            emotionHolder.rltContainer.setBackgroundColor(ResHelper.getColor(ColorResources17.cyemotion_transparent));
        } else if (holder instanceof EmotionTitleViewHolder) {
            // With no title set, the row returns early and keeps whatever text the layout or an
            // earlier bind left there.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            EmotionTitleViewHolder titleHolder = (EmotionTitleViewHolder) holder;
            // The cast requires the title's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleHolder.tvTitle.getLayoutParams();
            titleHolder.tvTitle.setLayoutParams(lp);
            titleHolder.tvTitle.setText(title);
            //横竖屏不同颜色
            if (OrientationUtils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
                titleHolder.tvTitle.setTextColor(mContext.getResources().getColor(ColorResources17.cyemotion_50_white));
            } else {
                titleHolder.tvTitle.setTextColor(mContext.getResources().getColor(ColorResources17.cyemotion_222222));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than content inflates the title layout.
        if (viewType == ITEM_TYPE_CONTENT) {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.cyemotions_recycler_item, parent, false);
            return new EmotionsViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.cyview_item_title, parent, false);
        return new EmotionTitleViewHolder(view);
    }

    public void setEmotionClickListener(OnEmotionClickListener listener) {
        this.mListener = listener;
    }

    //设置表情标题
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Holds item sizing in public fields; each setter returns the same instance so calls can be
     * chained, and create() is the same as new Builder().
     */
    public static class Builder {
        public int width;
        public int height;
        public int spacing;
        public int padding;
        public int margin;

        public static Builder create() {
            return new Builder();
        }

        //设置间距
        public Builder setSpacing(int v) {
            this.spacing = v;
            return this;
        }

        //每个表情View的高度
        public Builder setHeight(int v) {
            this.height = v;
            return this;
        }

        //设置内边距
        public Builder setPadding(int v) {
            this.padding = v;
            return this;
        }

        //设置外边距
        public Builder setMargin(int v) {
            this.margin = v;
            return this;
        }

        //每个表情View的宽度
        public Builder setWidth(int v) {
            this.width = v;
            return this;
        }
    }

    public static class EmotionsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rltContainer;
        public ImageView ivImage;
        public TextView tvName;

        /**
         * The three ids must exist in the inflated item layout, or the matching fields are null
         * and binding throws.
         */
        public EmotionsViewHolder(@NonNull View itemView) {
            super(itemView);
            rltContainer = (RelativeLayout) itemView.findViewById(ResourceIds13.rltContainer);
            ivImage = (ImageView) itemView.findViewById(ResourceIds13.iv_image);
            tvName = (TextView) itemView.findViewById(ResourceIds13.tv_name);
        }
    }

    public static class EmotionTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public EmotionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(ResourceIds13.tvTitle);
        }
    }
}
