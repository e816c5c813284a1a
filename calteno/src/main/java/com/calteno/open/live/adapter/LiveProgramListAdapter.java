/*
 * Turns a list of TV guide days, each holding its own program list, into a grouped RecyclerView:
 * each guide is a group with an optional date header, and each program is a child row. setData
 * copies the list and decides once whether every group gets a header. Each bind looks up its group
 * and child through bounds-checked helpers that return null instead of throwing. How a row looks,
 * live or reservable, depends on mLiveStatus and the server clock at bind time, so setLiveStatus
 * and notifyAppointStatusChanged ask for rebinds when that state changes.
 */
package com.calteno.open.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.recyclerview.BaseGroupedRecyclerViewAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.themelottie.ThemeLottieView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.DateFormatCache;
import unnamed.LayoutRes9;
import unnamed.StringResourceIds8;
import unnamed.StringUtils5;
import unnamed.FontLoader;
import unnamed.TimeUtils2;
import unnamed.ViewIds10;
import unnamed.ResHelper;

public class LiveProgramListAdapter extends BaseGroupedRecyclerViewAdapter {

    /**
     * Groups in display order; null entries are allowed, and every lookup checks for them before
     * reading tvPrograms.
     */
    @NonNull
    private final List<LiveRoom.TvGuide> mData = new ArrayList<>();
    /**
     * Room status: 2 is the only value isLiveProgram treats as live, 1 or 2 allow reservations in
     * canAppointment, and any other value allows neither.
     */
    private int mLiveStatus = 0;
    /**
     * One flag for all groups; hasHeader returns it whatever the group position.
     */
    private boolean mHasHeader;
    /**
     * While null, tapping a reservation button does nothing.
     */
    @Nullable
    private BaseViewHolder.OnViewClickListener<LiveRoom.TvProgram> mAppointClickListener;

    public LiveProgramListAdapter(Context context) {
        super(context);
    }

    public LiveProgramListAdapter(Context context, boolean isHasFooter) {
        super(context, isHasFooter);
    }

    public void clear() {
        mHasHeader = false;
        mData.clear();
        notifyDataChanged();
    }

    /**
     * Only the list is copied, so later changes to the caller's list don't reach the adapter, but
     * the guide objects are shared. If any non-null guide has a non-empty guideDateStr, every
     * group gets a header: for [null, {guideDateStr ""}, {guideDateStr "Mon"}] the flag is true,
     * and the first two headers show empty text.
     */
    public void setData(@NonNull List<LiveRoom.TvGuide> data) {
        mHasHeader = false;
        mData.clear();
        mData.addAll(data);

        for (LiveRoom.TvGuide item : data) {
            if (item != null && StringUtils5.isNotEmpty(item.guideDateStr)) {
                mHasHeader = true;
                break;
            }
        }

        notifyDataChanged();
    }

    /**
     * Returns the flat adapter position of the first program that isLiveProgram accepts, scanning
     * groups and then children in order. Returns -1 if none is found, which is always the case
     * while mLiveStatus is not 2.
     */
    public int findCurrentLiveProgramPosition() {
        for (int i = 0; i < mData.size(); i++) {
            List<LiveRoom.TvProgram> childList = mData.get(i) == null ? null : mData.get(i).tvPrograms;
            if (CollectionUtils3.isCollectionEmpty(childList)) {
                continue;
            }
            for (int j = 0; j < childList.size(); j++) {
                if (isLiveProgram(childList.get(j))) {
                    return getPositionForChild(i, j);
                }
            }
        }
        return -1;
    }

    /**
     * Refreshes only when the status actually changes and there is data to redraw; the new value
     * is stored either way.
     */
    public void setLiveStatus(int liveStatus) {
        if (liveStatus != mLiveStatus && mData.size() > 0) {
            notifyDataChanged();
        }
        mLiveStatus = liveStatus;
    }

    /**
     * Returns null for a negative or too-large index, a null guide, a null program list, or a null
     * entry in that list.
     */
    @Nullable
    public LiveRoom.TvProgram getChildItem(int groupPosition, int childPosition) {
        LiveRoom.TvGuide currentItem = getGroupItem(groupPosition);
        List<LiveRoom.TvProgram> list = currentItem == null ? null : currentItem.tvPrograms;
        return list != null && childPosition >= 0 && childPosition < list.size() ?
                list.get(childPosition) : null;
    }

    @Nullable
    private LiveRoom.TvGuide getGroupItem(int groupPosition) {
        return groupPosition < 0 || groupPosition >= mData.size() ? null : mData.get(groupPosition);
    }

    @Override
    public void updateChileItem(Object object) {
    }

    @Override
    public int getChildLayout(int viewType) {
        return LayoutRes9.program_list_item;
    }

