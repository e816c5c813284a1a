/*
 * Lets the user review a live-room notice and pick its start time, then either creates or updates
 * the room on the server or uploads the cover first and then creates it. start() passes a
 * StartNoticeBean to this activity for a result. onCreate reads the bean, sets up the view model
 * and title bar, fills the screen through initData and subscribes three observers. Publishing
 * either calls createRoom at once or goes upload, then mUploadListener, then createRoom.
 * mCreateRoomListener ends the flow with a result code, and the picker writes the chosen time into
 * startTime and tvStart, which the publish checks read.
 */
package com.calteno.open.rts.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.rts.model.bean.CreateRoomRequestBean;
import com.calteno.open.rts.model.bean.CreateRoomResultBean;
import com.calteno.open.rts.model.bean.StartNoticeBean;
import com.calteno.open.rts.model.net.LiveRoomNetViewModel;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;
import com.calteno.oss.db.UploadInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.OptionsPickerBuilder;
import unnamed.CollectionUtils3;
import unnamed.OptionsPicker;
import unnamed.ItemCollection;
import unnamed.HourPickerItem;
import unnamed.StatusBarUtils;
import unnamed.MinutePickerItem;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.NetworkStatus;
import unnamed.TimeUtils2;
import unnamed.RoomToasts;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.ColorResources20;
import unnamed.DrawableResources10;
import unnamed.ViewIds23;
import unnamed.LayoutRes12;
import unnamed.StringRes4;

/**
 * Screen for setting the notice start time. The picker data, the chosen time and the two radio
 * choices are kept in fields and read back when the user publishes.
 */
@Page(priority = -100)
@GrayScaleIgnore
public class LiveNoticeActivity extends BaseLiveActivity implements View.OnClickListener {
    /**
     * Every method and lambda here first asks AndroidInstantRuntime.support with its own key. When
     * that returns true, the arguments go to ipc$dispatch and the rest of the body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Starts true to match rd_on, which is drawn as selected at start. The rd_group listener
     * changes it, and the upload path forces it to false for a room that is not a preview.
     */
    private boolean isOfflineWhenEnd = true;
    /**
     * Stays false unless rd_on_horizontal is checked, so by default an upload-path request sends
     * live type 3.
     */
    private boolean isHorizontal = false;

