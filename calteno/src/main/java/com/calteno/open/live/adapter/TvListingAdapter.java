/*
 * A grouped adapter for a TV program guide. Each group is a LiveRoom.TvGuide with a date header,
 * and its children are that date's TvPrograms, each showing start time, title and a state control.
 * setData copies the guide list and takes the live program from the view model, so setViewModel
 * must come first or no program is treated as live. The live program, matched by id, is drawn in
 * the primary color with a live label. Programs whose playTime is later than it get a reserve
 * button that reports taps through OnStatBtnClickListener. updateChileItem copies a new
 * isAppointed flag into the matching program and redraws just that child.
 */
package com.calteno.open.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.recyclerview.BaseGroupedRecyclerViewAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.live.fragment.TvChannelViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.DateFormatCache;
import unnamed.DimenResources;
import unnamed.DrawableResources4;
import unnamed.FontLoader;
import unnamed.LayoutRes9;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResourceIds8;
import unnamed.ViewIds10;

public class TvListingAdapter extends BaseGroupedRecyclerViewAdapter {

    private static final String TAG = "TvListingAdapter";
    /**
     * One entry per group, indexed by group position; a null tvPrograms list counts as a group
     * with no children.
     */
    public List<LiveRoom.TvGuide> mData;
    @Nullable
    private LiveRoom.TvProgram mLivingProgram;
    private OnStatBtnClickListener mOnStatBtnClickListener;
    private TvChannelViewModel mViewModel;

    public TvListingAdapter(Context context) {
        super(context);
        mData = new ArrayList<>();
    }

    /**
     * Example: if the live program plays at 1000 and this one at 2000, the button shows; at 500 or
     * 1000 the state views are hidden. With no live program, all are hidden.
     */
    private void updateStateView(BaseViewHolder<LiveRoom.TvProgram> holder, LiveRoom.TvProgram program) {
        if (mLivingProgram != null && program.playTime > mLivingProgram.playTime) {
            holder.setVisibility(ViewIds10.tv_listing_item_state, View.VISIBLE);
            holder.setVisibility(ViewIds10.tv_listing_item_state_icon, View.GONE);
            // Rebound on every bind because the live branch clears this click for a reused holder.
            holder.bindViewClick(ViewIds10.tv_listing_item_state, new BaseViewHolder.OnViewClickListener<LiveRoom.TvProgram>() {
                @Override
                public void onViewClickListener(@NonNull View view, int position, @NonNull LiveRoom.TvProgram program) {
                    Logger4.log(TAG, "appoint onClick" + position);
                    if (mOnStatBtnClickListener != null) {
                        mOnStatBtnClickListener.onClick(program);
                    }
                }
            });
            // Reserved programs get the already-reserved text and background with no padding.
            // Others get the reservation text, background and 10dp horizontal by 4dp vertical
            // padding. Each branch sets all four properties so a reused holder keeps nothing from
            // its last row.
            if (program.isAppointed) {
                holder.setText(ViewIds10.tv_listing_item_state, ResHelper.getString3(StringResourceIds8.live_has_already_reserved_text));
                holder.setTextColor(ViewIds10.tv_listing_item_state, ResHelper.getColor(ColorResources6.common_level5_color));
                holder.setBackgroundRes(ViewIds10.tv_listing_item_state, DrawableResources4.tv_live_has_reserved_button_bg);
                holder.setPadding(ViewIds10.tv_listing_item_state, 0, 0, 0, 0);
            } else {
                holder.setText(ViewIds10.tv_listing_item_state, ResHelper.getString3(StringResourceIds8.live_reservation_button_text));
                holder.setTextColor(ViewIds10.tv_listing_item_state, ResHelper.getColor(ColorResources6.common_level3_color));
                holder.setBackgroundRes(ViewIds10.tv_listing_item_state, DrawableResources4.tv_live_reservation_button_bg);
                final int verticalPadding = ResHelper.dpToPxInt(4f);
                final int horizontalPadding = ResHelper.dpToPxInt(10f);
                holder.setPadding(ViewIds10.tv_listing_item_state, horizontalPadding, verticalPadding, horizontalPadding,
                        verticalPadding);
            }
        } else {
            holder.setVisibility(ViewIds10.tv_listing_item_state_icon, View.GONE);
            holder.setVisibility(ViewIds10.tv_listing_item_state, View.GONE);
        }
    }

    public void clear() {
        mData.clear();
        notifyDataChanged();
    }

    @Override
    public int getChildLayout(int viewType) {
        return LayoutRes9.tv_listing_item;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null program list gives zero children rather than throwing.
        List<LiveRoom.TvProgram> tvPrograms = mData.get(groupPosition).tvPrograms;
        return tvPrograms != null ? tvPrograms.size() : 0;
    }

