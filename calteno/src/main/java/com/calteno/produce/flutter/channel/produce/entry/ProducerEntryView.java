/*
 * Shows a vertical grid of creator entry buttons, three per row, built from the permissions of the
 * current producer role. Item sizes and gaps are computed once at construction from the screen
 * width. When the view is attached and its context is a LifecycleOwner, it observes the role
 * manager's live role. Each role change either hides the panel or rebuilds the rows from up to six
 * permissions. Tapping an item launches the produce page for that permission with the role as
 * JSON, reports a click event carrying the args from setArgs, and notifies the panel callback.
 */
package com.calteno.produce.flutter.channel.produce.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.feeds.IInteractiveService;
import com.calteno.open.service.module.services.produce.IProduceService;
import com.calteno.produce.flutter.channel.produce.entry.ProducerRole.Permission;

import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.Dimen2;
import unnamed.JsonUtils;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ProducerRoleManager;
import unnamed.ResHelper;
import unnamed.SystemInfoHolder;
import unnamed.ViewResourceIds;

/**
 * 创作者中心入口面板视图
 */
public class ProducerEntryView extends LinearLayout {
    /**
     * Static hook checked at the start of every method other than the constructors. When it
     * supports a method's key, the call goes to ipc$dispatch with the receiver and arguments, and
     * the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = ProducerEntryView.class.getSimpleName();
    /**
     * Columns per row. It is also the divisor in both sizing branches and the row stride in
     * buildRowItems.
     */
    private static final int SPAN_COUNT = 3;
    private static final int MIN_ITEM_SPACE = ResHelper.dpToPxInt(8f);
    private static final int MAX_ITEM_SPACE = ResHelper.dpToPxInt(16f);
    /**
     * Caps how many permissions are shown, so at most two full rows of items are filled.
     */
    private static final int MAX_PERMISSION_COUNT = 6;
    /**
     * Item size and gaps in pixels. They are written only by calcEntryItemSizeAndGap and read when
     * each item's layout params are built.
     */
    private float mItemWidthPx;
    private float mItemHeightPx;
    private float mItemSpacePxH;
    private float mItemSpacePxV;
    /**
     * Permissions currently shown. This may be a subList view over the role's resolved list, and
     * it stays null until the first non-null role arrives.
     */
    private List<Permission> mPermissionList;
    /**
     * Kept so onDetachedFromWindow can remove the same observer that onAttachedToWindow
     * registered.
     */
    private Observer<ProducerRole> mObserver;
    @Nullable
    private Map<String, String> mArgs;
    @Nullable
    private IInteractiveService.OnPanelExtraViewCallback mOnPanelExtraViewCallback;

    public ProducerEntryView(@NonNull Context context) {
        this(context, null);
    }