    private static final String START_ACTIVITY_BEAN = "startNoticeBean";
    private static final String TAG = LiveNoticeActivity.class.getSimpleName();
    /**
     * Set as the tag of tvStart in initView.
     */
    private static final String START_TEXT_TAG = "start";
    private TextView tvStart;
    /**
     * Comes from the start Intent. onCreate finishes the activity when it is missing, and initView
     * returns early in that case.
     */
    private StartNoticeBean startNoticeBean;
    private LiveRoomNetViewModel mLiveRoomNetViewModel;
    /**
     * Handles the createRoom response. Statuses other than SUCCESS and FAILURE are ignored.
     */
    private Observer<RequestEvent<CreateRoomResultBean>> mCreateRoomListener = (event) -> {
        if (AndroidInstantRuntime.support($ipChange, "13363")) {
            $ipChange.ipc$dispatch("13363", new Object[]{this, event});
            return;
        }
        switch (event.status) {
            case SUCCESS:
                Intent data = new Intent();
                data.putExtra("isOfflineWhenEnd", isOfflineWhenEnd);
                if (event.data != null) {
                    // room_id is added only when the response carries data. isOfflineWhenEnd is
                    // always added.
                    data.putExtra("room_id", event.data.getRoomId());
                }
                setResult(20010, data);
                finish();
                break;
            case FAILURE:
                dismissLiveLoading();
                RoomToasts.showCreateRoomFailed(event.msg);
                // On failure the result is set but the activity stays open, so the user can try
                // publishing again.
                setResult(20012, new Intent());
                break;
            default:
                break;
        }
    };
    /**
     * Receives the cover upload response and, when it contains an image id, sends the create-room
     * request.
     */
    private Observer<RequestEvent<UploadInfo>> mUploadListener = (RequestEvent<UploadInfo> event) -> {
        if (AndroidInstantRuntime.support($ipChange, "13507")) {
            $ipChange.ipc$dispatch("13507", new Object[]{this, event});
            return;
        }
        switch (event.status) {
            case SUCCESS:
                String imageID = null;
                if (event.data != null) {
                    // Reads returnBody as JSON of the form {"data":{"image_id":...}}. A null at
                    // any level leaves imageID null, which goes to the error toast below.
                    JSONObject info = JSON.parseObject(event.data.returnBody);
                    JSONObject data = info == null ? null : info.getJSONObject("data");
                    imageID = data == null ? null : data.getString("image_id");
                }
                if (StringUtils5.isEmpty(imageID)) {
                    ToastManager.getInstance().showText(getString(StringRes4.upload_error_common), Toast.LENGTH_LONG);
                    dismissLiveLoading();
                } else {
                    CreateRoomRequestBean fiveBean = new CreateRoomRequestBean();
                    // A room that is not a preview is never offline when it ends, whatever the
                    // radio shows.
                    if (!startNoticeBean.isPreview()) {
                        isOfflineWhenEnd = false;
                    }
                    // 1 = horizontal, 3 = vertical
                    fiveBean.setLiveType(isHorizontal ? 1 : 3);
                    fiveBean.setTitle(startNoticeBean.getTitle());
                    fiveBean.setImageId(imageID);
                    fiveBean.setPreview(startNoticeBean.isPreview() ? 1 : 0);
                    fiveBean.setOffline(isOfflineWhenEnd);
                    // startTime is the millisecond value set by initData or by the picker. onClick
                    // has already checked that it is later than the current time.
                    fiveBean.setStartTime(this.startTime);
                    fiveBean.setRoomId(startNoticeBean.getRoomId());
                    mLiveRoomNetViewModel.createRoom(fiveBean);
                }
                break;
            case FAILURE:
                dismissLiveLoading();
                ToastManager.getInstance().showText(getString(StringRes4.network_error_check_tips), Toast.LENGTH_LONG);
                break;
            default:
                break;
        }

    };
    private TextView tvTitle;
    private ImageView imageNotice;
    private View llHasNotice;
    private RadioGroup mRdGroup;
    private RadioGroup mRdGroupHorizontal;
    private Button mBtnPublish;
    /**
     * Zero until initData or the picker sets it. With zero, the publish check startTime <= now
     * fails, so a room with no time set can't be published.
     */
    private long startTime;

    /**
     * Stores the picker data returned by noticeInitDate. Until this arrives with data, the three
     * lists stay empty and showPic does nothing.
     */
    private Observer<RequestEvent<ItemCollection>> mNoticeListener = (RequestEvent<ItemCollection> event) -> {
        if (AndroidInstantRuntime.support($ipChange, "13570")) {
            $ipChange.ipc$dispatch("13570", new Object[]{this, event});
            return;
        }
        switch (event.status) {
            case SUCCESS:
                if (event.data != null) {
                    ItemCollection pickerCollection = event.data;
                    // The three lists are nested in the same order. Labels hold one entry per
                    // date, rows hold hours per date, and grid holds minutes per date and hour.
                    this.options1Items = pickerCollection.getLabels();
                    this.options2Items = pickerCollection.getRows();
                    this.options3Items = pickerCollection.getGrid();
                }
                break;
            default:
                break;
        }

    };

    /**
     * Reads tvTitle, tvStart and imageNotice, so the views must be bound in initView before this
     * runs.
     */
    private void initData() {
        if (AndroidInstantRuntime.support($ipChange, "12867")) {
            $ipChange.ipc$dispatch("12867", new Object[]{this});
            return;
        }
        //获取设置开播时间时间选择器的数据
        mLiveRoomNetViewModel.noticeInitDate();
        // The cover is loaded from the bean's local image path with 4dp rounded corners.
        Glide.with(imageNotice)
                .load(startNoticeBean.getImagePath())
                .transform(new RoundedCorners(DisplayUtils3.dpToPx(4.0F)))
                .into(imageNotice);
        tvTitle.setText(startNoticeBean.getTitle());
        // A start time that is null or 0 shows the placeholder text, which judgeTextContent treats
        // as no time, and startTime is left at 0.
        if (startNoticeBean.getStartTime() == null || startNoticeBean.getStartTime() == 0) {
            tvStart.setText(ResHelper.getString3(StringRes4.live_time_not_set));
        } else {
            startTime = startNoticeBean.getStartTime();
            tvStart.setText(TimeUtils2.formatDateTime(startTime));
        }
    }