    /**
     * A null guide or null program list counts as zero children, so such a group can still show a
     * header.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        LiveRoom.TvGuide currentItem = getGroupItem(groupPosition);
        return currentItem == null || currentItem.tvPrograms == null ? 0 : currentItem.tvPrograms.size();
    }

    /**
     * Returns 0 for every view type; hasFooter also returns false for every group.
     */
    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    /**
     * Splits the flat position into a group and a child index, then reads the child through the
     * same null-returning lookup used when binding.
     */
    @Override
    @Nullable
    public Object getData(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        return getChildItem(groupPosition, getChildPositionForPosition(groupPosition, position));
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return LayoutRes9.program_list_header_item;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Child rows get their fixed styling here, once per holder rather than on every bind: a
        // 20dp title line height, a 16dp subtitle line height and the primary tint on the state
        // icon. The instanceof checks skip any view that is missing or of another type.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == TYPE_CHILD) {
            View titleView = holder.getView(ViewIds10.program_item_title);
            if (titleView instanceof TextView) {
                TextViewCompat.setLineHeight((TextView) titleView, ResHelper.dpToPxInt(20.0F));
            }
            View subTitleView = holder.getView(ViewIds10.program_item_sub_title);
            if (subTitleView instanceof TextView) {
                TextViewCompat.setLineHeight((TextView) subTitleView, ResHelper.dpToPxInt(16.0F));
            }
            View stateIconView = holder.getView(ViewIds10.program_item_state_icon);
            if (stateIconView instanceof ThemeLottieView) {
                ((ThemeLottieView) stateIconView).setTintColorResId(ColorResources6.common_primary1_color);
            }
        }
        return holder;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return mHasHeader;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // A null group sets empty text, so a recycled header doesn't keep the previous date.
        LiveRoom.TvGuide currentItem = getGroupItem(groupPosition);
        if (currentItem != null) {
            holder.setText(ViewIds10.program_header_date, currentItem.guideDateStr);
        } else {
            holder.setText(ViewIds10.program_header_date, "");
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * True only for child 0 of a non-null group when that index is in range. With the last-item
     * check below, a group of three hides the top timeline on child 0 and the bottom one on child
     * 2, and a single program hides both.
     */
    private boolean isGroupFirstItem(int groupPosition, int childPosition) {
        if (mData.size() > groupPosition) {
            LiveRoom.TvGuide currentItem = mData.get(groupPosition);
            if (currentItem != null && currentItem.tvPrograms != null) {
                if (currentItem.tvPrograms.size() > childPosition) {
                    return childPosition == 0;
                }
            }
        }
        return false;
    }

    private boolean isGroupLastItem(int groupPosition, int childPosition) {
        if (mData.size() > groupPosition) {
            LiveRoom.TvGuide currentItem = mData.get(groupPosition);
            if (currentItem != null && currentItem.tvPrograms != null) {
                if (currentItem.tvPrograms.size() > childPosition) {
                    return currentItem.tvPrograms.size() - 1 == childPosition;
                }
            }
        }
        return false;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        LiveRoom.TvProgram currentItem = getChildItem(groupPosition, childPosition);
        if (currentItem != null) {
            // playTime is read as epoch milliseconds and shown as a 24-hour HH:mm string, and the
            // time always uses the bold typeface.
            Date date = new Date(currentItem.playTime);
            String time = DateFormatCache.getDateFormat("HH:mm").format(date);
            holder.setText(ViewIds10.program_item_date, time);
            holder.setTypeface(FontLoader.getBoldTypeface(), ViewIds10.program_item_date);

            holder.setText(ViewIds10.program_item_title, currentItem.title);
            holder.setText(ViewIds10.program_item_sub_title, currentItem.subTitle);
            // An empty or null subtitle swaps the subtitle view for its placeholder; otherwise the
            // subtitle is shown and the placeholder hidden.
            if (TextUtils.isEmpty(currentItem.subTitle)) {
                holder.setVisibility(ViewIds10.program_item_sub_title, View.GONE);
                holder.setVisibility(ViewIds10.program_item_sub_title_placeholder, View.VISIBLE);
            } else {
                holder.setVisibility(ViewIds10.program_item_sub_title, View.VISIBLE);
                holder.setVisibility(ViewIds10.program_item_sub_title_placeholder, View.GONE);
            }
            // A live row uses the primary color for all three texts, a bold title and the animated
            // icon. The state text is made INVISIBLE rather than GONE, so it still takes up its
            // space.
            if (isLiveProgram(currentItem)) {
                holder.setTextColor(ViewIds10.program_item_date, ResHelper.getColor(ColorResources6.common_primary1_color));
                holder.setTextColor(ViewIds10.program_item_title, ResHelper.getColor(ColorResources6.common_primary1_color));
                holder.setTextColor(ViewIds10.program_item_sub_title, ResHelper.getColor(ColorResources6.common_primary1_color));
                holder.setTypeface(FontLoader.getBoldTypeface(), ViewIds10.program_item_title);
                holder.setVisibility(ViewIds10.program_item_state_icon, View.VISIBLE);
                holder.setVisibility(ViewIds10.program_item_state, View.INVISIBLE);
            } else {
                holder.setTextColor(ViewIds10.program_item_date, ResHelper.getColor(ColorResources6.common_level1_color));
                holder.setTextColor(ViewIds10.program_item_title, ResHelper.getColor(ColorResources6.common_level1_color));
                holder.setTextColor(ViewIds10.program_item_sub_title, ResHelper.getColor(ColorResources6.common_level3_color));
                holder.setTypeface(FontLoader.getTypeface(), ViewIds10.program_item_title);
                // The reservation view is only set up for rows that are not live.
                updateAppointStatusView(holder, currentItem);
            }

            holder.setVisibility(ViewIds10.top_timeline, isGroupFirstItem(groupPosition, childPosition) ? View.GONE : View.VISIBLE);
            holder.setVisibility(ViewIds10.bottom_timeline, isGroupLastItem(groupPosition, childPosition) ? View.GONE : View.VISIBLE);
            // Makes the row visible again, since the null branch below sets GONE on a holder that
            // may be reused.
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            // A missing program clears every text and collapses the row.
            holder.setText(ViewIds10.program_item_date, "");
            holder.setText(ViewIds10.program_item_title, "");
            holder.setText(ViewIds10.program_item_sub_title, "");
            holder.setText(ViewIds10.program_item_state, "");
            holder.itemView.setVisibility(View.GONE);
        }
    }

    // A program is live while the room is live (status 2) and the current time lies within its play window
    private boolean isLiveProgram(@Nullable LiveRoom.TvProgram currentItem) {
        if (currentItem != null && mLiveStatus == 2) {
            // Both ends of the window count: with playTime 1000, endTime 2000 and a server time of
            // 2000, the program is live.
            long current = TimeUtils2.getCurrentServerTime();
            return current >= currentItem.playTime && current <= currentItem.endTime;
        }

        return false;
    }

    /**
     * The click callback is bound again on every bind and reads mAppointClickListener only when
     * tapped, so a listener set later still receives taps. If the program can't be reserved, the
     * icon is removed and the state text is made INVISIBLE.
     */
    private void updateAppointStatusView(@NonNull BaseViewHolder<LiveRoom.TvProgram> holder, @NonNull LiveRoom.TvProgram t) {
        if (canAppointment(t)) {
            holder.setVisibility(ViewIds10.program_item_state, View.VISIBLE);
            holder.setVisibility(ViewIds10.program_item_state_icon, View.GONE);
            holder.bindViewClick(ViewIds10.program_item_state, new BaseViewHolder.OnViewClickListener<LiveRoom.TvProgram>() {
                @Override
                public void onViewClickListener(@NonNull View view, int position, @NonNull LiveRoom.TvProgram liveRoom) {
                    if (mAppointClickListener != null) {
                        mAppointClickListener.onViewClickListener(view, position, liveRoom);
                    }
                }
            });
            // A reserved program shows the already-reserved text in the muted color and regular
            // type; otherwise it shows the reservation button text in the primary color and bold
            // type.
            if (t.isAppointed) {
                holder.setText(ViewIds10.program_item_state, ResHelper.getString3(StringResourceIds8.live_has_already_reserved_text));
                holder.setTextColor(ViewIds10.program_item_state, ResHelper.getColor(ColorResources6.common_level3_color));
                holder.setTypeface(FontLoader.getTypeface(), ViewIds10.program_item_state);
            } else {
                holder.setText(ViewIds10.program_item_state, ResHelper.getString3(StringResourceIds8.live_reservation_button_text));
                holder.setTextColor(ViewIds10.program_item_state, ResHelper.getColor(ColorResources6.common_primary1_color));
                holder.setTypeface(FontLoader.getBoldTypeface(), ViewIds10.program_item_state);
            }
        } else {
            holder.setVisibility(ViewIds10.program_item_state_icon, View.GONE);
            holder.setVisibility(ViewIds10.program_item_state, View.INVISIBLE);
        }
    }

    /**
     * The program must start strictly after the current server time: with status 1, allowAppoint
     * true and playTime now+60000 the result is true, while playTime equal to now gives false.
     */
    private boolean canAppointment(@NonNull LiveRoom.TvProgram t) {
        if (mLiveStatus != 1 && mLiveStatus != 2) {
            return false;
        }

        return t.playTime > TimeUtils2.getCurrentServerTime() && t.allowAppoint;
    }

    public void setAppointClickListener(@Nullable BaseViewHolder.OnViewClickListener<LiveRoom.TvProgram> appointClickListener) {
        this.mAppointClickListener = appointClickListener;
    }

    /**
     * Updates only the first program whose id matches, changes its isAppointed flag in place and
     * redraws just that child; isEnd also stops the outer loop. If no id matches, nothing changes.
     */
    public void notifyAppointStatusChanged(long id, boolean isAppoint) {
        boolean isEnd = false;
        for (int i = 0; i < mData.size(); i++) {
            List<LiveRoom.TvProgram> childList = mData.get(i) == null ? null : mData.get(i).tvPrograms;
            if (CollectionUtils3.isCollectionEmpty(childList)) {
                continue;
            }
            for (int j = 0; j < childList.size(); j++) {
                LiveRoom.TvProgram child = childList.get(j);
                if (child != null && child.id == id) {
                    child.isAppointed = isAppoint;
                    notifyChildChanged(i, j);
                    isEnd = true;
                    break;
                }
            }
            if (isEnd) {
                break;
            }
        }
    }
}
