/*
 * Card rule created with AdConfigKeys.MODULE_LOAD_END and 1002 that accepts an ArticleItem2 only
 * when StringUtils5.isBlank rejects the ad_type of its adConfig.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AdTypeFilter2 extends CardRule {
  private static transient IpChange $ipChange;

  public AdTypeFilter2() {
    super(AdConfigKeys.MODULE_LOAD_END, 1002);
  }

  @Override
  public boolean accepts(ArticleItem2 cardData) {
    IpChange $ipChange = AdTypeFilter2.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "12562")) {
      return ((Boolean) $ipChange.ipc$dispatch("12562", new Object[]{this, cardData})).booleanValue();
    }
    // A null adConfig passes an empty string to isBlank instead of being dereferenced.
    return !StringUtils5.isBlank(cardData.adConfig != null ? cardData.adConfig.ad_type : "");
  }
}
