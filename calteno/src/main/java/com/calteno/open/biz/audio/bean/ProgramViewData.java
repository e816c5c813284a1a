/*
 * Extends the audio view data with a scheduled program: start and end times, a numeric state, a
 * play date and a replay address. It replaces the parent's enable rules with ones driven by state
 * and list size. It also builds its subtitle and state label from these fields. The setters here
 * raise no binding notifications.
 */
package com.calteno.open.biz.audio.bean;

import unnamed.DateFormatCache;
import unnamed.ResHelper;
import unnamed.StringResourceIds;

public class ProgramViewData extends AudioViewData {
    private int state;

    private long startTime;

    private long endTime;
    private String playDate;
    private int roomLiveStatus;

    private boolean isPlayItem;

    private String replayUrl;

    public ProgramViewData() {
    }

    public long getEndTime() {
        return endTime;
    }


    public String getPlayDate() {
        return playDate;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public int getRoomLiveStatus() {
        return roomLiveStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeDesc() {
        return DateFormatCache.getDateFormat("HH:mm").format(Long.valueOf(startTime));
    }

    public int getState() {
        return state;
    }

    /**
     * States 2, 3 and 4 map to the live, over and play-back string resources; any other state
     * yields an empty string.
     */
    public String getStateDesc() {
        switch (state) {
            case 2:
                return ResHelper.getString(StringResourceIds.radio_status_live);
            case 3:
                return ResHelper.getString(StringResourceIds.radio_status_over);
            case 4:
                return ResHelper.getString(StringResourceIds.radio_status_play_back);
            default:
                return "";
        }
    }

    @Override
    public String getSubTitle() {
        // A range is shown only when both times are positive and the end is below Long.MAX_VALUE;
        // otherwise the subtitle is empty. Both ends use the HH:mm pattern, joined by " - ".
        if (startTime > 0 && endTime > 0 && endTime < Long.MAX_VALUE) {
            return getStartTimeDesc() +
                    " - " +
                    DateFormatCache.getDateFormat("HH:mm").format(Long.valueOf(endTime));
        }
        return "";
    }

    @Override
    public boolean isCycleEnable() {
        cycleEnable = false;
        return cycleEnable;
    }

    @Override
    public boolean isListBtnEnable() {
        listBtnEnable = listSize > 1;
        return listBtnEnable;
    }

    @Override
    public boolean isNextBtnEnable() {
        // Requires a state above 2 and more than one list item: state 3 with listSize 4 gives
        // true, while state 2 with listSize 4 gives false.
        nextBtnEnable = state > 2 && listSize > 1;
        return nextBtnEnable;
    }

    public boolean isPlayItem() {
        return isPlayItem;
    }

    @Override
    public boolean isProcessEnable() {
        // Progress is disabled for state 2 or lower; above that it needs a positive duration, so
        // state 4 with duration 0 stays disabled.
        if (state <= 2) {
            processEnable = false;
        } else {
            processEnable = duration > 0;
        }
        return processEnable;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPlayItem(boolean playItem) {
        isPlayItem = playItem;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public void setRoomLiveStatus(int roomLiveStatus) {
        this.roomLiveStatus = roomLiveStatus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
