package cn.ixtato.player.cache.entity;

/**
 * 加入缓存队列的参数：码率、主m3u8地址、停止原因、状态
 */
public class AddParam {
    private int bite;
    private String m3u8Address;
    private int reason;
    private int state;

    public int getBite() {
        return bite;
    }

    public void setBite(int bite) {
        this.bite = bite;
    }

    public String getM3u8Address() {
        return m3u8Address;
    }

    public void setM3u8Address(String m3u8Address) {
        this.m3u8Address = m3u8Address;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
