/*
 * Card rule for the show stage, with value 150, that accepts an article only when its title is
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

public class TitleFilter extends CardRule {
    public TitleFilter() {
        super(LaunchStageConstants.STAGE_SHOW, 150);
    }

    @Override
    public boolean accept(ArticleItem2 data) {
        return !TextUtils.isEmpty(data.title);
    }
}
