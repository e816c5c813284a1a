/*
 * Hosts the entry screen of a rich-text manuscript editor: a vertical RecyclerView of title, text,
 * image, video and audio items backed by EditorEntranceViewModel. Tapping an item's add button
 * opens a popup listing the entry types allowed by the editor config. Picking an entry, or tapping
 * existing content, records the position in the view model and in the activity Intent. When the
 * view model's add-item event fires, an observer routes by type to the rich-text editor, the image
 * or video chooser (after a permission check), or the audio chooser. onActivityResult turns the
 * returned data into items, inserts them at the recorded position and reports the action.
 */
package com.calteno.open.text.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.framework.ui.component.RvItemBinderComponent;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.widget.DispatchTouchEventView;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.editor.TextEditorConfig;
import com.calteno.open.service.module.services.produce.romotelog.MobileProduceType;
import com.calteno.open.text.editor.pojo.Item;
import com.calteno.open.text.editor.pojo.TextItem;
import com.calteno.open.text.editor.widget.TriangleShadowDrawable;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.AudioItemBinder;
import unnamed.ImageItemBinder;
import unnamed.TitleItemBinder;
import unnamed.FoldScreenHelper2;
import unnamed.TitleBar;
import unnamed.ColorResources10;
import unnamed.ManuscriptActionReporter;
import unnamed.ViewIds14;
import unnamed.LayoutIds4;
import unnamed.StringResources11;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.ThumbnailDecoder;
import unnamed.VideoItemBinder;
import unnamed.ActivityParams;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.TextItemBinder;

/**
 * 富文本编辑页入口页面
 */
public class EditorEntranceFragment extends BaseLayoutFragment {
    /**
     * Shared by every method below: when this dispatcher reports support for a method's key
     * string, the whole call, with its arguments, is handed to it and the rest of the method body
     * is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Cap on picked media; the image and video chooser requests pass the same value, 9, as
     * media_count.
     */
    public static final int MAX_MEDIA_COUNT = 9;
    private static final String PATH_AUDIO_CHOOSE = "/mobile_produce/material_music";

    /**
     * 媒体选择页的路由地址
     */
    private static final String PATH_MEDIA_CHOOSE = "/media/choose";

    private static final int REQUEST_CODE_IMAGE = 2;

    public static final int REQUEST_CODE_AUDIO = 4;
    private static final int REQUEST_CODE_TEXT = 1;
    private static final int REQUEST_CODE_VIDEO = 3;
    private static final String TAG = EditorEntranceFragment.class.getSimpleName();
    /**
     * Maps the entrance type strings from the editor config to the view ids of the matching rows
     * in the entrance popup layout; it is filled once in the static block and only read in
     * showEntrancePopupWindow.
     */
    private static Map<String, Integer> sTypeIdMap = new HashMap<>();


    private BaseAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private EditorEntranceViewModel mViewModel;

    //稿件变化监听
    private OnManuscriptChangeListener mManuscriptChangeListener;

    static {
        // These four keys are also the type strings that the add-item observer switches on, so a
        // new entry type needs a key here, a row in the popup layout and a case in that switch.
        sTypeIdMap.put("text", ViewIds14.layout_text);
        sTypeIdMap.put("image", ViewIds14.layout_image);
        sTypeIdMap.put("video", ViewIds14.layout_video);
        sTypeIdMap.put("audio", ViewIds14.layout_audio);
    }

