/*
 * OkHttp interceptor that clears pooled connections after a socket timeout raised while the app is
 * in the background. intercept passes the request on and always rethrows failures. For a
 * background timeout it first calls handleSocketTimeout, which stops the failing connection taking
 * new streams, evicts idle pooled connections and zeroes the allocation limit of those left. That
 * call also registers a one-shot listener that stores the next foreground time for
 * isWithinRetryWindow to compare. Subclasses supply the client.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.Deque;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Evicts pooled connections after a socket timeout so that broken connections are not reused.
 */
public abstract class ConnectionEvictionInterceptor implements Interceptor {

  public static final String TAG = "Ok-" + ConnectionEvictionInterceptor.class.getSimpleName();

  /**
   * elapsedRealtime of the first foreground entry after a timeout; 0 until then.
   */
  public long             lastForegroundTime;
  /**
   * Non-null while a ForegroundListener is registered; guarded by this object's monitor.
   */
  @Nullable
  public  AppStateListener foregroundListener;

  public class ForegroundListener implements AppStateListener {
    @Override
    public void onEnterForeground() {
      // The listener removes itself after its first foreground entry, so each registration records
      // one timestamp.
      lastForegroundTime = SystemClock.elapsedRealtime();
      synchronized (ConnectionEvictionInterceptor.this) {
        if (foregroundListener != null) {
          Logger4.log(TAG, "Enter foreground and unregister listener.");
          TopActivityTracker.removeAppStateListener(foregroundListener);
          foregroundListener = null;
        }
      }
    }

    @Override
    public void onEnterBackground() {

    }
  }

  /**
   *
   * @param foregroundTime 进入前台时间
   * @param nowTime 当前时间
   * @param retryWindow 重试时间间隔阈值
   */
  public boolean isWithinRetryWindow(long foregroundTime, long nowTime, long retryWindow) {
    if (!TopActivityTracker.isInForeground() || foregroundTime <= 0) {
      return false;
    }
    // Both times must come from the same clock, and lastForegroundTime uses elapsedRealtime. With
    // retryWindow 5000, a foreground time of 10000 and now 17000 give delta 7000, which is under
    // 8000, so the result is true; now 18000 gives false.
    long delta = (nowTime - foregroundTime);
    return delta > 0 && delta < retryWindow + RETRY_EXTRA_BUFFER_THRESHOLD;
  }

  private static final long RETRY_EXTRA_BUFFER_THRESHOLD = 3 * 1000L;

  /**
   * 返回okhttp client
   */
  public abstract OkHttpClient getClient();

  @Nullable
  public final Deque<RealConnection> getPoolConnections() {
    ConnectionPool pool = getClient().connectionPool();
    return getConnectionsFromPool(pool);
  }

  @Nullable
  public final Deque<RealConnection> getConnectionsFromPool(@NonNull ConnectionPool pool) {
    try {
      // Reads OkHttp's private connections field by reflection and returns the pool's own deque,
      // not a snapshot.
      Field filed = ConnectionPool.class.getDeclaredField("connections");
      filed.setAccessible(true);
      return (Deque<RealConnection>) filed.get(pool);
    } catch (Throwable e) {
      // On failure, such as the field being absent, the error is reported and null is returned.
      AssertUtil.reportFatal(e);
    }
    return null;
  }

  @Nullable
  public final CallEvent2 getRequestInfo(Request request) {
    try {
      return request.tag(CallEvent2.class);
    } catch (Exception e) {
      return null;
    }
  }

  public final void handleSocketTimeout(@NonNull Chain chain, @NonNull SocketTimeoutException connectionFailure) {
    try {
      //注册回前台监听器
      synchronized (this) {
        // Registers at most one listener even when timeouts happen concurrently.
        if (foregroundListener == null) {
          foregroundListener =  new ForegroundListener();
          TopActivityTracker.addAppStateListener(foregroundListener);
        }
      }
      Logger4.error(TAG, "err:" + connectionFailure.getMessage());

      //关闭复用本次请求连接
      if (chain instanceof RealInterceptorChain) {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Logger4.i(TAG, "Forbid new streams from being created on the connection that hosts this allocation");
        // Marks the timed-out connection so OkHttp creates no further streams on it.
        realChain.streamAllocation().noNewStreams();
      }

      synchronized (getClient().connectionPool()) {
        //清除所有连接池连接
        ConnectionPool pool = getClient().connectionPool();
        int originalCount = pool.connectionCount();
        // evictAll drops only connections with empty allocations; those still carrying calls stay,
        // which is why the loop below caps their allocations at zero.
        pool.evictAll();
        Logger4.i(TAG, "Evict all connections with empty allocations, original connection count:" + originalCount + ", after evict :" + pool.connectionCount());

        //清除所有连接可复用能力
        Deque<RealConnection> connections = getPoolConnections();
        if (connections != null) {
          for (RealConnection connection: connections) {
            connection.allocationLimit = 0;
          }
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  public Response intercept(@NonNull Chain chain) throws IOException {
    Request request = chain.request();

    CallEvent2 info = getRequestInfo(request);
    // Success logging runs only for requests tagged with a CallEvent2 whose logEnabled is true.
    boolean needHandle = info != null && info.logEnabled;

    try {
      Response response = chain.proceed(request);

      // socket reuse
      if (response != null && chain instanceof RealInterceptorChain && needHandle) {
        RealConnection connection = (RealConnection) chain.connection();
        Logger4.i(TAG, "Connection[" + connection.hashCode() + "] Request success, success count : " + connection.successCount + ", url:" + request.url());
      }

      if (AppContextHolder3.isDebug()) {
        AssertUtil.assertNotNull(getPoolConnections());
      }
      return response;
    } catch (Throwable e) {
      if (e instanceof SocketTimeoutException) {
        boolean isBackground = TopActivityTracker.isInBackground();
        // Foreground timeouts are only logged; eviction runs only for background ones.
        if (!isBackground) {
          if (needHandle) {
            Logger4.error(TAG, "err:" + e.getMessage() + " !!again!!, after back to foreground, url:" + chain.request().url());
          }
        } else {
          handleSocketTimeout(chain, (java.net.SocketTimeoutException) e);
        }
      }
      throw e;
    }
  }
}
