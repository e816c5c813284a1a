package cn.ixtato.player.cache.db;

import org.litepal.crud.DataSupport;

/**
 * 一个分片的断点：已写到 start，共到 end
 */
public class DbThreadInfo extends DataSupport {
    private long id;
    private String url;
    private long start;
    private long end;

    public long getId() {
        return id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
