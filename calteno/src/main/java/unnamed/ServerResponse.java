/*
 * Response body mapped by Gson from the JSON keys "code" and "msg". Only msg has a setter, and
 * setMsg defers to the IpChange hook first when the hook handles it.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class ServerResponse {
  private static transient IpChange $ipChange;
  @SerializedName("code")
  private int code;
  @SerializedName("msg")
  private String msg;

  public void setMsg(String msg) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"39045"))
    {ipChange.ipc$dispatch("39045", new Object[]{this,msg});return;}
    this.msg = msg;
  }


}