    /**
     * Opens the audio chooser with no permission prompt; request code 4 is sent both as the
     * __request_code__ extra and as the activity request code, and the result is handled by the
     * requestCode 4 branch of onActivityResult.
     */
    private void chooseAudio() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2045")) {
            ipChange.ipc$dispatch("2045", new Object[]{this});
            return;
        }
        CRouter.postcardForPath("/mobile_produce/material_music").withInt("__request_code__", 4).navigation(getActivity(), REQUEST_CODE_AUDIO);
    }

    private void chooseImage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2162")) {
            ipChange.ipc$dispatch("2162", new Object[]{this});
        } else {
            // Asks for storage and camera permissions with a guide title and text; the
            // subscription is bound to the fragment's destroy event, so a grant that arrives after
            // destruction is not delivered. A denial (false) does nothing.
            RxPermissions.newInstance(this).setPermissionGuideTitle(ResHelper.getString(StringResources11.text_editor_media_permission_guide_title)).setPermissionGuideContent(ResHelper.getString(StringResources11.text_editor_media_permission_guide_content)).ensure(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}).to(bindUntilDestroy()).subscribe(new Consumer<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Boolean bool) throws Throwable {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1976")) {
                        ipChange.ipc$dispatch("1976", new Object[]{this, bool});
                    } else if (bool.booleanValue()) {
                        // The chooser gets up to 9 pictures, a confirm button label, the source
                        // value from getMediaPageFromType and request code 2, which must match the
                        // navigation request code below so the result lands in the image branch.
                        Postcard postcardForPath = CRouter.postcardForPath(EditorEntranceFragment.PATH_MEDIA_CHOOSE).withInt("media_count", 9).withString("media_type", "pic").withString("button_text", "确定").withInt("from", EditorEntranceFragment.this.getMediaPageFromType()).withString("linkName", MobileProduceType.MANUSCRIPT_PRODUCE.name()).withInt("__request_code__", 2);
                        // The size limit is forwarded only when the view model has one; a null
                        // value leaves image_max_size unset for the chooser to apply its own
                        // default.
                        Integer imageUploadMaxSize = EditorEntranceFragment.this.mViewModel.getImageUploadMaxSize();
                        if (imageUploadMaxSize != null) {
                            postcardForPath.withInt("image_max_size", imageUploadMaxSize.intValue());
                        }
                        postcardForPath.navigation(EditorEntranceFragment.this.getActivity(), 2);
                    }
                }
            });
        }
    }

    private void chooseVideo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2381")) {
            ipChange.ipc$dispatch("2381", new Object[]{this});
        } else {
            // Same flow as chooseImage, but RECORD_AUDIO is also required and the granted branch
            // uses request code 3 and video_max_size.
            RxPermissions.newInstance(this).setPermissionGuideTitle(ResHelper.getString(StringResources11.text_editor_media_permission_guide_title)).setPermissionGuideContent(ResHelper.getString(StringResources11.text_editor_media_permission_guide_content)).ensure(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}).to(bindUntilDestroy()).subscribe(new Consumer<Boolean>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Boolean bool) throws Throwable {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1772")) {
                        ipChange.ipc$dispatch("1772", new Object[]{this, bool});
                    } else if (bool.booleanValue()) {
                        Postcard postcardForPath = CRouter.postcardForPath(EditorEntranceFragment.PATH_MEDIA_CHOOSE).withInt("media_count", 9).withString("media_type", "video").withString("button_text", "确定").withInt("from", EditorEntranceFragment.this.getMediaPageFromType()).withString("linkName", MobileProduceType.MANUSCRIPT_PRODUCE.name()).withInt("__request_code__", 3);
                        Integer videoUploadMaxSize = EditorEntranceFragment.this.mViewModel.getVideoUploadMaxSize();
                        if (videoUploadMaxSize != null) {
                            postcardForPath.withInt("video_max_size", videoUploadMaxSize.intValue());
                        }
                        postcardForPath.navigation(EditorEntranceFragment.this.getActivity(), 3);
                    }
                }
            });
        }
    }

    /**
     * Source value sent to the media chooser as the "from" extra: 7 when the current
     * TextEditorConfig supports online media, otherwise 4. It reads mViewModel's config, so it is
     * only valid after onActivityCreated has set it.
     */
    private int getMediaPageFromType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2915")) {
            return ((Integer) ipChange.ipc$dispatch("2915", new Object[]{this})).intValue();
        } else if (this.mViewModel.getTextEditorConfig().supportOnlineMedia()) {
            return 7;
        } else {
            return 4;
        }
    }

    /**
     * The soft keyboard is hidden on ACTION_DOWN only. Returning false lets every touch
     * continue through normal dispatch.
     */
    private boolean handleDispatchTouchEvent(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3154")) {
            return ((Boolean) ipChange.ipc$dispatch("3154", new Object[]{this, motionEvent})).booleanValue();
        } else if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            FoldScreenHelper2.hideSoftInput(getActivity());
            return false;
        }
    }

    /**
     * Jumps, without animation, to the adapter position posted by the view model's scroll event;
     * the Integer is unboxed, so a null value would throw.
     */
    private void scrollToItem(Integer num) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3235")) {
            ipChange.ipc$dispatch("3235", new Object[]{this, num});
            return;
        }
        Logger4.log(TAG, "mScrollToPositionLiveEvent..." + num);
        this.mRecyclerView.scrollToPosition(num.intValue());
    }

    /**
     * Click handler for one popup row: i is the adapter position of the item whose add button
     * opened the popup, and str is the row's type key.
     */
    private void onEntranceItemClick(final int i, String str, final PopupWindow popupWindow, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3310")) {
            ipChange.ipc$dispatch("3310", new Object[]{this, Integer.valueOf(i), str, popupWindow, view});
            return;
        }
        // Records the insert request in the view model first, so that saveUserAction below copies
        // the updated isInsertAction and clickPos into the Intent.
        this.mViewModel.clickInsertItem(i, str);
        saveUserAction();
        popupWindow.dismiss();
    }

    private void observeLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3648")) {
            ipChange.ipc$dispatch("3648", new Object[]{this});
            return;
        }
        // Links the view model's list event to the adapter; like the two observers below, it uses
        // the view lifecycle owner, so updates stop when the fragment's view is destroyed.
        new RvItemBinderComponent<>(getViewLifecycleOwner(), this.mViewModel.mRvLiveEvent, this.mAdapter).startObserving();
        this.mViewModel.mClickAddItemLiveEvent.observe(getViewLifecycleOwner(), new Observer<Value2<Integer, String>>() {
            private static transient IpChange $ipChange;

            @Override
            public void onChanged(Value2<Integer, String> value2) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1614")) {
                    ipChange.ipc$dispatch("1614", new Object[]{this, value2});
                    return;
                }
                // Routes by the type string in value2.b; unknown types fall through to default and
                // do nothing, while a null b would make the string switch throw.
                String str = value2.b;
                switch (str) {
                    case "text":
                        // A new text block opens the rich-text editor with no html extra; editing
                        // existing text goes through onContentClick, which passes the current
                        // html. Both use request code 1.
                        CRouter.postcardForPath("/editor/rich_text").navigation(EditorEntranceFragment.this.getActivity(), 1);
                        break;
                    case "audio":
                        EditorEntranceFragment.this.chooseAudio();
                        break;
                    case "image":
                        EditorEntranceFragment.this.chooseImage();
                        break;
                    case "video":
                        EditorEntranceFragment.this.chooseVideo();
                        break;
                    default:
                        break;
                }
            }
        });
        this.mViewModel.mScrollToPositionLiveEvent.observe(getViewLifecycleOwner(), num -> scrollToItem(num));
    }

    /**
     * Copies the saved insert flag and position from the activity Intent back into the view model.
     * Each value is written only when its extra is present, so a fresh Intent keeps the view
     * model's own defaults.
     */
    private void restoreUserAction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4069")) {
            ipChange.ipc$dispatch("4069", new Object[]{this});
            return;
        }
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        if (intent != null) {
            if (intent.hasExtra(EditorAction.ACTION_IS_INSERT)) {
                this.mViewModel.isInsertAction = intent.getBooleanExtra(EditorAction.ACTION_IS_INSERT, false);
            }
            if (intent.hasExtra(EditorAction.ACTION_INSERT_POS)) {
                this.mViewModel.clickPos = intent.getIntExtra(EditorAction.ACTION_INSERT_POS, 0);
            }
        }
    }

    /**
     * Writes the view model's insert flag and click position into the activity Intent under the
     * EditorAction keys, so restoreUserAction can read them back. It does nothing when the
     * fragment has no activity.
     */
    private void saveUserAction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4290")) {
            ipChange.ipc$dispatch("4290", new Object[]{this});
            return;
        }
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        if (intent != null) {
            intent.putExtra(EditorAction.ACTION_IS_INSERT, this.mViewModel.isInsertAction);
            intent.putExtra(EditorAction.ACTION_INSERT_POS, this.mViewModel.clickPos);
        }
    }

    private void setRecyclerViewAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4372")) {
            ipChange.ipc$dispatch("4372", new Object[]{this});
            return;
        }
        // The adapter must exist before observeLiveData runs, because RvItemBinderComponent is
        // given mAdapter.
        BaseAdapter baseAdapter = new BaseAdapter(getActivity());
        this.mAdapter = baseAdapter;
        // All five binders share the view model and mIItemBinderListener, so add-button and
        // content clicks from every item type end up in the listener defined further down.
        baseAdapter.addItemBinder(new TitleItemBinder(this.mViewModel, this.mIItemBinderListener)).addItemBinder(new TextItemBinder(this.mViewModel, this.mIItemBinderListener)).addItemBinder(new ImageItemBinder(this.mViewModel, this.mIItemBinderListener)).addItemBinder(new VideoItemBinder(this.mViewModel, this.mIItemBinderListener)).addItemBinder(new AudioItemBinder(this.mViewModel, this.mIItemBinderListener));
        this.mRecyclerView.setAdapter(this.mAdapter);
        // Orientation 1 is vertical, and false keeps the list in normal, not reversed, order.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        // Each divider is a rectangle in the dark theme background color, as wide as the screen
        // resources width and 2dp tall.
        dividerItemDecoration.setDrawable(DrawableUtils.createRectDrawable(ResHelper.getColor(ColorResources10.theme_background_dark), DisplayUtils3.getResourcesWidth(), ResHelper.dpToPxInt(2.0f)));
        this.mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void showEntrancePopupWindow(View view, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4534")) {
            ipChange.ipc$dispatch("4534", new Object[]{this, view, Integer.valueOf(i)});
            return;
        }
        // The anchor's y position in the window decides the popup side. For example, with a height
        // of 2400 px the limit is 2400 / 3 * 2 = 1600 (integer division first), so an anchor at y
        // = 1000 gets the popup below it.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Logger4.log(TAG, "anchorView..." + view + ",x = " + location[0] + ",y = " + location[1] + ",pos = " + i);
        // 锚点位于屏幕上方三分之二区域时，弹窗显示在锚点下方
        boolean showBelow = location[1] < DisplayUtils3.getResourcesHeight() / 3 * 2;
        View contentView = getLayoutInflater().inflate(LayoutIds4.layout_entrance, null);
        int shadowRadius = ResHelper.dpToPxInt(8.0f);
        int shadowOffsetY = ResHelper.dpToPxInt(2.0f);
        // The content view is put in a software layer before it gets the shadowed triangle
        // background.
        contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TriangleShadowDrawable drawable = new TriangleShadowDrawable(ResHelper.getColor(ColorResources10.common_white_color), ResHelper.dpToPxInt(8.0f), Color.parseColor("#1A222A75"), shadowRadius, 0, shadowOffsetY);
        // Edge 0 is passed when the popup is shown below the anchor and 1 when it is shown above.
        drawable.setEdge(showBelow ? 0 : 1);
        contentView.setBackground(drawable);
        // The transparent band reserved for the shadow is the blur radius plus the downward
        // offset; at 3 px per dp that is 24 + 6 = 30 px.
        int shadowHeight = shadowRadius + shadowOffsetY;
        // Top and bottom padding both include the shadow band and the triangle height, so the rows
        // clear the triangle whichever edge it is drawn on.
        int verticalPadding = shadowHeight + TriangleShadowDrawable.triangleHeight;
        int horizontalPadding = shadowRadius;
        contentView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Only the types listed in the config's pageEntranceConfig are shown and wired up. A type
        // with no id in sTypeIdMap, or whose view is missing, is skipped. Rows not listed keep the
        // visibility set in the layout.
        for (String type : ThumbnailDecoder.parseEntranceTypes(this.mViewModel.getTextEditorConfig().pageEntranceConfig)) {
            Integer id = sTypeIdMap.get(type);
            View itemView = id == null ? null : contentView.findViewById(id);
            if (itemView != null) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(v -> onEntranceItemClick(i, type, popupWindow, v));
            }
        }
        // Passing 0 for both specs measures unspecified, giving the natural size before the popup
        // is laid out; the offsets below need this width and height.
        contentView.measure(0, 0);
        int measuredWidth = contentView.getMeasuredWidth();
        int measuredHeight = contentView.getMeasuredHeight();
        Logger4.log(TAG, "showEntrancePopupWindow...width = " + measuredWidth + ",height = " + measuredHeight);
        int overlap = ResHelper.dpToPxInt(4.0f);
        // The x offset centres the popup on the anchor: a 300 px popup over a 100 px anchor gives
        // -(300 - 100) / 2 = -100. Below the anchor, y is raised by the shadow band minus a 4dp
        // overlap (at 3 px per dp, -(30 - 12) = -18). Above it, the popup is lifted by its own
        // height plus the anchor height, less that same 18: a 400 px popup over a 60 px anchor
        // gives -(400 + 60 - 18) = -442.
        popupWindow.showAsDropDown(view, -(measuredWidth - view.getMeasuredWidth()) / 2,
                showBelow ? -(shadowHeight - overlap) : -(measuredHeight + view.getMeasuredHeight() - (shadowHeight - overlap)));
    }

    /**
     * Returns the view model's own item list reference, not a snapshot, so callers see later
     * inserts. mViewModel is null until onActivityCreated.
     */
    public List<Item> getCurItemList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2611")) {
            return (List) ipChange.ipc$dispatch("2611", new Object[]{this});
        }
        return this.mViewModel.mItemList;
    }

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2696")) {
            return ((Integer) ipChange.ipc$dispatch("2696", new Object[]{this})).intValue();
        }
        return LayoutIds4.fragment_editor;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3071")) {
            ipChange.ipc$dispatch("3071", new Object[]{this, view, bundle});
            return;
        }
        // Every touch in the dispatch view passes through handleDispatchTouchEvent, which hides
        // the keyboard on a press and never consumes the event.
        this.mRecyclerView = (RecyclerView) view.findViewById(ViewIds14.recycler_view);
        ((DispatchTouchEventView) view.findViewById(ViewIds14.view_dispatch_touch)).setOnDispatchTouchEventListener(event -> handleDispatchTouchEvent(event));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3722")) {
            ipChange.ipc$dispatch("3722", new Object[]{this, bundle});
            return;
        }
        // The view model is obtained first, because every later step reads mViewModel.
        super.onActivityCreated(bundle);
        this.mViewModel = obtainViewModel(EditorEntranceViewModel.class);
        // Without a parsable config the host activity is finished and the assertion is raised; the
        // return then skips all setup, so no adapter or observers exist on this path.
        TextEditorConfig config = ThumbnailDecoder.parseTextEditorConfig(ensureArguments());
        if (config == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            AssertUtil.failWith("TextEditorConfig is null!!!!!");
            return;
        }
        // The config is stored before the adapter and observers are created, because the binders,
        // getMediaPageFromType and the popup all read it from the view model.
        this.mViewModel.setTextEditorConfig(config);
        restoreUserAction();
        // restoreUserAction runs before this, so clickPos and isInsertAction are back in the view
        // model before any item or result uses them.
        setRecyclerViewAdapter();
        observeLiveData();
        showContentPage();
        String string = ensureArguments().getString("data");
        Logger4.log(TAG, "data = " + string);
        // The "data" argument holds the draft as JSON; when it cannot be turned into a DraftBean,
        // an empty DraftBean is used, so the view model always gets a non-null draft.
        DraftBean draftBean = JsonUtils.fromJson(string, DraftBean.class);
        if (draftBean == null) {
            draftBean = new DraftBean();
        }
        this.mViewModel.setDraftBean(draftBean);
        // The listener comes from onAttach and stays null when the host context does not implement
        // OnManuscriptChangeListener.
        this.mViewModel.setManuscriptChangeListener(this.mManuscriptChangeListener);
    }

    /**
     * The requests are started on the host activity, so their results reach this method only
     * through the activity's result dispatch to its fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3742")) {
            ipChange.ipc$dispatch("3742", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent});
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        Logger4.log(TAG, "onActivityResult requestCode = " + requestCode + ",resultCode = " + resultCode + ",data = " + intent);
        // Only RESULT_OK results are handled. Request codes 1 to 4 match the text, image,
        // video and audio requests sent from this fragment, and each needs a non-null Intent.
        if (resultCode == Activity.RESULT_OK) {
            // Text comes back as an "html" extra; an empty value is ignored, otherwise a new
            // TextItem is inserted at clickPos, or the item there is updated, depending on the
            // view model's insert state.
            if (requestCode == 1 && intent != null) {
                String stringExtra = intent.getStringExtra("html");
                if (!StringUtils5.isEmpty(stringExtra)) {
                    TextItem textItem = new TextItem();
                    textItem.setData(stringExtra);
                    // The report is built after the insert, so the joined type list already
                    // includes the new text.
                    this.mViewModel.insertOrUpdateItem(this.mViewModel.clickPos, textItem);
                    ManuscriptActionReporter.addText(stringExtra, ManuscriptActionReporter.joinItemsWithType(this.mViewModel.mItemList));
                }
            } else if (requestCode == 2 && intent != null) {
                // Image, video and audio results share one shape: the "response" result parameter
                // is parsed into a list of items, inserted as a block at clickPos, and then
                // reported with the picked contents and the updated item types.
                String activityResultParam = ActivityParams.getActivityResultParam(intent, "response");
                Logger4.log(TAG, "response = " + activityResultParam);
                List<Item> imageItems = ThumbnailDecoder.parseImageItems(activityResultParam);
                this.mViewModel.insertItemList(this.mViewModel.clickPos, imageItems);
                ManuscriptActionReporter.addPicture(ManuscriptActionReporter.joinItemContents(imageItems), ManuscriptActionReporter.joinItemsWithType(this.mViewModel.mItemList));
            } else if (requestCode == 3 && intent != null) {
                String activityResultParam2 = ActivityParams.getActivityResultParam(intent, "response");
                Logger4.log(TAG, "response = " + activityResultParam2);
                List<Item> videoItems = ThumbnailDecoder.parseVideoItems(activityResultParam2);
                this.mViewModel.insertItemList(this.mViewModel.clickPos, videoItems);
                ManuscriptActionReporter.addVideo(ManuscriptActionReporter.joinItemContents(videoItems), ManuscriptActionReporter.joinItemsWithType(this.mViewModel.mItemList));
            } else if (requestCode == 4 && intent != null) {
                String activityResultParam3 = ActivityParams.getActivityResultParam(intent, "response");
                Logger4.log(TAG, "response = " + activityResultParam3);
                List<Item> audioItems = ThumbnailDecoder.parseAudioItems(activityResultParam3);
                this.mViewModel.insertItemList(this.mViewModel.clickPos, audioItems);
                ManuscriptActionReporter.addMusic(ManuscriptActionReporter.joinItemContents(audioItems), ManuscriptActionReporter.joinItemsWithType(this.mViewModel.mItemList));
            }
        }
    }

    /**
     * The context is checked rather than cast, so a host that does not implement
     * OnManuscriptChangeListener leaves the field null instead of failing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3990")) {
            ipChange.ipc$dispatch("3990", new Object[]{this, context});
            return;
        }
        super.onAttach(context);
        if (context instanceof OnManuscriptChangeListener) {
            this.mManuscriptChangeListener = (OnManuscriptChangeListener) context;
        }
    }


    /**
     * Shared by all five item binders and initialised when the fragment is constructed, so it
     * already exists when setRecyclerViewAdapter passes it on.
     */
    private BaseEditorItemBinder.IItemBinderListener mIItemBinderListener = new BaseEditorItemBinder.IItemBinderListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onAddBtnClick(@NonNull View view, int i, @NonNull Item item) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1282")) {
                ipChange.ipc$dispatch("1282", new Object[]{this, view, Integer.valueOf(i), item});
                return;
            }
            // The pressed add button becomes the popup's anchor, and i is the item position that
            // the chosen entry will be inserted relative to.
            EditorEntranceFragment.this.showEntrancePopupWindow(view, i);
        }

        @Override
        public void onContentClick(@NonNull View view, int i, Item item) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1404")) {
                ipChange.ipc$dispatch("1404", new Object[]{this, view, Integer.valueOf(i), item});
                return;
            }
            // The click is recorded in the view model and saved to the Intent before navigating,
            // so the result handler can find the same clickPos.
            EditorEntranceFragment.this.mViewModel.clickItem(i, item.type);
            EditorEntranceFragment.this.saveUserAction();
            // Only text items open an editor here, seeded with their current html and request code
            // 1; the cast assumes that every item of type "text" is a TextItem. Other types only
            // record the click.
            if ("text".equals(item.type)) {
                CRouter.postcardForPath("/editor/rich_text").withString("html", ((TextItem) item).getData()).navigation(EditorEntranceFragment.this.getActivity(), 1);
            }
        }
    };

    /**
     * Intent extra keys under which saveUserAction and restoreUserAction keep the insert flag and
     * the clicked position.
     */
    public @interface EditorAction {
        public static final String ACTION_INSERT_POS = "action_insert_pos";
        public static final String ACTION_IS_INSERT = "action_is_insert";
    }

    /**
     * Returns null, so this fragment supplies no title bar of its own.
     */
    @Override
    @Nullable
    public TitleBar newTitleBar(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3474")) {
            return (TitleBar) ipChange.ipc$dispatch("3474", new Object[]{this, context});
        }
        return null;
    }
}
