/*
 * Card rule, registered with the module-load-start key and 78, that accepts an article only when
 * its ad config names an ad type.
 */
package unnamed;

public class AdTypeFilter extends CardRule {
    public AdTypeFilter() {
        super(AdConfigKeys.MODULE_LOAD_START, 78);
    }

    @Override
    public boolean accept(ArticleItem2 data) {
        // A missing ad config counts as an empty type, so such articles are rejected.
        String adType = data.adConfig != null? data.adConfig.ad_type : "";
        return !StringUtils5.isEmpty(adType);
    }
}
