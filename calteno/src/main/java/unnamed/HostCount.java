/*
 * Holds a per-host counter that can be turned into JSON and sorted so that hosts with larger
 * counts come first.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.httpdns.utils.IJsonTransfer;

import org.json.JSONObject;

/**
 * 域名下的对象统计
 */
public class HostCount implements Comparable<HostCount>, IJsonTransfer {

    /**
     * 统计对应计数的host
     */
    public String host;

    /**
     * 计数结果
     */
    public int count;

    public HostCount(String host, int count) {
        this.host = host;
        this.count = count;
    }

    public void incrementCount() {
        count++;
    }

    /**
     * Orders by descending count: comparing a count of 5 with 3 gives -1, so sorting puts the host
     * with 5 ahead. Equal counts give 0 and the host string is never consulted.
     */
    @Override
    public int compareTo(HostCount other) {
        if (count == other.getCount())
            return 0;
        if (count > other.getCount())
            return -1;
        return 1;
    }

    public int getCount() {
        return this.count;
    }


    public String getHost() {
        return this.host;
    }


    @Nullable
    @Override
    public JSONObject toJsonObject() {
        // Any exception from the puts is swallowed, so the caller can receive an object missing
        // fields; null comes back only if construction itself throws.
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("host", host);
            jsonObject.put("count", count);
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
