/*
 * Shows discovered cast devices in a RecyclerView, followed by one footer row that reports the
 * Wi-Fi, search or no-device state. setData keeps the caller's list and moves devices of the CCTV
 * model to the front of that same list. setSearchState changes the flag the footer reads. Neither
 * method notifies the adapter, so the caller has to refresh the list afterwards. Tapping a device
 * name sends event 10081 to the observer given at construction, carrying the row's position and
 * device.
 */
package com.calteno.open.torch.video.adapter.multiscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.video.bean.DeviceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils;
import unnamed.EventKeys;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.NetworkStatus;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class CMultiScreenWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class FooterHolder extends RecyclerView.ViewHolder {
        private LottieAnimationView mSearchIcon;
        private TextView mSearchText;
        private LinearLayout mSearchContainer;

        public FooterHolder(View itemView) {
            super(itemView);
            mSearchContainer = itemView.findViewById(ViewIds.search_device_container);
            mSearchIcon = itemView.findViewById(ViewIds.search_device_iv);
            mSearchText = itemView.findViewById(ViewIds.search_device_tv);
        }
    }

    public class DeviceItemHolder extends RecyclerView.ViewHolder {
        private TextView mDeviceName;
        private TextView mDeviceRRecommend;

        public DeviceItemHolder(View itemView) {
            super(itemView);
            mDeviceName = itemView.findViewById(ViewIds.device_name_tv);
            // The position is checked against the list because getAdapterPosition can return -1
            // while the layout is changing, or can go stale after the list shrinks. The pooled
            // bundle is recycled as soon as handleEvent returns, so the observer must not keep a
            // reference to it.
            mDeviceName.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position >= 0 && position < mDeviceList.size()) {
                    RecyclableBundle msgData = RecyclableBundle.obtain();
                    msgData.put(EventKeys.KEY_POSITION, position);
                    msgData.put(EventKeys.KEY_DEVICE, mDeviceList.get(position));
                    mObserver.handleEvent(10081, msgData, null);
                    msgData.recycle();
                } else {
                    Logger.log(TAG, "DeviceItemHolder: adapterPosition=" + position + " deviceList=" + mDeviceList);
                }
            });
            mDeviceRRecommend = itemView.findViewById(ViewIds.recommend_tv);
        }
    }

    private static final String TAG = CMultiScreenWindowAdapter.class.getSimpleName();
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_FOOTER = 2;
    public static final String CCTV_MODEL = "CCTV MediaRenderer";
    /**
     * This is the number of footer rows after the devices. With 1 footer and 3 devices there are 4
     * rows, and position 3 is the footer.
     */
    private int mFooterCount = 1;
    private List<DeviceItem> mDeviceList;
    private Context mContext;
    private IObserver mObserver;
    /**
     * Only the footer binding reads this flag, so changing it affects nothing until the footer is
     * bound again.
     */
    private boolean mIsSearching;

    private boolean mFullScreenStyle = false;

    public CMultiScreenWindowAdapter(Context context, IObserver observer, boolean fullScreenStyle) {
        mContext = context;
        mObserver = observer;
        mFullScreenStyle = fullScreenStyle;
    }

    private int getContentItemCount() {
        return CollectionUtils.isCollectionEmpty(mDeviceList) ? 0 : mDeviceList.size();
    }

    private boolean isCCTVItem(DeviceItem con) {
        return con != null && con.client != null && CCTV_MODEL.equals(con.client.getModel());
    }

    /**
     * 把设备列表里的CCTV设备放到第一个位置。
     */
    private void swapCCTVItemFirst(List<DeviceItem> deviceList) {
        // Lists with fewer than two items are left untouched. Matching items are removed through
        // the iterator, which avoids a ConcurrentModificationException, and are then reinserted at
        // index 0 in their original order. For example, [A, C1, B, C2] becomes [C1, C2, A, B], and
        // a CCTV item that is already first stays where it is.
        if(deviceList != null && deviceList.size() >= 2) {
            List<DeviceItem> cctvListTemp = new ArrayList<>();
            for(Iterator<DeviceItem> iterator = deviceList.iterator(); iterator.hasNext();) {
                DeviceItem con = iterator.next();
                if(deviceList.indexOf(con) != 0 && isCCTVItem(con)) {
                    iterator.remove();
                    cctvListTemp.add(con);
                }
            }
            deviceList.addAll(0, cctvListTemp);
        }
    }

    public List<DeviceItem> getDeviceList(){
        // This is the same list instance that setData stored and reordered, not a copy.
        return mDeviceList;
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty or null device list still produces one row.
        return getContentItemCount() + mFooterCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the device count, which makes it the last row.
        if (mFooterCount != 0 && position == getContentItemCount()) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceItemHolder) {
            if (CollectionUtils.isCollectionEmpty(mDeviceList)) {
                return;
            }
            DeviceItemHolder deviceHolder = (DeviceItemHolder) holder;
            // Device rows come before the footer, so the adapter position is used directly as the
            // list index.
            DeviceItem con = mDeviceList.get(position);
            if (con == null || con.client == null) {
                return;
            }
            deviceHolder.mDeviceName.setText(con.client.getName());
            deviceHolder.mDeviceRRecommend.setVisibility(isCCTVItem(con) ? View.VISIBLE : View.GONE);
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // A disabled or disconnected Wi-Fi takes priority over the search flag. In that case
            // the footer shows the disconnected text and hides the icon.
            if (!NetworkStatus.isWifiEnabled() || !NetworkStatus.isWifiConnected(AppContextHolder.getContext())) {
                footerHolder.mSearchIcon.playAnimation();
                footerHolder.mSearchContainer.setVisibility(View.VISIBLE);
                footerHolder.mSearchText.setText(ResHelper.getString(StringResourceIds.st_multi_screen_wifi_disconnected));
                footerHolder.mSearchIcon.setVisibility(View.GONE);
            } else {
                if (mIsSearching) {
                    footerHolder.mSearchIcon.playAnimation();
                    footerHolder.mSearchContainer.setVisibility(View.VISIBLE);
                    footerHolder.mSearchText.setText(ResHelper.getString(StringResourceIds.multi_screen_device_search));
                    footerHolder.mSearchIcon.setVisibility(View.VISIBLE);
                    footerHolder.mSearchContainer.setClickable(false);
                } else {
                    // When no search is running, the animation is stopped. The footer then shows
                    // the no-device text if the list is empty, and is hidden otherwise.
                    footerHolder.mSearchIcon.cancelAnimation();
                    if (CollectionUtils.isCollectionEmpty(mDeviceList)) {
                        footerHolder.mSearchContainer.setVisibility(View.VISIBLE);
                        footerHolder.mSearchText.setText(ResHelper.getString(StringResourceIds.multi_screen_device_no_device));
                        footerHolder.mSearchIcon.setVisibility(View.GONE);
                    } else {
                        footerHolder.mSearchContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            // The layout choice depends on mFullScreenStyle, which is fixed at construction. Any
            // view type other than ITEM_TYPE_CONTENT gets a footer.
            View deviceView = LayoutInflater.from(mContext).inflate(mFullScreenStyle ? LayoutIds.c_multi_screen_device_item_full_screen : LayoutIds.c_multi_screen_device_item, parent, false);
            return new DeviceItemHolder(deviceView);
        } else{
            View footerView = LayoutInflater.from(mContext).inflate(mFullScreenStyle ? LayoutIds.c_multi_screen_device_footer_full_screen : LayoutIds.c_multi_screen_device_footer, parent, false);
            return new FooterHolder(footerView);
        }
    }

    public void setData(List<DeviceItem> deviceList) {
        mDeviceList = deviceList;
        // The reordering happens in place, so the list the caller passed in is changed as well.
        swapCCTVItemFirst(mDeviceList);
    }

    public void setSearchState(boolean isSearching) {
        this.mIsSearching = isSearching;
    }

}