    @Nullable
    @Override
    public Object getData(int itemPosition) {
        // A negative position returns the base class's first structure entry instead of a program.
        if (itemPosition < 0) {
            return mStructures.get(0);
        }
        final int groupPosition = getGroupPositionForPosition(itemPosition);
        // A group with a null or empty list yields null before any child index is computed.
        if (CollectionUtils3.isCollectionEmpty(mData.get(groupPosition).tvPrograms)) {
            return null;
        }
        final int childPosition = getChildPositionForPosition(groupPosition, itemPosition);
        return mData.get(groupPosition).tvPrograms.get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return LayoutRes9.tv_listing_header_item;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        if (CollectionUtils3.isCollectionEmpty(mData)) {
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(mData.get(groupPosition).tvPrograms)) {
            return;
        }
        final LiveRoom.TvProgram tvProgram = mData.get(groupPosition).tvPrograms.get(childPosition);
        // playTime is taken as epoch milliseconds and shown in 24-hour form, for example 19:30.
        final Date liveTime = new Date(tvProgram.playTime);
        final String timeText = DateFormatCache.getDateFormat("HH:mm").format(liveTime);
        holder.setText(ViewIds10.tv_listing_item_date, timeText);
        holder.setText(ViewIds10.tv_listing_item_title, tvProgram.title);
        // Compared by id rather than by reference, so the live program is found even in a newly
        // loaded list.
        boolean isLiving = (mLivingProgram != null && mLivingProgram.id == tvProgram.id);
        if (isLiving) {
            // Colors and typeface are set in both branches because holders are recycled between
            // live and ordinary rows.
            holder.setTextColor(ViewIds10.tv_listing_item_date, ResHelper.getColor(ColorResources6.common_primary1_color));
            holder.setTextColor(ViewIds10.tv_listing_item_title, ResHelper.getColor(ColorResources6.common_primary1_color));
            holder.setTypeface(FontLoader.getBoldTypeface(), ViewIds10.tv_listing_item_title);
            holder.setVisibility(ViewIds10.tv_listing_item_state_icon, View.VISIBLE);
            holder.setVisibility(ViewIds10.tv_listing_item_state, View.VISIBLE);
            holder.setText(ViewIds10.tv_listing_item_state, ResHelper.getString3(StringResourceIds8.live_status_live));
            holder.setTextColor(ViewIds10.tv_listing_item_state, ResHelper.getColor(ColorResources6.common_primary1_color));
            // Background 0 removes any reservation background, and the null click turns the live
            // label into plain text.
            holder.setBackgroundRes(ViewIds10.tv_listing_item_state, 0);
            holder.setPadding(ViewIds10.tv_listing_item_state, 0, 0, 0, 0);
            holder.bindViewClick(ViewIds10.tv_listing_item_state, null);
        } else {
            holder.setTextColor(ViewIds10.tv_listing_item_date, ResHelper.getColor(ColorResources6.common_level3_color));
            holder.setTextColor(ViewIds10.tv_listing_item_title, ResHelper.getColor(ColorResources6.common_level1_color));
            holder.setTypeface(FontLoader.getTypeface(), ViewIds10.tv_listing_item_title);
            updateStateView(holder, tvProgram);
        }
    }

    /**
     * Left empty because hasFooter always returns false.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        if (CollectionUtils3.isCollectionEmpty(mData)) {
            return;
        }
        LiveRoom.TvGuide tvGuide = mData.get(groupPosition);
        TextView textView = (TextView) holder.getView(ViewIds10.tv_listing_date_selector);
        Drawable ndIcon = ResHelper.getDrawable(DrawableResources4.icon_c_narrow_down);
        int dimen12 = ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_12);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to the
        // dimension first or the arrow would not size as intended.
        ndIcon.setBounds(0, 0, dimen12, dimen12);
        // setTint needs API 21; older devices show the arrow untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ndIcon.setTint(ResHelper.getColor(ColorResources6.common_level2_color));
        }
        textView.setCompoundDrawables(null, null, ndIcon, null);
        holder.setText(ViewIds10.tv_listing_header_date, tvGuide.guideDateStr);
    }

    /**
     * The list must not be null, since addAll throws on null; the live program is refreshed from
     * the view model here.
     */
    public void setData(List<LiveRoom.TvGuide> tvGuideList) {
        mData.clear();
        mData.addAll(tvGuideList);
        mLivingProgram = mViewModel != null ? mViewModel.getLiveProgram() : null;
        notifyDataChanged();
    }

    public void setOnStatBtnClickListener(OnStatBtnClickListener onStatBtnClickListener) {
        mOnStatBtnClickListener = onStatBtnClickListener;
    }

    public void setViewModel(TvChannelViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public boolean hasFooter(int viewType) {
        return false;
    }

    @Override
    public boolean hasHeader(int viewType) {
        return true;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    /**
     * Linear search by id; only isAppointed is copied across. Example: group 0 has three programs
     * and the match is at index 1 of group 1, giving group 1, child 1.
     */
    @Override
    public void updateChileItem(Object object) {
        if (object instanceof LiveRoom.TvProgram) {
            final LiveRoom.TvProgram tvProgram = (LiveRoom.TvProgram) object;
            int groupPosition = 0;
            int childPosition = 0;
            for (LiveRoom.TvGuide tvGuide : mData) {
                boolean findTvProgram = false;
                int index = 0;
                // A null list still advances groupPosition so group indices stay aligned with
                // mData.
                if (tvGuide.tvPrograms == null) {
                    groupPosition++;
                    continue;
                }
                for (LiveRoom.TvProgram tv : tvGuide.tvPrograms) {
                    if (tv.id == tvProgram.id) {
                        tv.isAppointed = tvProgram.isAppointed;
                        childPosition = index;
                        findTvProgram = true;
                        break;
                    }
                    index++;
                }
                if (findTvProgram) {
                    break;
                }
                groupPosition++;
            }
            Logger4.log(TAG, "updateChileItem groupPosition" + groupPosition + ", childPosition=" + childPosition);
            notifyChildChanged(groupPosition, childPosition);
        }
    }

    /**
     * Receives the program whose reserve button was tapped; the adapter does not change its
     * isAppointed itself.
     */
    public interface OnStatBtnClickListener {
        void onClick(LiveRoom.TvProgram tvProgram);
    }
}
