/*
 * Keeps prefetched HTTP responses in the prefetch_http_cache table through PrefetchDatabase, one
 * row per URI. putUri first adds a URI with no body, which queryMissCacheUri then lists as a miss.
 * putUriData later replaces that row with headers, body, cache type and boot-refresh flag.
 * queryCacheData and readCacheResponse turn rows back into HttpCacheEntity objects through
 * fillEntity, hitCacheUri stamps update_time when an entry is used, and clear drops rows older
 * than 15 days by server time. Each interface method runs ensureDbReady first, and errors caught
 * inside the try blocks go to handleError instead of being thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.ITimeService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.prefetcher.HttpCacheEntity;
import com.calteno.open.prefetcher.model.local.ILocalStoreModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CacheDatabase implements ILocalStoreModel {
    private static transient IpChange $ipChange;

    /**
     * Matches rows that already hold a response body; queryUris(false) and queryCacheData use it
     * to find finished entries.
     */
    public final String nonEmptyBodyWhere = String.format("%s is not NULL and %s <>''", "res_body", "res_body");
    /**
     * The complement of nonEmptyBodyWhere: rows whose body is NULL or empty, that is, URIs still
     * waiting to be fetched.
     */
    public final String emptyBodyWhere = String.format("%s is NULL or %s =''", "res_body", "res_body");

    /**
     * Projection used by every query in this class; fillEntity and queryUris read only these
     * columns, so a column read there has to be listed here.
     */
    public final static String[] columns = {"res_body", "res_head", "uri", "cache_type", "boot_refresh"};

    // Doubles single quotes so the value can be embedded in a quoted SQL literal
    private static String escapeQuotes(String value) {
        // Example: a'b becomes a''b. A null URI stays null, and String.format then writes it as
        // the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Called before each interface method touches the table, so the main-thread check runs before
     * any transaction is opened.
     */
    public final void ensureDbReady() {
        IpChange ipChange = $ipChange;
        // Every method opens this way: when the patch runtime supports this id, the installed
        // IpChange runs instead of the body below, and its result is returned in place of the
        // body's.
        if (AndroidInstantRuntime.support(ipChange, "11695")) {
            ipChange.ipc$dispatch("11695", new Object[]{this});
            return;
        }
        // 不允许主线程访问数据库
        AssertUtil.failIfMainThread();
    }

    /**
     * Deletes every row with this uri, with or without a body. It opens no transaction and catches
     * nothing, so inside putUriData its errors reach that method's catch.
     */
    public final void deleteUri(CacheUri cacheUri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11751")) {
            ipChange.ipc$dispatch("11751", new Object[]{this, cacheUri});
            return;
        }
        // The URI is escaped before it goes inside the quoted literal, so a value containing a
        // quote is still compared as one whole string.
        int ret = PrefetchDatabase.delete(PrefetchHttpCacheEntry.class, "prefetch_http_cache", String.format("%s = '%s'", "uri", escapeQuotes(cacheUri.getUri())), null);
        PrefetchDatabase.logPrefetch(String.format("删除URI：deleteUri size: %s cacheUri: %s", ret, cacheUri));
    }

    /**
     * Returns the URIs of body-less rows when scanMissCache is true and of rows with a body
     * otherwise; after an error it returns the URIs read up to that point.
     */
    public final List<CacheUri> queryUris(boolean scanMissCache) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11835")) {
            return (List) ipChange.ipc$dispatch("11835", new Object[]{this, scanMissCache});
        }
        List<CacheUri> uris = new ArrayList<>(8);
        Cursor cursor = null;
        try {
            String selection;
            if (scanMissCache) {
                selection = emptyBodyWhere;
            } else {
                selection = nonEmptyBodyWhere;
            }
            cursor = PrefetchDatabase.query(PrefetchHttpCacheEntry.class, "prefetch_http_cache", columns, selection, null, "", "", "");
            if (cursor != null) {
                // On an empty cursor isAfterLast is already true after moveToFirst, so the loop
                // body never runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    uris.add(new CacheUri(PrefetchDatabase.readString(cursor, "uri")));

                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            handleError(e);
        } finally {
            // Runs on every path, so the cursor is released even when reading a row throws.
            IoUtils.closeQuietly(cursor);
        }
        return uris;
    }

    /**
     * Deletes rows whose update_time is more than 15 days before the current server time, inside
     * its own transaction.
     */
    @Override
    public void clear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11730")) {
            ipChange.ipc$dispatch("11730", new Object[]{this});
            return;
        }
        ensureDbReady();
        PrefetchDatabase.beginTransaction();

        try {
            // 删除15天前的缓存，本地缓存有效期为15天
            long expireTime = ServiceManager.get(ITimeService.class).currentServerTimeMillis() - 1000L * 60 * 60 * 24 * 15;
            // 15 days is 15 × 86,400,000 = 1,296,000,000 ms, so at server time T every row with
            // update_time below T − 1,296,000,000 is removed.
            int ret = PrefetchDatabase.delete(PrefetchHttpCacheEntry.class, "prefetch_http_cache", String.format("%s < '%s'", "update_time", expireTime), null);
            PrefetchDatabase.logPrefetch(String.format("清理缓存：clear size: %s ,delete time: %s", ret, expireTime));

            // Reached only when the delete and the log did not throw; endTransaction in finally
            // runs on both paths.
            PrefetchDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            handleError(e);
        } finally {
            PrefetchDatabase.endTransaction();
        }
    }

    /**
     * Records the throwable's text as a prefetch_database trace event and then passes it to
     * AssertUtil.reportFatal; callers then continue with whatever they had built so far.
     */
    public final void handleError(Throwable e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11924")) {
            ipChange.ipc$dispatch("11924", new Object[]{this, e});
            return;
        }
        HttpCacheUtils.traceEvent("prefetch_database", e.toString());
        AssertUtil.reportFatal(e);
    }

    /**
     * Copies one cursor row into the entity. Cache type and boot flag are always set, but headers
     * and body are loaded only if cacheType is not 1 or needBody is true. Example: a type-1 row
     * read by queryCacheData (needBody false) comes back without headers or body, while
     * readCacheResponse always loads them.
     */
    public final void fillEntity(HttpCacheEntity cacheEntity, Cursor cursor, boolean needBody) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12324")) {
            ipChange.ipc$dispatch("12324", new Object[]{this, cacheEntity, cursor, needBody});
            return;
        }
        String headStr = PrefetchDatabase.readString(cursor, "res_head");
        int cacheType = PrefetchDatabase.readInt(cursor, "cache_type");
        cacheEntity.setCacheType(cacheType);
        // Any nonzero value reads as true, which matches the 1 or 0 that putUriData writes.
        cacheEntity.setBootRefresh(PrefetchDatabase.readInt(cursor, "boot_refresh") != 0);
        if (cacheType != 1 || needBody) {
            cacheEntity.setResponseHeaders(JsonUtils.parseMap(headStr));
            cacheEntity.setResponse(PrefetchDatabase.readBlob(cursor, "res_body"));
        }
    }

    /**
     * Sets update_time on the row for this URI to the current server time, so clear counts the
     * entry from its last use; when no row matches, nothing is inserted.
     */
    @Override
    public void hitCacheUri(CacheUri cacheUri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12007")) {
            ipChange.ipc$dispatch("12007", new Object[]{this, cacheUri});
            return;
        }
        ensureDbReady();
        PrefetchDatabase.beginTransaction();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("update_time", (ServiceManager.get(ITimeService.class)).currentServerTimeMillis());
            int ret = PrefetchDatabase.update(PrefetchHttpCacheEntry.class, "prefetch_http_cache", contentValues, String.format("%s = '%s'", "uri", escapeQuotes(cacheUri.getUri())), null);
            PrefetchDatabase.logPrefetch(String.format("命中缓存：hitCacheUri size: %s, cacheUri: %s", ret, cacheUri));

            PrefetchDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            handleError(e);
        } finally {
            PrefetchDatabase.endTransaction();
        }
    }

    /**
     * Adds each given URI as a row holding only its uri. An input list that isCollectionEmpty
     * reports as empty returns before any transaction is started.
     */
    @Override
    public void putUri(List<CacheUri> cacheUris) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12085")) {
            ipChange.ipc$dispatch("12085", new Object[]{this, cacheUris});
            return;
        }
        ensureDbReady();
        if (CollectionUtils.isCollectionEmpty(cacheUris)) {
            return;
        }
        PrefetchDatabase.beginTransaction();
        // URIs from both queries are gathered, so a URI that is already cached or already waiting
        // is skipped; the check relies on CacheUri equality.
        List<CacheUri> uris = queryUris(false);
        uris.addAll(queryUris(true));

        try {
            for (CacheUri cacheUri : cacheUris) {
                if (uris.contains(cacheUri)) {
                    PrefetchDatabase.logPrefetch("保存uri列表，排除重复：putUri already exist! " + cacheUri);
                    continue;
                }
                ContentValues contentValues = new ContentValues();
                // res_body is not written here; rows without a body are the ones queryUris(true)
                // reports as misses.
                contentValues.put("uri", cacheUri.getUri());
                long ret = PrefetchDatabase.insert(PrefetchHttpCacheEntry.class, "prefetch_http_cache", contentValues);
                PrefetchDatabase.logPrefetch(String.format("保存uri列表：putUri size: %s, cacheUri: %s", ret, cacheUri));
            }

            PrefetchDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            handleError(e);
        } finally {
            PrefetchDatabase.endTransaction();
        }
    }

    /**
     * Deletes the old row for this URI and inserts a full one inside a single transaction; if
     * either step throws, setTransactionSuccessful is skipped.
     */
    @Override
    public void putUriData(HttpCacheEntity httpCacheEntity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12156")) {
            ipChange.ipc$dispatch("12156", new Object[]{this, httpCacheEntity});
            return;
        }
        ensureDbReady();
        PrefetchDatabase.beginTransaction();

        try {
            deleteUri(new CacheUri(httpCacheEntity.getUri()));

            ContentValues contentValues = new ContentValues();
            contentValues.put("uri", httpCacheEntity.getUri());
            // Headers are stored as a JSON object string, which fillEntity turns back into a map
            // through JsonUtils.parseMap.
            contentValues.put("res_head", new JSONObject(httpCacheEntity.getResponseHeaders()).toString());
            contentValues.put("res_body", httpCacheEntity.getResponse());
            // A fresh timestamp starts the 15-day window that clear checks.
            contentValues.put("update_time", (ServiceManager.get(ITimeService.class)).currentServerTimeMillis());
            contentValues.put("cache_type", httpCacheEntity.getCacheType());
            contentValues.put("boot_refresh", httpCacheEntity.isBootRefresh() ? 1 : 0);

            long ret = PrefetchDatabase.insert(PrefetchHttpCacheEntry.class, "prefetch_http_cache", contentValues);
            PrefetchDatabase.logPrefetch(String.format("保存response：putUriData size: %s, entity: %s", ret, httpCacheEntity));

            PrefetchDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            handleError(e);
        } finally {
            PrefetchDatabase.endTransaction();
        }
    }

    /**
     * Returns one entity per row that has a body, in cursor order, each filled with needBody
     * false; after an error the list holds the rows read so far.
     */
    @Override
    public List<HttpCacheEntity> queryCacheData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12174")) {
            return (List) ipChange.ipc$dispatch("12174", new Object[]{this});
        }
        ensureDbReady();

        Cursor cursor = null;
        List<HttpCacheEntity> entities = new ArrayList<>(8);
        try {
            cursor = PrefetchDatabase.query(PrefetchHttpCacheEntry.class, "prefetch_http_cache", columns, nonEmptyBodyWhere, null, "", "", "");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    HttpCacheEntity cacheEntity = new HttpCacheEntity(PrefetchDatabase.readString(cursor, "uri"));
                    fillEntity(cacheEntity, cursor, false);
                    entities.add(cacheEntity);
                    PrefetchDatabase.logPrefetch(String.format("返回所有完成Cache的资源：queryCacheData cacheUri: %s", cacheEntity));
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            handleError(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return entities;
    }

    @Override
    public List<CacheUri> queryMissCacheUri() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12186")) {
            return (List) ipChange.ipc$dispatch("12186", new Object[]{this});
        }
        ensureDbReady();
        return queryUris(true);
    }

    /**
     * Always returns an entity for the URI; when no row matches it carries only the URI. When
     * several rows match, each is applied in turn and the last one's values remain.
     */
    @Override
    public HttpCacheEntity readCacheResponse(@NonNull CacheUri cacheUri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12258")) {
            return (HttpCacheEntity) ipChange.ipc$dispatch("12258", new Object[]{this, cacheUri});
        }
        ensureDbReady();
        HttpCacheEntity cacheEntity = new HttpCacheEntity(cacheUri.getUri());
        Cursor cursor = null;
        try {
            cursor = PrefetchDatabase.query(PrefetchHttpCacheEntry.class, "prefetch_http_cache", columns, String.format("%s = '%s'", "uri", escapeQuotes(cacheUri.getUri())), null, "", "", "");

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    fillEntity(cacheEntity, cursor, true);
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            handleError(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        PrefetchDatabase.logPrefetch(String.format("查询缓存Response：readCacheResponse entity: %s", cacheEntity));
        return cacheEntity;
    }
}
