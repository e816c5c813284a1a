package cn.ixtato.player.cache.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import fi.iki.elonen.NanoHTTPD;

/**
 * 本地 HTTP 服务：按请求路径返回已缓存的 m3u8 与 ts 文件
 */
public class DServer extends NanoHTTPD {

    public DServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        File file = new File(session.getUri());
        try {
            String mime = file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t";
            return newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(file), file.length());
        } catch (FileNotFoundException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, session.getUri());
        }
    }
}
