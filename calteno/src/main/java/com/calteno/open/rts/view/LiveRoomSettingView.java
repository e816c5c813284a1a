/*
 * Settings panel for a live room: a bit-rate row plus switches for replay, comment, landscape,
 * stamp and praise. resetRoomParam loads a LiveRoomParam into the panel, hiding the rows the param
 * says not to show and setting each switch. getRoomParam later writes the switch states and the
 * stored bit rate back into a param object. A tap on the bit-rate row and a change of the stamp
 * switch go at once to the OnContextListener, which is looked up when the event happens. The other
 * switches are only read when getRoomParam is called.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.switchbutton.SwitchButton;
import com.calteno.open.rts.model.LiveRate;

import unnamed.LiveRoomParam;
import unnamed.DrawableUtils;
import unnamed.ColorResources;
import unnamed.ResHelper;
import unnamed.DrawableResources;
import unnamed.ViewIds;
import unnamed.LayoutRes;

/**
 * desc: 直播房间设置界面
 */
public class LiveRoomSettingView extends FrameLayout implements View.OnClickListener {

    public LiveRoomSettingView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private SwitchButton mBtnReplay;
    private SwitchButton mBtnComment;
    private SwitchButton mBtnHorizontal;
    private SwitchButton mBtnStamp;
    private SwitchButton mBtnPraise;
    private TextView mTvRate;
    /**
     * Bit rate last loaded by resetRoomParam, which is the only place that writes it. It is null
     * until then, and getRoomParam copies it as it is.
     */
    private LiveRate bitRate;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_more_setting, this, true);

        findViewById(ViewIds.rel_bit).setOnClickListener(this);
        mTvRate = findViewById(ViewIds.text_rate);
        mBtnReplay = findViewById(ViewIds.btn_replay);
        mBtnComment = findViewById(ViewIds.btn_comment);
        mBtnPraise = findViewById(ViewIds.btn_praise);
        mBtnStamp = findViewById(ViewIds.btn_stamp);
        mBtnHorizontal = findViewById(ViewIds.btn_horizontal);
        ImageView ivNarrow = findViewById(ViewIds.view_narrow);

        // Tints the row's arrow icon with the common_white_50_color resource instead of using the
        // drawable's own colour.
        ivNarrow.setImageDrawable(DrawableUtils.getTintedDrawable(DrawableResources.icon_c_narrow, ResHelper.getColor(ColorResources.common_white_50_color)));

        // Unlike the other switches, whose states are read only in getRoomParam, the stamp switch
        // reports each change to the listener right away. A change made while no listener is set
        // is not reported.
        mBtnStamp.setOnCheckedChangeListener((b, isChecked) -> {
            if (mOnContextListener != null) {
                mOnContextListener.onStampChange(isChecked);
            }
        });
    }


    @Nullable
    public LiveRoomParam getRoomParam(@Nullable LiveRoomParam data) {
        if (data == null) {
            return null;
        }
        data.setBitRate(bitRate);
        data.setComment(mBtnComment.isChecked());
        data.setHorizontal(mBtnHorizontal.isChecked());
        data.setPraise(mBtnPraise.isChecked());
        data.setStamp(mBtnStamp.isChecked());
        data.setReplay(mBtnReplay.isChecked());
        return data;
    }

    @Override
    public void onClick(View view) {
        // initView registers only the bit-rate row with this listener, so any other id falls
        // through and nothing happens.
        if (view.getId() == ViewIds.rel_bit) {
            if (mOnContextListener != null) {
                mOnContextListener.onBitClick();
            }
        }
    }

    public void resetRoomParam(LiveRoomParam param) {
        if (param == null) {
            return;
        }
        // param.getBitRate() has to be non-null here, because its description is read below with
        // no null check.
        this.bitRate = param.getBitRate();

        // Each row is shown, or set to GONE so it takes no space, according to the matching show
        // flag in the param.
        findViewById(ViewIds.rel_bit).setVisibility(param.isShowBitRate() ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.rel_stamp).setVisibility(param.isShowStamp() ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.rel_horizontal).setVisibility(param.isShowHorizontal() ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.rel_replay).setVisibility(param.isShowReplay() ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.rel_comment).setVisibility(param.isShowComment() ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.rel_praise).setVisibility(param.isShowPraise() ? View.VISIBLE : View.GONE);
        mTvRate.setText(bitRate.getDesc());

        mBtnStamp.setChecked(param.isStamp());
        mBtnHorizontal.setChecked(param.isHorizontal());

        mBtnReplay.setChecked(param.isReplay());
        mBtnComment.setChecked(param.isComment());
        mBtnPraise.setChecked(param.isPraise());
    }

    private OnContextListener mOnContextListener;

    public void setOnContextListener(OnContextListener onContextListener) {
        mOnContextListener = onContextListener;
    }

    public interface OnContextListener {

        void onBitClick();

        void onStampChange(boolean on);
    }

}
