package cn.ixtato.player.cache.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import cn.ixtato.player.cache.adapter.BaseViewHodler;
import cn.ixtato.player.cache.adapter.CacheMultiColumnAdapter;
import cn.ixtato.player.cache.entity.CacheColumn;
import cn.ixtato.player.cache.entity.CacheTs;
import cn.tallafen.R;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.entity.CoulmnListItem;

@RunWith(RobolectricTestRunner.class)
public class CacheDbTest {
    private final DbVideoDao dao = new DbVideoDao();

    static DbColumn column(String id, String name) {
        CoulmnListItem item = new CoulmnListItem();
        item.setColumnID(id);
        item.setColumnName(name);
        return DbColumn.saveDbColumn(item);
    }

    static ColumnInfo.VideoInfo video(String id, String title) {
        return new Gson().fromJson("{\"videoID\":\"" + id + "\",\"videoTitle\":\"" + title + "\"}", ColumnInfo.VideoInfo.class);
    }

    @Test
    public void cacheListsShowColumnsWithFinishedVideosOnly() {
        DbColumn news = column("c1", "News");
        DbColumn sport = column("c2", "Sport");
        assertEquals(news.getId(), column("c1", "again").getId());
        DbVideo done = dao.saveDbVideo(news, video("v1", "first"), 450, "http://127.0.0.1/m.m3u8", 100, 1);
        dao.saveDbVideo(news, video("v2", "second"), 450, 100);
        dao.saveDbVideo(sport, video("v3", "third"), 450, 100);
        dao.updateStateToFinish(done.getId());

        List<CacheColumn> columns = DBHelper.getColumns();
        assertEquals(1, columns.size());
        assertEquals("News", columns.get(0).getColumnName());
        assertEquals("first", columns.get(0).getVideos().get(0).getVideoTitle());
        assertEquals(1, dao.getHasCacheVideos(news.getId()).size());
        assertEquals(2, dao.getNoCacheVideos().size());
        assertEquals(dao.getDbVideo(news, video("v2", "")).getId(), dao.getCacheingVideos().get(0).getId());
        assertNull(dao.getDbVideo(sport, video("v1", "")));

        columns.add(0, DBHelper.getProgressColumns());
        CacheMultiColumnAdapter adapter = new CacheMultiColumnAdapter(RuntimeEnvironment.getApplication(), columns);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] titles = new String[2];
        for (int i = 0; i < 2; i++) {
            BaseViewHodler holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            titles[i] = ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
        }
        assertArrayEquals(new String[]{"等待缓存", "News"}, titles);
    }

    @Test
    public void deletingACachedVideoRemovesItsFilesAndRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "downloads/vod/v1");
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "450.m3u8").createNewFile());
        assertTrue(new File(dir, "0.ts").createNewFile());
        DbColumn news = column("c1", "News");
        DbVideo kept = dao.saveDbVideo(news, video("v0", "kept"), 450, 100);
        DbVideo video = dao.saveDbVideo(news, video("v1", "first"), 450, 100);
        dao.updateUrL(video.getId(), "http://127.0.0.1/vod/v1/450.m3u8", new File(dir, "450.m3u8").getPath());
        CacheTs ts = new CacheTs("http://127.0.0.1/vod/v1/0.ts", "0.ts", 10);
        new DbTsDao().saveTs(video, ts);
        new DbTsDao().saveTs(kept, new CacheTs("http://127.0.0.1/vod/v0/0.ts", "0.ts", 10));

        assertTrue(dao.delete(video.getId()));
        assertFalse(dir.exists());
        assertNull(dao.getDbVideo(video.getId()));
        assertTrue(new DbTsDao().getAllTs(video.getId()).isEmpty());
        assertEquals(1, new DbTsDao().getAllTs(kept.getId()).size());
        assertEquals(1, DataSupport.findAll(DbVideo.class).size());
    }
}
