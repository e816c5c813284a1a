/*
 * Resolves a batch of host names through an HTTP DNS endpoint and turns the JSON reply into a
 * HostCache of DnsRecord entries. loadDns joins the hosts into one query and performs a GET. It
 * stores the response code and message on the cache, then, on a 200 reply, parses the TTL, client
 * IP and per-host IP lists. Any exception is logged and the cache built so far is returned, so
 * loadDns always hands back a non-null HostCache.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.httpdns.trace.plugin.networkadapter.DnsNetworkAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDnsResolver2 implements DnsNetworkAdapter {

    @Override
    @NonNull
    public HostCache loadDns(List<String> hosts, long cachePeroid) {
        HostCache hostCache = new HostCache();
        HttpURLConnection conn;
        InputStream bis = null;
        try {
            // Hosts are joined with a percent-encoded semicolon, e.g. [a.com, b.com] gives
            // a.com%3bb.com; a null or empty list leaves host_key empty.
            StringBuilder keys = new StringBuilder(128);
            if (hosts != null && hosts.size() > 0) {
                keys.append(hosts.get(0));

                for (int i = 1; i < hosts.size(); i++) {
                    keys.append("%3b").append(hosts.get(i));
                }
            }
            String requestUrl = "https://httpdns.alicdn.com/multi_httpdns_resolve?ali_url_type=1&host_key=" + keys;
            HttpDnsLogger.logDebug("request:" + requestUrl);
            URL urlPath = new URL(requestUrl);
            conn = (HttpURLConnection) urlPath.openConnection();
            // 设置 10 秒的超时
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");//设置长连接
            // The HTTP status and message are recorded before the status is checked, so a non-200
            // result still carries why nothing was resolved.
            hostCache.index = conn.getResponseCode();
            hostCache.ip = conn.getResponseMessage();
            if (hostCache.index == HttpURLConnection.HTTP_OK) {
                bis = conn.getInputStream();
                // 对对应的字符编码,转换成Java中的Unicode编码
                BufferedReader br = new BufferedReader(new InputStreamReader(bis, "UTF-8"));
                String line;
                StringBuilder msg = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    msg.append(line);
                }
                HttpDnsLogger.logDebug("response:" + msg.toString());
                JSONObject object = new JSONObject(msg.toString());
                // getLong throws when ttl is missing; control then jumps to the catch block and no
                // records are added.
                long ttl = object.getLong("ttl");
                // A positive cachePeroid replaces the server TTL entirely, while zero or a
                // negative value keeps the server's TTL.
                if (cachePeroid > 0) {
                    ttl = cachePeroid;
                }
                // The TTL is taken as seconds and converted to nanoseconds on the monotonic clock,
                // e.g. a ttl of 60 adds 60,000,000,000 to System.nanoTime().
                long expireTime = System.nanoTime() + ttl * 1000 * 1000000;

                String clientIp = object.optString("client_ip");
                if (!TextUtils.isEmpty(clientIp)) {
                    // 客户端IP
                    HttpDnsManager.getInstance().notifyClientIpChange(clientIp);
                }

                JSONArray dnsInfo = object.optJSONArray("dns_info");
                // Every record built from one reply shares the same expireTime.
                if (!TextUtils.isEmpty(msg) && dnsInfo != null && dnsInfo.length() > 0 && expireTime != 0) {
                    JSONObject ob;
                    for (int i = 0; i < dnsInfo.length(); i++) {
                        ob = dnsInfo.optJSONObject(i);
                        if (ob != null) {
                            DnsRecord bean = new DnsRecord(ob.optString("host"), expireTime, ob.optLong("port"));
                            JSONArray ipArray = ob.optJSONArray("ip");
                            if (ipArray != null) {
                                List<String> ips = new ArrayList<>();

                                // Blank IP entries are dropped; a record whose ip array is missing
                                // is still added, but setIpList is never called for it.
                                for (int j = 0; j < ipArray.length(); j++) {
                                    String ipString = ipArray.optString(j);
                                    if (!TextUtils.isEmpty(ipString)) {
                                        ips.add(ipString);
                                    }
                                }

                                bean.setIpList(ips);
                            }
                            hostCache.dnsBeans.add(bean);
                        }
                    }
                    hostCache.fromCache = true;
                }
            } else {
                HttpDnsLogger.logDebug("response error:code:" + hostCache.index);
                conn.disconnect();
            }
        } catch (Exception e) {
            HttpDnsLogger.logError(e.toString());
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
        }
        return hostCache;
    }

}