    public ProducerEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProducerEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void buildRowItems(@NonNull LinearLayout rowLayout, int rowIndex) {
        if (AndroidInstantRuntime.support($ipChange, "27709")) {
            $ipChange.ipc$dispatch("27709", new Object[]{this, rowLayout, Integer.valueOf(rowIndex)});
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Row rowIndex covers indices from rowIndex*3 up to, but not including, the smaller of
        // rowIndex*3+3 and the list size. For 5 permissions, row 1 gets indices 3 and 4.
        for (int i = rowIndex * SPAN_COUNT, end = Math.min(i + SPAN_COUNT, mPermissionList.size()); i < end; ++i) {
            View itemView = inflater.inflate(LayoutIds.interactive_producer_item_v2, rowLayout, false);
            LinearLayout.LayoutParams itemLp = new LayoutParams((int) mItemWidthPx, (int) mItemHeightPx);
            // Every item carries a left gap, so a full row uses three gaps. The fourth gap counted
            // in calcEntryItemSizeAndGap is left over on the right.
            itemLp.leftMargin = (int) mItemSpacePxH;
            itemLp.bottomMargin = (int) mItemSpacePxV;
            rowLayout.addView(itemView, itemLp);
            Permission perm = mPermissionList.get(i);
            ImageView entryIcon = (ImageView) itemView.findViewById(ViewResourceIds.iv_entry);
            TextView entryText = (TextView) itemView.findViewById(ViewResourceIds.tv_entry_name);
            // The icon is a drawable resource id, loaded through Glide at immediate priority.
            Glide.with(entryIcon).load(perm.iconResId).priority(Priority.IMMEDIATE).into(entryIcon);
            entryText.setText(perm.name);
            // perm is captured per item, so each listener launches and reports its own permission.
            itemView.setOnClickListener(v -> {
                // 跳转页面
                if (AndroidInstantRuntime.support($ipChange, "27845")) {
                    $ipChange.ipc$dispatch("27845", new Object[]{this, perm, v});
                    return;
                }
                ServiceManager serviceManager = ServiceManager.INSTANCE;
                IProduceService produceService = serviceManager.getService(IProduceService.class);
                IAccountService accountService = serviceManager.getService(IAccountService.class);
                // The role is read from the live data at click time, not taken from the role that
                // built the grid.
                ProducerRole role = ProducerRoleManager.getInstance().currentRoleLiveData.getValue();
                AssertUtil.assertNotNull(role);
                // The launch is skipped when either service is missing or no role is current. The
                // click event and callback below still run in that case.
                if (produceService != null && accountService != null && role != null) {
                    // The whole role is serialized under its SerializedName keys and passed as the
                    // page extra, alongside the permission id.
                    String extra = JsonUtils.toJson(role);
                    produceService.launchProducePage(perm.id, extra);
                }
                // 点击埋点上报
                ClickEvent clickEvent = new ClickEvent();
                clickEvent.setModule("creator");
                clickEvent.setModulePosition("0");
                // The element name comes from the permission; for example, MATERIAL_UPLOAD reports
                // material_upload_btn.
                clickEvent.setElement(perm.element);
                clickEvent.setElementPosition("0");
                clickEvent.setBizArgs(mArgs);
                Seer.getTracker().click(clickEvent);
                // 回调
                if (mOnPanelExtraViewCallback != null) {
                    mOnPanelExtraViewCallback.onNavigated();
                }
            });
        }
    }

    private void calcEntryItemSizeAndGap(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "27756")) {
            $ipChange.ipc$dispatch("27756", new Object[]{this, context});
            return;
        }
        // All sizes here are pixels, since getDimensionPixelSize returns pixels. The screen width
        // is read only at construction, through init.
        int screenWidth = SystemInfoHolder.systemInfo.getScreenWidth(context);
        float itemWidth_dp = context.getResources().getDimensionPixelSize(Dimen2.interactive_producer_item_width);
        float itemHeight_dp = context.getResources().getDimensionPixelSize(Dimen2.interactive_producer_item_height);
        // The left side uses integer division. Example with MAX_ITEM_SPACE at 48 px and an item
        // width of 300 px: a 1440 px screen gives 416 > 300, so items stay 300 px with a
        // horizontal gap of (1440-900)/4 = 135. A 1080 px screen gives 296 and falls to the other
        // branch.
        if ((screenWidth - 4 * MAX_ITEM_SPACE) / SPAN_COUNT > itemWidth_dp) {
            // 大屏(width > 4 * MAX_ITEM_SPACE + SPAN_COUNT * itemWidth)幅宽条目相同，间距均分
            mItemWidthPx = itemWidth_dp;
            mItemSpacePxH = (screenWidth - SPAN_COUNT * mItemWidthPx) / (1 + SPAN_COUNT);
            mItemSpacePxV = MAX_ITEM_SPACE;
        } else {
            // 非大屏，幅宽条目均分
            mItemSpacePxH = Math.max(MIN_ITEM_SPACE, (screenWidth - SPAN_COUNT * itemWidth_dp) / (1 + SPAN_COUNT));
            mItemSpacePxV = mItemSpacePxH;
            mItemWidthPx = (screenWidth - (1 + SPAN_COUNT) * mItemSpacePxH) / SPAN_COUNT;
        }
        // Height keeps the resource aspect ratio. For example, a width shrunk from 300 to 270 with
        // a resource height of 200 gives 180.
        mItemHeightPx = mItemWidthPx / itemWidth_dp * itemHeight_dp;
    }

    private void inflateItems() {
        if (AndroidInstantRuntime.support($ipChange, "27781")) {
            $ipChange.ipc$dispatch("27781", new Object[]{this});
            return;
        }
        // Old rows are dropped first, so each role change rebuilds from scratch. A null or empty
        // list leaves no rows.
        removeAllViews();
        if (CollectionUtils3.isCollectionEmpty(mPermissionList)) {
            return;
        }
        // rowCount is size / 3 and the bound is inclusive. For 5 permissions that gives rows 0 and
        // 1, holding 3 and 2 items.
        for (int rowIndex = 0, rowCount = mPermissionList.size() / SPAN_COUNT; rowIndex <= rowCount; ++rowIndex) {
            // bind module row
            LinearLayout rowLayout = new LinearLayout(getContext());
            addView(rowLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            buildRowItems(rowLayout, rowIndex);
        }
    }

    private void init(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "27810")) {
            $ipChange.ipc$dispatch("27810", new Object[]{this, context});
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Only top padding is set, so the computed horizontal gaps are the only side insets.
        setPadding(0, ResHelper.dpToPxInt(12f), 0, 0);
        // 计算宫格布局参数
        calcEntryItemSizeAndGap(context);
    }

    private void onRoleChanged(@Nullable ProducerRole newRole) {
        if (AndroidInstantRuntime.support($ipChange, "27881")) {
            $ipChange.ipc$dispatch("27881", new Object[]{this, newRole});
            return;
        }
        // A null role hides the view and reports inactive, leaving any previously built rows in
        // place.
        if (newRole == null) {
            Logger4.log(TAG, "onRoleChanged, null role");
            // 没有角色时隐藏工作台
            setVisibility(GONE);
            if (mOnPanelExtraViewCallback != null) {
                mOnPanelExtraViewCallback.onActiveStateChanged(false);
            }
        } else {
            Logger4.log(TAG, "onRoleChanged, has role");
            setVisibility(VISIBLE);
            if (mOnPanelExtraViewCallback != null) {
                mOnPanelExtraViewCallback.onActiveStateChanged(true);
            }
            // Starts a download-only request for the role logo. Its result is not read here.
            Glide.with(this).downloadOnly().load(newRole.logoUrl).priority(Priority.IMMEDIATE).submit();
            List<Permission> permissions = newRole.resolvePermissions();
            // Keeps at most six permissions in resolved order; seven resolved entries become the
            // first six.
            mPermissionList = permissions != null && permissions.size() > MAX_PERMISSION_COUNT ? permissions.subList(0, MAX_PERMISSION_COUNT) : permissions;
            inflateItems();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (AndroidInstantRuntime.support($ipChange, "27868")) {
            $ipChange.ipc$dispatch("27868", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Observation happens only for a LifecycleOwner context. Otherwise this view never
        // receives roles and keeps its current rows and visibility.
        if (getContext() instanceof LifecycleOwner) {
            Logger4.log(TAG, "onAttachedToWindow, observe current role");
            // LiveData delivers the current role once the owner is active, so an already loaded
            // role appears without waiting for a reload.
            ProducerRoleManager.getInstance().currentRoleLiveData.observe((LifecycleOwner) getContext(), mObserver = role -> {
                if (AndroidInstantRuntime.support($ipChange, "27857")) {
                    $ipChange.ipc$dispatch("27857", new Object[]{this, role});
                    return;
                }
                onRoleChanged(role);
            });
        }
        // reloadIfLoggedIn is called only when isRecentlyReloaded reports false, so repeated
        // attaches do not each trigger it.
        if (!ProducerRoleManager.getInstance().isRecentlyReloaded()) {
            ProducerRoleManager.getInstance().reloadIfLoggedIn();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "27875")) {
            $ipChange.ipc$dispatch("27875", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        // mObserver is null until the first attach that observes, and then nothing is removed.
        if (mObserver != null) {
            ProducerRoleManager.getInstance().currentRoleLiveData.removeObserver(mObserver);
        }
    }

    public void setArgs(@Nullable Map<String, String> args) {
        if (AndroidInstantRuntime.support($ipChange, "27892")) {
            $ipChange.ipc$dispatch("27892", new Object[]{this, args});
            return;
        }
        mArgs = args;
    }

    /**
     * This callback hears onActiveStateChanged from onRoleChanged and onNavigated after each item
     * click. It may be null.
     */
    public void setOnPanelExtraViewCallback(@Nullable IInteractiveService.OnPanelExtraViewCallback onPanelExtraViewCallback) {
        if (AndroidInstantRuntime.support($ipChange, "27900")) {
            $ipChange.ipc$dispatch("27900", new Object[]{this, onPanelExtraViewCallback});
            return;
        }
        mOnPanelExtraViewCallback = onPanelExtraViewCallback;
    }
}