    /**
     * Returns true only when the view exists and shows real text, meaning neither empty nor the
     * placeholder string.
     */
    private boolean judgeTextContent(TextView textView) {
        if (AndroidInstantRuntime.support($ipChange, "12980")) {
            return (boolean) $ipChange.ipc$dispatch("12980", new Object[]{this, textView});
        }
        if (textView == null) {
            return false;
        }
        if (StringUtils5.isEmpty(textView.getText().toString()) ||
                ResHelper.getString3(StringRes4.live_time_not_set).equals(textView.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 启动开播开始时间设置界面
     *
     * @param context
     */
    public static void start(Activity context, StartNoticeBean startNoticeBean, int requestCode) {
        if (AndroidInstantRuntime.support($ipChange, "14940")) {
            $ipChange.ipc$dispatch("14940", new Object[]{context, startNoticeBean, Integer.valueOf(requestCode)});
            return;
        }
        // The bean travels as a Serializable extra under START_ACTIVITY_BEAN, which onCreate reads
        // back.
        Intent starter = new Intent(context, LiveNoticeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(START_ACTIVITY_BEAN, startNoticeBean);
        starter.putExtras(bundle);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Uploads the cover image at the bean's path. The response arrives in mUploadListener through
     * getUploadCreateRoomEvent, which then creates the room.
     */
    private void startLive() {
        if (AndroidInstantRuntime.support($ipChange, "15007")) {
            $ipChange.ipc$dispatch("15007", new Object[]{this});
            return;
        }
        // 获取imageId
        mLiveRoomNetViewModel.handleUpload(startNoticeBean.getImagePath(),
                2,
                mLiveRoomNetViewModel.getUploadCreateRoomEvent());
    }

    @Override
    public int getLayoutResId() {
        if (AndroidInstantRuntime.support($ipChange, "12785")) {
            return (int) $ipChange.ipc$dispatch("12785", new Object[]{this});
        }
        return LayoutRes12.activity_notice;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "12969")) {
            $ipChange.ipc$dispatch("12969", new Object[]{this, savedInstanceState});
            return;
        }
        // Without a bean no views are bound or wired, so tvStart and the other view fields stay
        // null.
        if (startNoticeBean == null) {
            return;
        }
        findViewById(ViewIds23.rel_start_time).setOnClickListener(this);
        mBtnPublish = findViewById(ViewIds23.btn_publish);
        mBtnPublish.setOnClickListener(this);
        llHasNotice = findViewById(ViewIds23.ll_has_notice);
        // A room that is not a preview shows the review tip, hides the notice block and relabels
        // the publish button.
        if (!startNoticeBean.isPreview()) {
            findViewById(ViewIds23.ll_review_tip).setVisibility(View.VISIBLE);
            llHasNotice.setVisibility(View.GONE);
            mBtnPublish.setText(ResHelper.getString3(StringRes4.live_review));
        }
        this.mRdGroup = findViewById(ViewIds23.rd_group);
        this.mRdGroupHorizontal = findViewById(ViewIds23.rd_group_horizontal);
        RadioButton mRdOn = findViewById(ViewIds23.rd_on);
        RadioButton mRdOff = findViewById(ViewIds23.rd_off);
        RadioButton mRdOnHorizontal = findViewById(ViewIds23.rd_on_horizontal);
        RadioButton mRdOffHorizontal = findViewById(ViewIds23.rd_off_horizontal);
        // drawable1 marks the selected option and drawable2, the tinted circle, marks the
        // unselected one. Both are sized once to 18dp and shared by all four buttons.
        Drawable drawable1 = ResHelper.getDrawable(DrawableResources10.icon_room_list_on);
        drawable1.setBounds(0, 0, DisplayUtils3.dpToPx(18.0F), DisplayUtils3.dpToPx(18.0F));
        Drawable drawable2 = DrawableUtils.tintDrawable(ResHelper.getDrawable(DrawableResources10.icon_c_circle),
                ResHelper.getColor(ColorResources20.common_level3_color));
        drawable2.setBounds(0, 0, DisplayUtils3.dpToPx(18.0F), DisplayUtils3.dpToPx(18.0F));
        mRdOn.setCompoundDrawables(drawable1, null, null, null);
        mRdOn.setCompoundDrawablePadding(DisplayUtils3.dpToPx(7.0F));
        mRdOff.setCompoundDrawables(drawable2, null, null, null);
        mRdOff.setCompoundDrawablePadding(DisplayUtils3.dpToPx(7.0F));

        // The starting icons follow the field defaults: rd_on is drawn selected because
        // isOfflineWhenEnd is true, and rd_off_horizontal is drawn selected because isHorizontal
        // is false.
        mRdOnHorizontal.setCompoundDrawables(drawable2, null, null, null);
        mRdOnHorizontal.setCompoundDrawablePadding(DisplayUtils3.dpToPx(7.0F));
        mRdOffHorizontal.setCompoundDrawables(drawable1, null, null, null);
        mRdOffHorizontal.setCompoundDrawablePadding(DisplayUtils3.dpToPx(7.0F));
        // Keeps isOfflineWhenEnd in step with the checked button and swaps the two icons. Any id
        // other than rd_on counts as off.
        mRdGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (AndroidInstantRuntime.support($ipChange, "13108")) {
                $ipChange.ipc$dispatch("13108", new Object[]{this, mRdOn, drawable1, mRdOff, drawable2, group, checkedId});
                return;
            }
            if (checkedId == ViewIds23.rd_on) {
                isOfflineWhenEnd = true;
                mRdOn.setCompoundDrawables(drawable1, null, null, null);
                mRdOff.setCompoundDrawables(drawable2, null, null, null);
            } else {
                isOfflineWhenEnd = false;
                mRdOn.setCompoundDrawables(drawable2, null, null, null);
                mRdOff.setCompoundDrawables(drawable1, null, null, null);
            }
        });
        // Rooms being joined get no orientation row, so isHorizontal keeps its default.
        if (startNoticeBean.isJoinRoom()) {
            findViewById(ViewIds23.rel_horizontal).setVisibility(View.GONE);
            findViewById(ViewIds23.line_horizontal).setVisibility(View.GONE);
        }
        // Same pattern as rd_group, here driving isHorizontal.
        mRdGroupHorizontal.setOnCheckedChangeListener((group, checkedId) -> {
            if (AndroidInstantRuntime.support($ipChange, "13196")) {
                $ipChange.ipc$dispatch("13196", new Object[]{this, mRdOnHorizontal, drawable1, mRdOffHorizontal, drawable2, group, checkedId});
                return;
            }
            if (checkedId == ViewIds23.rd_on_horizontal) {
                isHorizontal = true;
                mRdOnHorizontal.setCompoundDrawables(drawable1, null, null, null);
                mRdOffHorizontal.setCompoundDrawables(drawable2, null, null, null);
            } else {
                isHorizontal = false;
                mRdOnHorizontal.setCompoundDrawables(drawable2, null, null, null);
                mRdOffHorizontal.setCompoundDrawables(drawable1, null, null, null);
            }
        });
        tvStart = findViewById(ViewIds23.tv_start_time);
        tvStart.setTag(START_TEXT_TAG);
        imageNotice = findViewById(ViewIds23.notice_cover);
        tvTitle = findViewById(ViewIds23.tv_title);
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "14500")) {
            $ipChange.ipc$dispatch("14500", new Object[]{this, v});
            return;
        }
        // rel_start_time opens the picker. btn_publish checks the input and then picks one of
        // three publish paths.
        int id = v.getId();
        if (id == ViewIds23.rel_start_time) {
            showPic();
        } else if (id == ViewIds23.btn_publish) {
            if (!judgeTextContent(tvStart)) {
                ToastManager.getInstance().showText("请填写开始时间", Toast.LENGTH_SHORT);
                return;
            }
            // Rejects both a time already passed and the unset value 0.
            if (startTime <= TimeUtils2.getCurrentTimeMillis()) {
                ToastManager.getInstance().showText("开始时间不得早于当前时间", Toast.LENGTH_SHORT);
                return;
            }
            // Only preview rooms check the network and may skip the upload.
            if (startNoticeBean.isPreview()) {
                if (!NetworkStatus.isNetworkConnected()) {
                    ToastManager.getInstance().showText("发布失败，请检查网络设置", Toast.LENGTH_SHORT);
                    return;
                }
                showLiveLoading();
                // Updating an existing preview reuses the bean's image id and live type, so
                // nothing is uploaded and the orientation radio is ignored.
                if (startNoticeBean.isUpdateRoom()) {
                    CreateRoomRequestBean fiveBean = new CreateRoomRequestBean();
                    fiveBean.setTitle(startNoticeBean.getTitle());
                    fiveBean.setImageId(startNoticeBean.getImageId());
                    fiveBean.setPreview(1);
                    fiveBean.setOffline(isOfflineWhenEnd);
                    fiveBean.setStartTime(startTime);
                    fiveBean.setRoomId(startNoticeBean.getRoomId());
                    fiveBean.setLiveType(startNoticeBean.getLiveType());
                    mLiveRoomNetViewModel.createRoom(fiveBean);
                } else {
                    startLive();
                }
            } else {
                // A room that is not a preview always uploads first, with no network check, and
                // the loading view is shown after the upload starts.
                startLive();
                showLiveLoading();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "14614")) {
            $ipChange.ipc$dispatch("14614", new Object[]{this, savedInstanceState});
            return;
        }
        // The bean is read before super.onCreate and before any view model or observer setup.
        startNoticeBean = (StartNoticeBean) ensureArguments().getSerializable(START_ACTIVITY_BEAN);
        if (startNoticeBean == null) {
            // super.onCreate is still called on this early-exit path, because Android requires it
            // even when the activity is finishing.
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(this, false);
        mLiveRoomNetViewModel = obtainViewModel(LiveRoomNetViewModel.class);
        // Each request made through this view model uses the bean's user token.
        mLiveRoomNetViewModel.setMatrixUserToken(startNoticeBean.getMatrixUserToken());
        mLayoutDelegate.setFitsSystemWindows(false, false, false, false);
        mLayoutDelegate.setTitleBarOverlay(false);
        if (getTitleBar() != null) {
            mLayoutDelegate.setTitleBarOverlay(false);
            getTitleBar().setActionsVisible(false, true, false, false);
            getTitleBar().setBackgroundColor(ColorResources20.color_notice_black);
            getTitleBar().setRightVisibility(View.GONE);
            if (startNoticeBean.isPreview()) {
                getTitleBar().setTitle(ResHelper.getString(StringRes4.live_publish_notice));
            } else {
                getTitleBar().setTitle(ResHelper.getString(StringRes4.set_room_start_time));
            }
            getTitleBar().getTitleView().setTextColor(ResHelper.getColor(ColorResources20.common_white_color));
            getTitleBar().setRightIconColor(ColorResources20.color_notice_black);
            getTitleBar().setLeftClickListener(v -> {
                if (AndroidInstantRuntime.support($ipChange, "13837")) {
                    $ipChange.ipc$dispatch("13837", new Object[]{this, v});
                    return;
                }
                finish();
            });
        }
        // initData asks for picker data before the observers below are registered, so the response
        // relies on the LiveData value still being there when mNoticeListener subscribes.
        initData();
        mLiveRoomNetViewModel.getCreateRoomEvent().observe(this, mCreateRoomListener);
        mLiveRoomNetViewModel.getUploadCreateRoomEvent().observe(this, mUploadListener);
        mLiveRoomNetViewModel.getLiveNoticeEvent().observe(this, mNoticeListener);
    }

