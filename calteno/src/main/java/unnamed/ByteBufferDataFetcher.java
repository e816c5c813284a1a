/*
 * Glide data fetcher that turns a DataKey into a ByteBuffer. loadData fetches the key's bytes
 * through KeyFetcher on the calling thread and reports the result to Glide's callback.
 * getDataClass and getDataSource tell Glide to expect a ByteBuffer from a local source. Every
 * method but the constructor first asks AndroidInstantRuntime whether the static $ipChange hook
 * supports it; if so, the call goes to ipc$dispatch instead of running its own body.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.nio.ByteBuffer;

/**
 * Fetches a {@link ByteBuffer} for a provided {@link DataKey}.
 */
public class ByteBufferDataFetcher implements DataFetcher<ByteBuffer> {
  private static transient IpChange $ipChange;
  public final DataKey source;

  public ByteBufferDataFetcher(DataKey FetchKey) {
    this.source = NullChecks.requireNonNull(FetchKey);
  }

  @NonNull
  @Override
  public Class<ByteBuffer> getDataClass() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25021")) {
      return (Class) change.ipc$dispatch("25021", new Object[]{this});
    }
    return ByteBuffer.class;
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25072")) {
      return (DataSource) change.ipc$dispatch("25072", new Object[]{this});
    }
    return DataSource.LOCAL;
  }

  @Override
  public void loadData(@NonNull Priority priority,
      @NonNull DataCallback<? super ByteBuffer> callback) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25095")) {
      change.ipc$dispatch("25095", new Object[]{this, priority, callback});
      return;
    }
    // The fetch blocks until load returns. The bytes are wrapped, not copied, so the buffer shares
    // the response's array.
    KeyFetcher fetcher = new KeyFetcher(source.getKey());
    HttpResponse response = fetcher.load();
    byte[] bytes = response.getData();
    // onDataReady is called only with non-null data; otherwise onLoadFailed is called.
    if (bytes != null) {
      callback.onDataReady(ByteBuffer.wrap(bytes));
    } else {
      callback.onLoadFailed(new Exception("Key fetch returned no data"));
    }
  }

  @Override
  public void cancel() {
    // cancel and cleanup do nothing beyond the hook, so a fetch in progress runs to its end and
    // nothing is released here.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25008")) {
      change.ipc$dispatch("25008", new Object[]{this});
    }
  }

  @Override
  public void cleanup() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "25015")) {
      change.ipc$dispatch("25015", new Object[]{this});
    }
  }
}
