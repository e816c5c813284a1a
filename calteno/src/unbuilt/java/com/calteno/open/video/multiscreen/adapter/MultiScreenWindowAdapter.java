/*
 * A RecyclerView adapter that shows a list of device rows followed by one footer row, building
 * every row's views in code instead of inflating layouts. getItemViewType marks the position equal
 * to the device count as the footer, and onCreateViewHolder uses that type to pick the row
 * builder; each holder then finds its child views by the ids set during building. onBindViewHolder
 * fills a device row from the matching DeviceItem. It fills the footer from the Wi-Fi state, the
 * searching flag and whether the list is empty, and starts or cancels one shared rotation animator
 * on the footer's refresh icon. setData and setSearchState only store values, so the caller must
 * trigger a rebind; taps reach the observer as event 10081 (device row) or 10082 (footer retry).
 */
package com.calteno.open.video.multiscreen.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.widget.iconfont.IconFontTextView;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.DimenIds;
import unnamed.DrawableResources;
import unnamed.EventKeys;
import unnamed.NetworkStatus;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResources;

public class MultiScreenWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context mContext;
  /**
   * Receives tap events from both holders; the footer's click listener checks it for null before
   * calling it.
   */
  private IObserver mObserver;

  private IVideoEnv mPlayerEnv;

  /**
   * View type for device rows; any other value passed to onCreateViewHolder builds a footer.
   */
  public static final int ITEM_TYPE_CONTENT = 1;

  /**
   * Defined as content plus one so the two view types can never be equal.
   */
  public static final int ITEM_TYPE_FOOTER = ITEM_TYPE_CONTENT + 1;

  /**
   * number of footer rows shown after the device list
   */
  private int mFooterCount = 1;

  /**
   * Stored by reference from setData and may be null; getContentItemCount treats null and empty
   * alike as zero devices.
   */
  private List<DeviceItem> mDeviceList;

  /**
   * Overwritten with the newest footer's icon each time getFooterView runs; binding works on the
   * holder's own icon instead.
   */
  private ImageView mSearchIcon;

  /**
   * A single animator shared by all footers; its target is switched to whichever footer icon is
   * being bound before it is started or cancelled.
   */
  private ObjectAnimator animator;

  /**
   * Read only when the footer is bound, so changing it has no visible effect until the footer is
   * rebound.
   */
  private boolean mIsSearching;

  /**
   * Prepares the animator once here, so every later footer bind reuses the same instance.
   */
  public MultiScreenWindowAdapter(Context context, IObserver observer, IVideoEnv playerEnv) {
    mContext = context;
    mObserver = observer;
    mPlayerEnv = playerEnv;
    initAnim();
  }

  /**
   * Builds a rotation from 0 to 360 degrees over 1000 ms, restarting endlessly with a linear
   * interpolator, which gives a steady spin of one turn per second; no target is set until a
   * footer is bound.
   */
  private void initAnim() {
    animator = new ObjectAnimator();
    animator.setPropertyName("rotation");
    animator.setFloatValues(0f, 360f);
    animator.setDuration(1000);
    animator.setRepeatMode(ObjectAnimator.RESTART);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
  }

  /**
   * Returns 0 for both a null and an empty list, so the counting and view-type logic never
   * dereference a null list.
   */
  private int getContentItemCount() {
    return !CollectionUtils.isCollectionEmpty(mDeviceList) ? mDeviceList.size() : 0;
  }

  /**
   * Builds the footer as a vertical container holding two rows: a no-device row (icon plus
   * message) and a search row (refresh icon plus retry label). The colours, texts and drawable set
   * here are only starting values; onBindViewHolder overwrites them for every state.
   */
  private View getFooterView() {
    LinearLayout footerViewContainer = new LinearLayout(mContext);
    footerViewContainer.setId(PlayerViewId.MULTI_SCREEN_PANEL_FOOTER_CONTAINER);
    footerViewContainer.setOrientation(LinearLayout.VERTICAL);
    footerViewContainer.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

    LinearLayout noDeviceContainer = new LinearLayout(mContext);
    noDeviceContainer.setId(PlayerViewId.MULTI_SCREEN_PANEL_NO_DEVICE_CONTAINER);
    noDeviceContainer.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams noDeviceLp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_50));
    // Equal left and right margins inset the no-device row from both edges of the panel.
    noDeviceLp.leftMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18);
    noDeviceLp.rightMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18);
    noDeviceContainer.setLayoutParams(noDeviceLp);

    IconFontTextView icon = new IconFontTextView(mContext);
    icon.setId(PlayerViewId.MULTI_SCREEN_PANEL_NO_DEVICE_ICON);
    LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_24),
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_24));
    iconLp.gravity = Gravity.CENTER_VERTICAL;
    iconLp.rightMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_10);
    icon.setGravity(Gravity.CENTER_VERTICAL);
    icon.setLayoutParams(iconLp);
    icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper
        .getDimenAsInt(DimenIds.infoflow_common_dimen_24));
    icon.setTextColor(ResHelper.getColor(ColorResources.common_default_gray50_color));
    icon.setText(StringResources.icon_Y_touping_shebei);

    TextView text = new TextView(mContext);
    text.setId(PlayerViewId.MULTI_SCREEN_PANEL_NO_DEVICE_TEXT);
    // Zero width together with weight 1 lets the message take all the width left after the icon,
    // and the single line with end ellipsis keeps long text from wrapping.
    LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_0),
        ViewGroup.LayoutParams.MATCH_PARENT);
    textLp.gravity = Gravity.CENTER_VERTICAL;
    textLp.weight = 1;
    text.setGravity(Gravity.CENTER_VERTICAL);
    text.setSingleLine();
    text.setEllipsize(TextUtils.TruncateAt.END);
    text.setLayoutParams(textLp);
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_14));
    text.setTextColor(ResHelper.getColor(ColorResources.common_default_gray50_color));
    text.setText(
        ResHelper.getString(StringResources.st_multi_screen_devices_not_found));

    noDeviceContainer.addView(icon);
    noDeviceContainer.addView(text);

    LinearLayout searchContainer = new LinearLayout(mContext);
    searchContainer.setId(PlayerViewId.MULTI_SCREEN_PANEL_SEARCH_CONTAINER);
    searchContainer.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams searchLp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_50));
    searchLp.gravity = Gravity.CENTER_VERTICAL;
    searchLp.leftMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18);
    // Only a left margin is set, and the label is wrap-content, so the search row's content stays
    // left-aligned.
    searchContainer.setLayoutParams(searchLp);

    mSearchIcon = new ImageView(mContext);
    mSearchIcon.setId(PlayerViewId.MULTI_SCREEN_PANEL_SEARCH_ICON);
    LinearLayout.LayoutParams iconSearchLp = new LinearLayout.LayoutParams(
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_24),
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_24));
    iconSearchLp.gravity = Gravity.CENTER_VERTICAL;
    iconSearchLp.rightMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_8);
    mSearchIcon.setLayoutParams(iconSearchLp);
    // Starts as the stopped refresh drawable tinted white; every bind branch later replaces both
    // the drawable and the tint.
    mSearchIcon.setImageDrawable(
        ResHelper.getDrawable(DrawableResources.st_multi_screen_device_search_refresh_stop));
    mSearchIcon
        .setColorFilter(ResHelper.getColor(ColorResources.common_default_white_color),
            PorterDuff.Mode.SRC_IN);

    TextView searchText = new TextView(mContext);
    searchText.setId(PlayerViewId.MULTI_SCREEN_PANEL_SEARCH_TEXT);
    searchText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    searchText.setGravity(Gravity.CENTER);
    searchText.setText(
        ResHelper.getString(StringResources.st_multi_screen_devices_search_retry));
    searchText
        .setTextColor(ResHelper.getColor(ColorResources.common_default_white_color));
    searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_14));

    searchContainer.addView(mSearchIcon);
    searchContainer.addView(searchText);

    footerViewContainer.addView(noDeviceContainer);
    footerViewContainer.addView(searchContainer);

    return footerViewContainer;
  }

  /**
   * Builds one device row: a horizontal line of icon, name and status, with a full-width divider
   * view under it inside a vertical container. No text is set on the icon, name or status here;
   * onBindViewHolder fills them per device.
   */
  private View getItemView() {
    LinearLayout deviceContainer = new LinearLayout(mContext);
    deviceContainer.setOrientation(LinearLayout.VERTICAL);
    deviceContainer.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_51)));

    LinearLayout searchContainer = new LinearLayout(mContext);
    searchContainer.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams deviceLayoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_50));
    deviceLayoutParams.leftMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18);
    deviceLayoutParams.rightMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18);
    searchContainer.setLayoutParams(deviceLayoutParams);

    IconFontTextView icon = new IconFontTextView(mContext);
    icon.setId(PlayerViewId.MULTI_SCREEN_PANEL_DEVICE_ICON);
    LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_24),
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_24));
    iconLp.gravity = Gravity.CENTER_VERTICAL;
    iconLp.rightMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_10);
    icon.setLayoutParams(iconLp);
    icon.setGravity(Gravity.CENTER_VERTICAL);
    icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper
        .getDimenAsInt(DimenIds.infoflow_common_dimen_24));
    icon.setTextColor(ResHelper.getColor(ColorResources.common_default_black_color));

    TextView deviceText = new TextView(mContext);
    deviceText.setId(PlayerViewId.MULTI_SCREEN_PANEL_DEVICE_NAME);
    // The name gets zero width with weight 1, so it takes the space between the icon and the
    // wrap-content status, and it is the one that gets truncated when space runs short.
    LinearLayout.LayoutParams deviceTextLp = new LinearLayout.LayoutParams(
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_0),
        ViewGroup.LayoutParams.MATCH_PARENT);
    deviceTextLp.gravity = Gravity.CENTER_VERTICAL;
    deviceTextLp.weight = 1;
    deviceText.setGravity(Gravity.CENTER_VERTICAL);
    deviceText.setSingleLine();
    deviceText.setEllipsize(TextUtils.TruncateAt.END);
    deviceText.setLayoutParams(deviceTextLp);
    deviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_14));
    deviceText.setTextColor(ResHelper.getColor(ColorResources.common_default_black_color));

    TextView statusText = new TextView(mContext);
    statusText.setId(PlayerViewId.MULTI_SCREEN_PANEL_DEVICE_STATUS);
    LinearLayout.LayoutParams statusTextLp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    statusTextLp.gravity = Gravity.CENTER_VERTICAL;
    statusText.setLayoutParams(statusTextLp);
    statusText.setGravity(Gravity.CENTER_VERTICAL);
    statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_14));
    statusText.setTextColor(ResHelper.getColor(ColorResources.common_default_gray50_color));

    // Divider drawn below each device row.
    View view = new View(mContext);
    view.setBackgroundColor(ResHelper.getColor(ColorResources.common_default_gray10_color));
    view.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_05)));

    searchContainer.addView(icon);
    searchContainer.addView(deviceText);
    searchContainer.addView(statusText);

    deviceContainer.addView(searchContainer);
    deviceContainer.addView(view);

    return deviceContainer;
  }

  /**
   * Returns the stored reference itself, which is null until setData is called.
   */
  public List<DeviceItem> getDeviceList() {
    return mDeviceList;
  }

  @Override
  public int getItemCount() {
    // Device count plus footer rows: with 3 devices this is 4, so positions 0 to 2 are devices and
    // 3 is the footer; with no devices it is 1, a footer alone at position 0.
    return getContentItemCount() + mFooterCount;
  }

  @Override
  public int getItemViewType(int position) {
    // The footer sits right after the last device, at the index equal to the device count; if the
    // footer count were 0, every position would be content.
    if (mFooterCount != 0) {
      if (position == getContentItemCount()) {
        return ITEM_TYPE_FOOTER;
      }
    }
    return ITEM_TYPE_CONTENT;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof DeviceItemHolder) {
      // Guards the list lookup below; device rows fill positions 0 to count-1, so the position
      // indexes the list directly.
      if (CollectionUtils.isCollectionEmpty(mDeviceList)) {
        return;
      }
      DeviceItemHolder deviceItemHolder = (DeviceItemHolder) holder;
      DeviceItem device = mDeviceList.get(position);
      // A null device or a missing client skips binding, leaving the row's views as they were.
      if (device == null || device.client == null) {
        return;
      }
      // A connected device gets the connected icon and status label; otherwise the default icon
      // and an empty status, so a reused row does not keep an earlier label.
      deviceItemHolder.mDeviceIcon
          .setText(device.connected ? ResHelper.getString(StringResources.icon_Y_touping_yilianjie)
              : ResHelper.getString(StringResources.icon_Y_touping_shebei));
      deviceItemHolder.mDeviceName.setText(device.client.getName());
      deviceItemHolder.mDeviceStatus.setText(
          device.connected ? ResHelper
              .getString(StringResources.st_multi_screen_device_connected) : "");
    } else if (holder instanceof FooterHolder) {
      FooterHolder footerHolder = (FooterHolder) holder;

      //wifi is connected
      if (NetworkStatus.isWifiEnabled() && NetworkStatus.isWifiConnected(AppContextHolder
          .getContext())) {
        if (mIsSearching) {
          // Starting only when not already started means rebinding during a search does not
          // restart the spin from zero.
          if (animator != null && !animator.isStarted()) {
            animator.setTarget(footerHolder.mSearchIcon);
            animator.start();
          }
          // While searching the no-device row is hidden, and the search row is grey and not
          // clickable, so a retry cannot be sent mid-search.
          footerHolder.mNoDeviceContainer.setVisibility(View.GONE);
          //设置view
          footerHolder.mSearchText
              .setText(ResHelper.getString(
                  StringResources.st_multi_screen_devices_searching));
          footerHolder.mSearchText
              .setTextColor(ResHelper.getColor(ColorResources.common_default_gray50_color));
          footerHolder.mSearchIcon.setImageDrawable(
              ResHelper
                  .getDrawable(DrawableResources.st_multi_screen_device_search_refresh_start));
          footerHolder.mSearchContainer.setClickable(false);
          footerHolder.mSearchIcon.setColorFilter(
              ResHelper.getColor(ColorResources.common_default_gray50_color),
              PorterDuff.Mode.SRC_IN);
        } else {
          // The target is set to this footer's icon before cancelling, and the spin stops once the
          // search ends.
          if (animator != null && animator.isStarted()) {
            animator.setTarget(footerHolder.mSearchIcon);
            animator.cancel();
          }
          // The no-device row appears only when the list is empty. Its icon and text are reset
          // here because the no-Wi-Fi branch may have replaced them on this same holder.
          if (CollectionUtils.isCollectionEmpty(mDeviceList)) {
            footerHolder.mNoDeviceContainer.setVisibility(View.VISIBLE);
            footerHolder.mNoDeviceIcon.setText(
                ResHelper.getString(StringResources.icon_Y_touping_shebei));
            footerHolder.mNoDeviceText.setText(
                ResHelper.getString(StringResources.st_multi_screen_devices_not_found));
          } else {
            footerHolder.mNoDeviceContainer.setVisibility(View.GONE);
          }
          footerHolder.mSearchText.setText(ResHelper
              .getString(StringResources.st_multi_screen_devices_search_retry));
          footerHolder.mSearchText
              .setTextColor(ResHelper.getColor(ColorResources.common_default_black_color));
          footerHolder.mSearchIcon.setImageDrawable(
              ResHelper
                  .getDrawable(DrawableResources.st_multi_screen_device_search_refresh_stop));
          footerHolder.mSearchIcon.setColorFilter(
              ResHelper.getColor(ColorResources.common_default_black_color),
              PorterDuff.Mode.SRC_IN);
          // This idle, connected state is the only one where the retry row is clickable.
          footerHolder.mSearchContainer.setClickable(true);
        }
      } else {
        // With no usable Wi-Fi the footer always shows the no-device row, stops any spin and greys
        // out a non-clickable retry row, whatever the search flag or list says.
        if (animator != null && animator.isStarted()) {
          animator.setTarget(footerHolder.mSearchIcon);
          animator.cancel();
        }

        footerHolder.mNoDeviceContainer.setVisibility(View.VISIBLE);

        footerHolder.mSearchText.setText(ResHelper
            .getString(StringResources.st_multi_screen_devices_search_retry));
        footerHolder.mSearchText
            .setTextColor(ResHelper.getColor(ColorResources.common_default_gray50_color));
        footerHolder.mSearchIcon.setImageDrawable(
            ResHelper.getDrawable(DrawableResources.st_multi_screen_device_search_refresh_stop));
        footerHolder.mSearchIcon.setColorFilter(
            ResHelper.getColor(ColorResources.common_default_gray50_color),
            PorterDuff.Mode.SRC_IN);
        footerHolder.mSearchContainer.setClickable(false);

        // Wi-Fi switched off asks the user to turn it on; Wi-Fi on but not connected shows the
        // disconnected message instead.
        if (!NetworkStatus.isWifiEnabled()) {
          footerHolder.mNoDeviceIcon.setText(
              ResHelper.getString(StringResources.icon_Y_wifi_close));
          footerHolder.mNoDeviceText.setText(
              ResHelper.getString(StringResources.st_multi_screen_wifi_should_open));
        } else {
          footerHolder.mNoDeviceIcon.setText(
              ResHelper.getString(StringResources.icon_Y_caution));
          footerHolder.mNoDeviceText.setText(
              ResHelper.getString(StringResources.st_multi_screen_wifi_disconnected));
        }
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Only the content type gets a device row; every other type, including the footer type, gets a
    // new footer view.
    if (viewType == ITEM_TYPE_CONTENT) {
      View deviceItem = getItemView();
      return new DeviceItemHolder(deviceItem);
    } else {
      View footView = getFooterView();
      return new FooterHolder(footView);
    }
  }

  /**
   * Only stores the reference; the RecyclerView is not notified, so the caller must call a notify
   * method for the new list to appear.
   */
  public void setData(List<DeviceItem> deviceList) {
    mDeviceList = deviceList;
  }

  /**
   * Only stores the flag; the spin and footer texts change when the footer is next bound.
   */
  public void setSearchState(boolean isSearching) {
    mIsSearching = isSearching;
  }

  /**
   * Holds one device row's icon, name and status views and sends a tap on the row to the observer.
   */
  public class DeviceItemHolder extends RecyclerView.ViewHolder {

    private IconFontTextView mDeviceIcon;
    private TextView mDeviceName;
    private TextView mDeviceStatus;

    public DeviceItemHolder(View view) {
      super(view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // NO_POSITION is returned while the holder is being removed or its position is pending
          // layout, so such taps are ignored.
          int position = getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          // The bundle carries the tapped position and its DeviceItem and is recycled right after
          // handleEvent returns, so it is only meant for use during that call.
          RecyclableBundle bundle = RecyclableBundle.obtain();
          bundle.put(EventKeys.KEY_POSITION, position);
          bundle.put(EventKeys.KEY_DEVICE,
              mDeviceList.get(position));
          mObserver.handleEvent(10081, bundle, null);
          bundle.recycle();
        }
      });
      // These ids match the ones assigned in getItemView, so the lookups find the row's child
      // views.
      mDeviceIcon = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_DEVICE_ICON);
      mDeviceName = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_DEVICE_NAME);
      mDeviceStatus = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_DEVICE_STATUS);
    }
  }

  /**
   * Holds the footer's views so onBindViewHolder can switch them between the searching, idle and
   * no-Wi-Fi states.
   */
  public class FooterHolder extends RecyclerView.ViewHolder {

    private LinearLayout mFooterView;
    private LinearLayout mNoDeviceContainer;
    private IconFontTextView mNoDeviceIcon;
    private TextView mNoDeviceText;
    private LinearLayout mSearchContainer;
    private ImageView mSearchIcon;
    private TextView mSearchText;

    public FooterHolder(View view) {
      super(view);
      // The root view itself carries this id, and findViewById checks the view's own id first, so
      // this returns the root container.
      mFooterView = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_FOOTER_CONTAINER);

      mNoDeviceContainer = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_NO_DEVICE_CONTAINER);
      mNoDeviceIcon = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_NO_DEVICE_ICON);
      mNoDeviceText = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_NO_DEVICE_TEXT);

      // The search row is the footer's only tap target; binding turns its clickability on or off
      // for each state.
      mSearchContainer = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_SEARCH_CONTAINER);
      mSearchIcon = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_SEARCH_ICON);
      mSearchText = view.findViewById(PlayerViewId.MULTI_SCREEN_PANEL_SEARCH_TEXT);

      // retry searching for devices
      mSearchContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Sends a retry request with no payload. After a bind sets the row non-clickable, a tap
          // on it does not reach this listener.
          if (mObserver != null) {
            mObserver.handleEvent(10082, null, null);
          }
        }
      });
    }
  }

}
