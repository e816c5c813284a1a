/*
 * Applies a fixed title look to a TitleTextView: the level-1 color id, a title size from
 * resources, a bold typeface, and extra line spacing from a dimen with multiplier 1.0.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.TitleTextView;

public class TitleTextStyler {
  private static transient IpChange $ipChange;

  public static void applyTitleStyle(@NonNull TitleTextView titleTextView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "23312")) {
      change.ipc$dispatch("23312", new Object[]{titleTextView});
      return;
    }
    titleTextView.setNormalTextColorId(ColorResources.common_level1_color);
    // Unit 0 means the size from ResHelper.getDimen is taken as raw pixels and not scaled again.
    titleTextView.setTextSize(0, ResHelper.getDimen(Dimen.president_card_title_size));
    titleTextView.setTypeface(FontLoader.getBoldTypeface());
    titleTextView.setLineSpacing(ResHelper.getDimen(DimenResIds.common_dimen_2), 1.0f);
  }
}
