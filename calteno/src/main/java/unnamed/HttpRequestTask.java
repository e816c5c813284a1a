/*
 * Performs one HTTP call through the shared HttpManager client, choosing a GET, a POST of a body,
 * or a POST of a file from the fields set before action runs.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.efs.sdk.base.core.util.concurrent.ITask;

import java.io.File;
import java.util.Map;

public final class HttpRequestTask implements ITask {

  public String url;
  public String method;
  public Map<String, String> params;
  public File file;
  public byte[] body;
  public Map<String, String> headers;
  public boolean useFile = false;

  @Override
  @Nullable
  public final Object action() {
    // method must be lowercase "get" or "post". A null method throws NullPointerException in the
    // string switch, and any other value is logged and returns null.
    switch (method) {
      case "get":
        return HttpManager.getInstance().getHttpClient().get(url, params);
      case "post":
        // A non-empty body takes precedence over file, and useFile only matters when a body is
        // sent.
        if (body != null && body.length > 0) {
          if (useFile) {
            return HttpManager.getInstance().getHttpClient().postAsFile(url, params, body);
          } else {
            return HttpManager.getInstance().getHttpClient().post(url, params, body);
          }
        } else {
          return HttpManager.getInstance().getHttpClient().post(url, params, file);
        }
    }
    WpkLog.log("WPK.Http", "request not support method '" + method + "'");
    return null;
  }
}
