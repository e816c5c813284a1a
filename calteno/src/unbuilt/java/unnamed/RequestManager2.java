/*
 * Builds one d80 store and five handler objects over the application context, a shared executor
 * and an async flag. Most calls set arguments on one of those handlers, or on a new j80, and
 * return its n() result. uploadFile instead returns store.d directly. Handlers are single fields
 * reused across calls, so each call sets the values it passes right before calling n().
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

public class RequestManager2 {
    public final Context context;

    /**
     * These five handlers are built once in the constructor from the same context, store, executor
     * and async flag. Every call that targets one of them reuses it.
     */
    public final k80 requestHandler;
    public final p80 dataHandler;
    public final o80 fileHandler;
    public final n80 pushHandler;
    public final m80 uploadHandler;

    public final d80 store;
    public final boolean async;
    /**
     * Null when the constructor is given false for executor; otherwise the result of i90.a() cast
     * to ScheduledExecutorService.
     */
    public ScheduledExecutorService executor;

    public static RequestManager2 instance;

    /**
     * Creates the shared instance on the first call, with an executor and async true. The context
     * matters only then; later arguments are ignored.
     */
    public static RequestManager2 getInstance(Context context) {
        if (null == instance) {
            synchronized (RequestManager2.class) {
                if (null == instance) {
                    RequestManager2.instance = new RequestManager2(context,true);
                }
            }
        }

        return instance;
    }

    public RequestManager2(Context context, boolean executor) {
        this(context, executor, true);
    }

    public RequestManager2(Context context, boolean executor, boolean async) {
        // Only the application context is stored and handed to the store and to every handler.
        this.context = context.getApplicationContext();
        this.store = new d80(this.context);
        // When executor is false the field stays null, and every handler is built with null.
        this.executor = executor ? (ScheduledExecutorService) i90.a() : null;
        this.async = async;
        this.requestHandler = new k80(this.context, this.store, this.executor, async);
        this.dataHandler = new p80(this.context, this.store, this.executor, async);
        this.fileHandler = new o80(this.context, this.store, this.executor, async);
        this.pushHandler = new n80(this.context, this.store, this.executor, async);
        this.uploadHandler = new m80(this.context, this.store, this.executor, async);
    }


    public va0<String> uploadFile(String latitude, String longitude, final String key,
                                  final String itm, File file) {
        return this.store.d(latitude, longitude, key, itm, file);
    }

    public boolean removeKey(String k) {
        // Removals use a fresh j80 per call rather than a shared handler. removeKey passes 0 to v,
        // removeTypes passes 1, and updateValue passes 2 with the new value through w.
        j80 rm = new j80(this.context, this.executor, this.async);
        rm.v(0);
        rm.k(k);

        return rm.n();
    }

    public boolean updateValue(String k, String v) {
        j80 rm = new j80(this.context, this.executor, this.async);
        rm.v(2);
        rm.w(v);
        rm.k(k);

        return rm.n();
    }

    public boolean insertBasic(String k, String latitude, String longitude) {
        requestHandler.d(k);
        requestHandler.h(latitude);
        requestHandler.k(longitude);

        return requestHandler.n();
    }

    /**
     * Uses the shared fileHandler with w fixed at 2 and no y call. insertWithOptions takes both
     * values from the caller, and insertFlagged fixes w at 3.
     */
    public boolean insertWithType(String k, String latitude, String longitude, String d) {
        fileHandler.d(k);
        fileHandler.h(latitude);
        fileHandler.k(longitude);
        fileHandler.A(d);
        fileHandler.w(2);

        return fileHandler.n();
    }

    public boolean insertWithOptions(String k, String latitude, String longitude, String d, int p, boolean needCompress) {
        fileHandler.d(k);
        fileHandler.h(latitude);
        fileHandler.k(longitude);
        fileHandler.A(d);
        fileHandler.w(p);
        fileHandler.y(needCompress);

        return fileHandler.n();
    }

    /**
     * Here itm goes to k, key to y and longitude to x, with w fixed at 0. insertIndexed and
     * insertTyped instead pass itm to h and key to k, with w at 1 and 2, and only insertIndexed
     * also calls x.
     */
    public boolean insertKeyed(String k, String latitude, final String itm, final String key, final String longitude) {
        uploadHandler.d(k);
        uploadHandler.h(latitude);
        uploadHandler.k(itm);
        uploadHandler.y(key);
        uploadHandler.w(0);
        uploadHandler.x(longitude);

        return uploadHandler.n();
    }

    public boolean insertFlagged(String k, String latitude, String longitude, String d, boolean needCompress) {
        fileHandler.d(k);
        fileHandler.h(latitude);
        fileHandler.k(longitude);
        fileHandler.A(d);
        fileHandler.w(3);
        fileHandler.y(needCompress);

        return fileHandler.n();
    }

    /**
     * Unlike the other removals, types and k are set before v. types is an empty array when no
     * varargs are given.
     */
    public boolean removeTypes(String k, int... types) {
        j80 rm = new j80(this.context, this.executor, this.async);
        rm.u(types);
        rm.k(k);
        rm.v(1);

        return rm.n();
    }

    /**
     * Makes the same three setter calls as insertBasic, but on dataHandler instead of
     * requestHandler.
     */
    public boolean insertSimple(String k, String latitude, String longitude) {
        dataHandler.d(k);
        dataHandler.h(latitude);
        dataHandler.k(longitude);

        return dataHandler.n();
    }

    public boolean insertTyped(String k, final String itm, final String key, final String value) {
        uploadHandler.d(k);
        uploadHandler.h(itm);
        uploadHandler.k(key);
        uploadHandler.y(value);
        uploadHandler.w(2);

        return uploadHandler.n();
    }

    /**
     * The pushHandler calls differ in the value passed to v: 0 here, 1 in insertOrdered, 2 in
     * insertIndexedTyped and 3 in insertPagedTyped. Only the 0 and 1 forms also call x with
     * longitude.
     */
    public boolean insertPaged(String k, String latitude, final String itm, String d, String longitude) {
        pushHandler.d(k);
        pushHandler.h(latitude);
        pushHandler.k(itm);
        pushHandler.w(d);
        pushHandler.v(0);
        pushHandler.x(longitude);

        return pushHandler.n();
    }

    public boolean insertPagedTyped(String k, String itm, final String key, String d) {
        pushHandler.d(k);
        pushHandler.h(itm);
        pushHandler.k(key);
        pushHandler.w(d);
        pushHandler.v(3);

        return pushHandler.n();
    }

    public boolean insertIndexed(String k, final String itm, final String key, final String s, String longitude) {
        uploadHandler.d(k);
        uploadHandler.h(itm);
        uploadHandler.k(key);
        uploadHandler.y(s);
        uploadHandler.w(1);
        uploadHandler.x(longitude);

        return uploadHandler.n();
    }

    public boolean insertIndexedTyped(String k, String itm, final String key, String d) {
        pushHandler.d(k);
        pushHandler.h(itm);
        pushHandler.k(key);
        pushHandler.w(d);
        pushHandler.v(2);

        return pushHandler.n();
    }

    public boolean insertOrdered(String k, String latitude, final String itm, String d, String longitude) {
        pushHandler.d(k);
        pushHandler.h(latitude);
        pushHandler.k(itm);
        pushHandler.w(d);
        pushHandler.v(1);
        pushHandler.x(longitude);

        return pushHandler.n();
    }
}
