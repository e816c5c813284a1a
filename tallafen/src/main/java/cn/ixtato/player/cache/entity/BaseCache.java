/*
 * Holds the shared record for one cached item, keyed by dataId, with load progress, size, speed,
 * stop reason and a numeric state that getSpeedStr turns into the status text shown for the item.
 * isShowColor is built on that text, so both read the same state and stopReason fields and change
 * together when those fields are set. Equality and hashing use only dataId.
 */
package cn.ixtato.player.cache.entity;

import cn.ixtato.player.cache.utils.FileSizeUtil;

import java.io.Serializable;

public class BaseCache implements Serializable {

    private long id;// 数据库id
    private String title = "";
    private String dataId = "";// 数据库关联id
    /**
     * Starts at 1, the state whose branch in getSpeedStr reports either a stop reason or waiting.
     */
    private int state = 1;// 任何一种类型的缓存,全局通用状态.

    private long finishSize;// 当前加载的文件大小

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(long finishSize) {
        this.finishSize = finishSize;
    }

    public long getSpeed() {
        return this.speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * True only for the three texts that the state 1 branch of getSpeedStr returns for stop
     * reasons 1, 2 and 3; for example state 1 with stopReason 2 gives true, while state 1 with
     * stopReason 0 gives the waiting text and false.
     */
    public boolean isShowColor() {
        return getSpeedStr().equals("无网络")
                || getSpeedStr().equals("运营商网络下已自动暂停")
                || getSpeedStr().equals("存储空间不足");
    }

    public String getSpeedStr() {
        switch (state) {
            case 1:
                if (getStopReason() == 1) {
                    return "无网络";
                } else if (getStopReason() == 2) {
                    return "运营商网络下已自动暂停";
                } else if (getStopReason() == 3) {
                    return "存储空间不足";
                } else {
                    return "等待缓存";
                }
            case 2:
                // A speed of 0 shows a fixed in-progress text instead of a formatted rate.
                if (getSpeed() == 0) {
                    return "正在缓存";
                } else {
                    return FileSizeUtil.getInstance().FormetSpeed(getSpeed());
                }
            case 3:
                return "已暂停";
            case 4:
                return "已缓存";
            default:
                return "启动中";
        }
    }

    private long speed;// 文件缓存速度

    private long fileSize;// 文件大小

    private int stopReason;// 暂停原因

    public int getStopReason() {
        return this.stopReason;
    }

    public void setStopReason(int stopReason) {
        this.stopReason = stopReason;
    }

    private boolean isSelected = false;// 是否被选中

    @Override
    public boolean equals(Object o) {
        BaseCache baseProgram = (BaseCache) o;
        return baseProgram.getDataId().equals(getDataId());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing dataId alone; the null check covers a dataId set to null
        // through setDataId.
        return getDataId() == null ? 0 : getDataId().hashCode();
    }

}
