/*
 * Glide stream fetcher that loads over an OkHttp Call.Factory exactly as its superclass does,
 * adding only cancel-time work. After the superclass cancels, it logs when Logger2 is enabled and
 * tells the shared KnifeRequestRecorder to release the entry for this fetcher's URL.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.calteno.open.imageknife.glide.loader.model.KnifeRequestRecorder;

import java.io.InputStream;

import okhttp3.Call;

public class KnifeOkHttpStreamFetcher extends OkHttpStreamFetcher {
  private static transient /* synthetic */ IpChange $ipChange;
  public KnifeOkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
    super(client, url);
    this.glideUrl = url;
  }



  /**
   * Kept so cancel can pass the same GlideUrl to KnifeRequestRecorder.release.
   */
  public GlideUrl glideUrl;




  @Override
  public void cancel() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "25948")) {
      ipChange.ipc$dispatch("25948", new Object[]{this});
      return;
    }
    // The superclass cancel runs first; release still runs whether or not logging is enabled.
    super.cancel();
      if(Logger2.isEnabled()){
      Logger2.verbose("OkHttpStreamFetcher cancel");
    }
    KnifeRequestRecorder.getInstance().release(glideUrl);
  }

  @Override public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "25962")) {
      ipChange.ipc$dispatch("25962", new Object[]{this, priority, callback});
      return;
    }
    super.loadData(priority, callback);
  }
}