    /**
     * Date labels, one per selectable day, at the top level of the picker.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Hours for each date, indexed as [date][hour].
     */
    private ArrayList<ArrayList<HourPickerItem>> options2Items = new ArrayList<>();
    /**
     * Minutes for each date and hour, indexed as [date][hour][minute].
     */
    private ArrayList<ArrayList<ArrayList<MinutePickerItem>>> options3Items = new ArrayList<>();
    /**
     * Built on the first showPic call that finds data, then reused.
     */
    private OptionsPicker pvOptions;

    /**
     * Opens the start-time picker only when all three lists have data. Otherwise a tap does
     * nothing.
     */
    public void showPic() {
        if (AndroidInstantRuntime.support($ipChange, "14876")) {
            $ipChange.ipc$dispatch("14876", new Object[]{this});
            return;
        }
        if (!CollectionUtils3.isCollectionEmpty(options1Items) && !CollectionUtils3.isCollectionEmpty(options2Items) && !CollectionUtils3.isCollectionEmpty(options3Items)) {
            if (pvOptions == null) {
                (pvOptions = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {
                    if (AndroidInstantRuntime.support($ipChange, "13972")) {
                        $ipChange.ipc$dispatch("13972", new Object[]{this, option1, option2, option3, v});
                        return;
                    }
                    String date = options1Items.get(option1);
                    int hour = options2Items.get(option1).get(option2).getValue();
                    int minute = options3Items.get(option1).get(option2).get(option3).getValue();
                    String timeText = String.format(getResources().getString(StringRes4.notice_time), date, hour, minute);
                    try {
                        // tvStart and startTime change only when parsing succeeds. After a
                        // ParseException both keep their earlier values and only a log entry is
                        // written.
                        long mills = TimeUtils2.parseDateTime(timeText);
                        tvStart.setText(timeText);
                        startTime = mills;
                    } catch (ParseException e) {
                        Logger4.error(TAG, e.getMessage());
                    }
                })
                        .setLayoutRes(LayoutRes12.view_pickerview, v -> {
                            if (AndroidInstantRuntime.support($ipChange, "14305")) {
                                $ipChange.ipc$dispatch("14305", new Object[]{this, v});
                                return;
                            }
                            final View btnSubmit = v.findViewById(ViewIds23.tv_confirm);
                            final TextView ivCancel = v.findViewById(ViewIds23.tv_cancel);
                            btnSubmit.setOnClickListener(v1 -> {
                                if (AndroidInstantRuntime.support($ipChange, "13729")) {
                                    $ipChange.ipc$dispatch("13729", new Object[]{this, v1});
                                    return;
                                }
                                // Confirm calls confirm() before dismiss(). Cancel only dismisses,
                                // so startTime is not changed.
                                pvOptions.confirm();
                                pvOptions.dismiss();
                            });
                            ivCancel.setOnClickListener(v1 -> {
                                if (AndroidInstantRuntime.support($ipChange, "13758")) {
                                    $ipChange.ipc$dispatch("13758", new Object[]{this, v1});
                                    return;
                                }
                                pvOptions.dismiss();
                            });
                        })
                        .build()).setPickerItems(options1Items, options2Items, options3Items);
            }
            // The title is set again each time the picker opens.
            pvOptions.setTitle(ResHelper.getString3(StringRes4.notice_start_time));
            setPvOptionsVisiable();
        }
    }

    /**
     * Preselects the first date and the current hour and minute, then shows the picker. It relies
     * on showPic having checked that the lists are not empty.
     */
    private void setPvOptionsVisiable() {
        if (AndroidInstantRuntime.support($ipChange, "14816")) {
            $ipChange.ipc$dispatch("14816", new Object[]{this});
            return;
        }
        Calendar currentCal = Calendar.getInstance();
        int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
        int currentMin = currentCal.get(Calendar.MINUTE);
        int hour = 0;
        int min = 0;
        // Only the first date's hours are searched. For example, with hours [10, 11, 12] and the
        // current hour 11, hour becomes 1. With no match it stays 0.
        ArrayList<HourPickerItem> items = options2Items.get(0);
        for (HourPickerItem item : items) {
            if (currentHour == item.getValue()) {
                hour = items.indexOf(item);
            }
        }
        // Minutes are taken from the hour just chosen. A current minute missing from that list
        // leaves min at 0.
        ArrayList<MinutePickerItem> mItems = options3Items.get(0).get(hour);
        for (MinutePickerItem item : mItems) {
            if (currentMin == item.getValue()) {
                min = mItems.indexOf(item);
            }
        }
        // The date index is always 0, so the picker opens on the first listed day.
        pvOptions.setSelectedItems(0, hour, min);
        pvOptions.show();
    }
}
