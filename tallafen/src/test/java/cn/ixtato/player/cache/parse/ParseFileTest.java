package cn.ixtato.player.cache.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ixtato.player.cache.entity.CacheTs;

@RunWith(RobolectricTestRunner.class)
public class ParseFileTest {

    @Test
    public void bitrateFallsBackAndResolvesAgainstTheMasterPlaylist() {
        String master = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=460800\n/vod/a/450.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=204800\nb/200.m3u8\n";
        assertEquals("/vod/a/450.m3u8", ParseFile.getBiteAddress("850", master));
        assertEquals("b/200.m3u8", ParseFile.getBiteAddress("200", master));
        assertNull(ParseFile.getBiteAddress("850", "#EXTM3U\n/vod/a/1200.m3u8x\n"));
        String url = "http://127.0.0.1:8080/vod/a/main.m3u8";
        assertEquals("http://127.0.0.1:8080", ParseFile.parseServerAddress(url));
        assertEquals("http://127.0.0.1:8080/vod/a/450.m3u8", ParseFile.parseDownloadAddress(url, "/vod/a/450.m3u8", "http://127.0.0.1:8080"));
        assertEquals("http://127.0.0.1:8080/vod/a/b/200.m3u8", ParseFile.parseDownloadAddress(url, "b/200.m3u8", "http://127.0.0.1:8080"));
        assertEquals("/vod/a/", ParseFile.getDir(url));
    }

    @Test
    public void segmentsTakeTheirDurationsAndResolveAgainstTheirPlaylist() {
        String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n0.ts\n#EXTINF:4.5,\nhttp://cdn.example/x/1.ts\n2.ts\n#EXT-X-ENDLIST\n";
        List<CacheTs> ts = ParseFile.parseTs(ParseFile.parseTsServerAddress("http://127.0.0.1/vod/a/450.m3u8"), playlist);
        assertEquals(3, ts.size());
        assertEquals("http://127.0.0.1/vod/a/0.ts", ts.get(0).getUrl());
        assertEquals(10.0, ts.get(0).getDuration(), 0);
        assertEquals("1.ts", ts.get(1).getFileName());
        assertEquals("http://cdn.example/x/1.ts", ts.get(1).getUrl());
        assertEquals(4.5, ts.get(1).getDuration(), 0);
        assertEquals(0, ts.get(2).getDuration(), 0);
    }

    @Test
    public void segmentTitlesAndBlankLinesDoNotSpoilTheSegments() {
        String playlist = "#EXTM3U\n#EXTINF:10.0,Opening\n0.ts\n\n#EXTINF:6.5,\n1.ts\n";
        List<CacheTs> ts = ParseFile.parseTs("http://127.0.0.1/vod/a/", playlist);
        assertEquals(2, ts.size());
        assertEquals(10.0, ts.get(0).getDuration(), 0);
        assertEquals("1.ts", ts.get(1).getFileName());
        assertEquals(6.5, ts.get(1).getDuration(), 0);
    }
}
