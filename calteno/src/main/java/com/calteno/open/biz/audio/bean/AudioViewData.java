/*
 * Holds the display state of the audio player as a data-binding model. Most values are plain
 * fields filled through setters. Only cycleModel, duration, position and playing are bindable, and
 * their setters raise notifyPropertyChanged so bound views refresh. The button and progress enable
 * getters work out their value on each call, write it into the matching public field and return
 * it, so those fields only hold the result of the last read. Subclasses override these getters and
 * getSubTitle to change the rules for their content.
 */
package com.calteno.open.biz.audio.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.AudioBindingIds;
import unnamed.TimeRange;

public class AudioViewData extends BaseObservable {
    private String itemId;
    public int itemType;

    public int contentSource;

    @Deprecated
    private String shareIcon;
    /**
     * Gson reads and writes this field under the JSON key "shareDes".
     */
    @SerializedName("shareDes")
    private String shareDesc;
    private String shareUrl;

    private int business;
    public String routerUrl;

    /**
     * 音频播放总时长
     */
    public int duration;

    private String cover;

    private String title;
    private String subTitle;

    private int position;

    /**
     * Overwritten by the enable getters whenever they run; prevBtnEnable can also keep a value set
     * through setPrevBtnEnable while business is 2.
     */
    public boolean prevBtnEnable;
    public boolean nextBtnEnable;

    private int cycleModel;
    public boolean cycleEnable;

    public int listSize;
    public boolean listBtnEnable;

    public boolean processEnable;

    public String shareTitle;
    public String shareThumbUrl;
    public boolean shareEnable;
    public String recoid;

    private String playUrl;

    private boolean playing;

    private List<TimeRange> stopDurationList;
    private String stopDurationTips;


    private String name;

    private String radioId;

    public int getBusiness() {
        return business;
    }

    public int getContentSource() {
        return contentSource;
    }

    public String getCover() {
        return cover;
    }

    @Bindable
    public int getCycleModel() {
        return cycleModel;
    }

    /**
     * Bindable, but only setDuration raises the change; assigning the public duration field
     * directly changes the value without refreshing bound views.
     */
    @Bindable
    public int getDuration() {
        return duration;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getListSize() {
        return listSize;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Bindable
    public int getPosition() {
        return position;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getRecoid() {
        return recoid;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }


    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<TimeRange> getStopDurationList() {
        return stopDurationList;
    }

    public String getStopDurationTips() {
        return stopDurationTips;
    }

    /**
     * Returns an empty string whatever the subTitle field holds; ProgramViewData overrides it to
     * show a time range.
     */
    public String getSubTitle() {
        return "";
    }

    public String getTitle() {
        return title;
    }

    public boolean isCycleEnable() {
        cycleEnable = true;
        return true;
    }

    public boolean isListBtnEnable() {
        listBtnEnable = true;
        return true;
    }

    /**
     * Enabled only when the list holds more than one item: listSize 2 gives true, while listSize 1
     * or 0 gives false, so setListSize must run before this is read.
     */
    public boolean isNextBtnEnable() {
        nextBtnEnable = listSize > 1;
        return nextBtnEnable;
    }

    @Bindable
    public boolean isPlaying() {
        return playing;
    }

    /**
     * For any business value other than 2, the result is recomputed as listSize > 1. For business
     * 2 the stored prevBtnEnable is returned unchanged, so it is whatever setPrevBtnEnable or an
     * earlier call left, or false by default. For example, business 1 with listSize 3 gives true,
     * and business 2 with nothing set gives false.
     */
    public boolean isPrevBtnEnable() {
        if (business != 2) {
            prevBtnEnable = listSize > 1;
        }
        return prevBtnEnable;
    }

    public boolean isProcessEnable() {
        processEnable = true;
        return true;
    }

    public boolean isShareEnable() {
        return shareEnable;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public void setContentSource(int contentSource) {
        this.contentSource = contentSource;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Stores the mode and fires the cycleModel binding id so views bound to getCycleModel read it
     * again.
     */
    public void setCycleModel(int cycleModel) {
        this.cycleModel = cycleModel;
        notifyPropertyChanged(AudioBindingIds.cycleModel);
    }

    public void setDuration(int duration) {
        this.duration = duration;
        notifyPropertyChanged(AudioBindingIds.duration);
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Raises no change notification, so this call alone does not make bindings re-read the enable
     * getters that depend on listSize.
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Notifying the playing id lets views bound to isPlaying switch state.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyPropertyChanged(AudioBindingIds.playing);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(AudioBindingIds.position);
    }

    public void setPrevBtnEnable(boolean prevBtnEnable) {
        this.prevBtnEnable = prevBtnEnable;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setRecoid(String recoid) {
        this.recoid = recoid;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareEnable(boolean shareEnable) {
        this.shareEnable = shareEnable;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareThumbUrl(String shareThumbUrl) {
        this.shareThumbUrl = shareThumbUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStopDurationList(List<TimeRange> stopDurationList) {
        this.stopDurationList = stopDurationList;
    }

    public void setStopDurationTips(String stopDurationTips) {
        this.stopDurationTips = stopDurationTips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
