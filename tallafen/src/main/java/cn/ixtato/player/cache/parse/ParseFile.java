package cn.ixtato.player.cache.parse;

import android.text.TextUtils;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.ParseDataUtil;
import cn.ixtato.player.cache.entity.CacheTs;
import cn.tallafen.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ParseFile {
    /**
     * Resolves a bitrate playlist path against the master playlist. A path with a leading slash is
     * appended to the server origin. A relative path replaces the last segment of mainM3u8Url,
     * e.g. master .../a/main.m3u8 with 1200.m3u8 gives .../a/1200.m3u8. Returns null when either
     * address is empty.
     */
    public static String parseDownloadAddress(String mainM3u8Url, String biteAddress, String serverAddress) {
        if (TextUtils.isEmpty(biteAddress)) {
            LogUtil.e("Download", "biteAddress null");
            return null;
        }
        if (TextUtils.isEmpty(serverAddress)) {
            LogUtil.e("Download", "serverAddress null");
            return null;
        }
        String downLoadAddress;
        if (biteAddress.startsWith("/")) {
            downLoadAddress = serverAddress + biteAddress;
        } else {
            downLoadAddress = mainM3u8Url.substring(0, mainM3u8Url.lastIndexOf("/")) + "/" + biteAddress;
        }
        LogUtil.e("Download", "downLoadAddress=" + downLoadAddress);
        return downLoadAddress;
    }

    /**
     * Turns a bitrate playlist into segment entries. Each #EXTINF duration belongs to the next
     * non-tag line and then resets to 0. A segment with no #EXTINF before it gets 0 seconds. Other
     * tag lines are skipped.
     */
    public static List<CacheTs> parseTs(String tsServerAddress, String biteM3u8Content) {
        List<CacheTs> datas = new ArrayList<>();
        ByteArrayInputStream bais = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            bais = new ByteArrayInputStream(biteM3u8Content.getBytes());
            isr = new InputStreamReader(bais);
            reader = new BufferedReader(isr);
            String line = null;
            double seconds = 0;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXTINF:")) {
                        String line1 = line.substring("#EXTINF:".length());
                        // Everything from the first comma on is stripped, so "#EXTINF:10.0," yields 10.0.
                        int commaIdx = line1.indexOf(",");
                        if (commaIdx >= 0) {
                            line1 = line1.substring(0, commaIdx);
                        }
                        seconds = ParseDataUtil.parseDouble(line1);
                    }
                } else if (!TextUtils.isEmpty(line.trim())) {
                    String url;
                    String fileName;
                    // Absolute segment URLs are kept as-is, and the file name is the last path
                    // segment. Relative lines are appended to tsServerAddress, which
                    // parseTsServerAddress returns with a trailing slash.
                    if (line.toLowerCase().contains("http://") || line.toLowerCase().contains("https://")) {
                        fileName = getFileName(line);
                        url = line;
                    } else {
                        fileName = line;
                        url = tsServerAddress + line;
                    }
                    datas.add(new CacheTs(url, fileName, seconds));
                    seconds = 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("Download", "parseTs IOException 异常");
        } finally {
            try {
                reader.close();
                isr.close();
                bais.close();
            } catch (IOException e1) {
                e1.printStackTrace();
                LogUtil.e("Download", "parseBiteAddress IOException 异常");
            }
        }
        return datas;
    }


    /**
     * Keeps everything up to and including the last slash, e.g. .../a/1200.m3u8 gives .../a/, so
     * segment names can be appended directly.
     */
    public static String parseTsServerAddress(String biteM3u8Url) {
        return biteM3u8Url.substring(0, biteM3u8Url.lastIndexOf("/") + 1);
    }

    /**
     * Returns the first master playlist line ending in "/<bite>.m3u8". Returns null when no line
     * matches or reading fails.
     */
    private static String parseBiteAddress(String bite, String mainM3u8Content) {
        ByteArrayInputStream bais = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        String line = null;
        try {
            bais = new ByteArrayInputStream(mainM3u8Content.getBytes());
            isr = new InputStreamReader(bais);
            reader = new BufferedReader(isr);
            String downBite = "/" + bite + ".m3u8";
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(downBite)) {
                    LogUtil.e("Download", "downBite=" + downBite);
                    LogUtil.e("Download", "downBite=" + line);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Download", "parseBiteAddress 异常");
            return null;
        } finally {
            try {
                reader.close();
                isr.close();
                bais.close();
            } catch (IOException e1) {
                e1.printStackTrace();
                LogUtil.e("Download", "parseBiteAddress IOException 异常");
            }
        }

        return line;
    }

    /**
     * The fallback order, highest bitrate first. getBiteAddress walks this list when the requested
     * bitrate is absent.
     */
    private static List<String> getAllBites() {
        List<String> bites = new ArrayList<>();
        bites.add("1200");
        bites.add("850");
        bites.add("450");
        bites.add("200");
        return bites;
    }

    /**
     * Each call starts from a fresh list because the private overload removes entries as it tries
     * them.
     */
    public static String getBiteAddress(String bite, String mainM3u8Content) {
        return getBiteAddress(bite, mainM3u8Content, getAllBites());
    }

    // 已尝试的码率从列表中移除，避免反复尝试同一码率
    private static String getBiteAddress(String bite, String mainM3u8Content, List<String> allBites) {
        // When bite is missing, the next entry in the list is tried, or the previous one when bite
        // is last. Bite is removed before recursing, so every step shrinks the list and the search
        // ends. Example: 850 missing tries 450, then 200, then 1200, then gives null. A bite not
        // in the list is not retried.
        String biteAddress = parseBiteAddress(bite, mainM3u8Content);
        if (TextUtils.isEmpty(biteAddress) && allBites.contains(bite)) {
            int pos = allBites.indexOf(bite);
            int hPos = pos + 1;
            if (allBites.size() > hPos) {
                String tempBite = allBites.get(hPos);
                allBites.remove(bite);
                return getBiteAddress(tempBite, mainM3u8Content, allBites);
            } else {
                int lPos = pos - 1;
                if (lPos >= 0 && allBites.size() > lPos) {
                    String tempBite = allBites.get(lPos);
                    allBites.remove(bite);
                    return getBiteAddress(tempBite, mainM3u8Content, allBites);
                }
            }
        }
        return biteAddress;
    }

    private static void requestData(String url, NetRequestUtils.NetRequestCallback callback) {
        NetRequestUtils.getInstance().requestGet(url, callback);
    }


    /**
     * 解析域名
     */
    public static String parseServerAddress(String mainM3u8Url) {
        String realUrl = null;
        // Null, blank or non-http(s) input gives null. So does a URL with no slash after the host.
        if (mainM3u8Url == null || "".equals(mainM3u8Url.trim())) return null;
        // 只处理http/https地址
        if (!mainM3u8Url.startsWith("http://") && !mainM3u8Url.startsWith("https://")) return null;

        String protocol = mainM3u8Url.substring(0, mainM3u8Url.indexOf(":"));
        String strtoken = mainM3u8Url.substring(mainM3u8Url.indexOf("/") + 2);
        int domainIdx = strtoken.indexOf("/");
        if (domainIdx != -1) {
            String domainName = strtoken.substring(0, domainIdx);
            realUrl = protocol + "://" + domainName;
        }
        return realUrl;
    }

    /**
     * 解析路径
     */
    public static String getDir(String url) {
        // url must be an http(s) URL with a path after the host. Returns the part between the
        // origin and the last slash, e.g. .../a/b/f.m3u8 gives /a/b/.
        String serverPath = parseServerAddress(url);
        return url.substring(serverPath.length(), url.lastIndexOf("/") + 1);
    }

    public static String getFileName(String url) {
        // The text after the last slash, or the whole string when it has no slash.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
