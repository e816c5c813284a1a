/*
 * Decides, for each ArticleItem2 feed item, whether it carries the data that a given CardType
 * needs. Each inner rule passes one CardType and a number to its superclass constructor and
 * overrides matches with a check on the item's title, sub_items, thumbnails, form, activity or
 * weather fields; rules without an override keep CardRule's own matches. createCardRules builds a
 * fresh list of these rules and adds some of them only when the matching FeedsCommonConfigProvider
 * switch is on. FilterAdCard72 is the only rule whose check also rewrites the item, replacing its
 * sub_items with a filtered list.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.matcher.ICardRuleFactory;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules are non-static inner classes, so each one holds a reference to this factory instance
 * and can only be created through one, as createCardRules does.
 */
public class DefaultCardRuleFactory implements ICardRuleFactory{
    @Nullable
    public IFeatureSwitch featureSwitch;

    public DefaultCardRuleFactory() {
        featureSwitch = ServiceManager.instance.getServiceOrProxy(IFeatureSwitch.class);
    }

    public class TitleCard1 extends SimpleCardRule {
        public TitleCard1() {
            // As in every rule here, the int passed to super equals the digits in the CardType
            // constant's name, e.g. CARD_1 with 1 and CARD_10003 with 10003.
            super(CardType.CARD_1, 1);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // TextUtils.isEmpty is true only for null or a zero-length string, so a title made
            // only of spaces still matches this and every other rule that uses the same test.
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard2 extends SimpleCardRule {
        public TitleCard2() {
            super(CardType.CARD_2, 2);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard3 extends SimpleCardRule {
        public TitleCard3() {
            super(CardType.CARD_3, 3);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard4 extends SimpleCardRule {
        public TitleCard4() {
            super(CardType.CARD_4, 4);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard5 extends SimpleCardRule {
        public TitleCard5() {
            super(CardType.CARD_5, 5);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard12 extends SimpleCardRule {
        public TitleCard12() {
            super(CardType.CARD_12, 12);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard20 extends SimpleCardRule {
        public TitleCard20() {
            super(CardType.CARD_20, 20);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    /**
     * Same title test as the SimpleCardRule rules above, but built directly on CardRule.
     */
    public class TitleCard28 extends CardRule {
        public TitleCard28() {
            super(CardType.CARD_28, 28);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleAndSubItemsCard29 extends CardRule {
        public TitleAndSubItemsCard29() {
            super(CardType.CARD_29, 29);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Both parts must hold: an item with a title but no sub items, or sub items but an
            // empty title, is rejected.
            return !TextUtils.isEmpty(item.title) && !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard38 extends CardRule {
        public SubItemsCard38() {
            super(CardType.CARD_38, 38);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Only checks that sub_items is non-empty; the entries themselves are not looked at.
            // The other SubItemsCard rules use this same test.
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard49 extends CardRule {
        public SubItemsCard49() {
            super(CardType.CARD_49, 49);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class TitleCard50 extends  SimpleCardRule {
        public TitleCard50() {
            super(CardType.CARD_50, 50);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard51 extends CardRule {
        public TitleCard51() {
            super(CardType.CARD_51, 51);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class NonBlankTitleCard52 extends CardRule {
        public NonBlankTitleCard52() {
            super(CardType.CARD_52, 52);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Uses StringUtils5.isEmpty instead of the TextUtils.isEmpty used by the Title rules.
            return !StringUtils5.isEmpty(item.title);
        }
    }

    public class SubItemsCard53 extends CardRule {
        public SubItemsCard53() {
            super(CardType.CARD_53, 53);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard54 extends CardRule {
        public SubItemsCard54() {
            super(CardType.CARD_54, 54);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard55 extends CardRule {
        public SubItemsCard55() {
            super(CardType.CARD_55, 55);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard56 extends CardRule {
        public SubItemsCard56() {
            super(CardType.CARD_56, 56);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard57 extends CardRule {
        public SubItemsCard57() {
            super(CardType.CARD_57, 57);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    /**
     * No matches override, so whether an item fits card 58 is decided entirely by the inherited
     * CardRule.matches. CardRule77, 107, 108, 142, 145 and 10002 are built the same way.
     */
    public class CardRule58 extends CardRule {
        public CardRule58() {
            super(CardType.CARD_58, 58);
        }
    }

    public class ThumbnailCard59 extends CardRule {
        public ThumbnailCard59() {
            super(CardType.CARD_59, 59);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Only the first thumbnail is validated; later entries may be invalid without
            // affecting the result. The empty check runs first, so get(0) is never reached on an
            // empty list.
            return !CollectionUtils3.isCollectionEmpty(item.thumbnails) && item.thumbnails.get(0).isValid();
        }
    }

    public class ThumbnailCard60 extends CardRule {
        public ThumbnailCard60() {
            super(CardType.CARD_60, 60);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.thumbnails) && item.thumbnails.get(0).isValid();
        }
    }

    public class SubItemsCard61 extends CardRule {
        public SubItemsCard61() {
            super(CardType.CARD_61, 61);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class TitleCard76 extends CardRule {
        public TitleCard76() {
            super(CardType.CARD_76, 76);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class TitleCard83 extends CardRule {
        public TitleCard83() {
            super(CardType.CARD_83, 83);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class FilterAdCard72 extends CardRule {
        public FilterAdCard72() {
            super(CardType.CARD_72, 72);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // The filter runs only when there are sub items to filter; otherwise sub_items is left
            // as it was and the final check decides.
            if(!CollectionUtils3.isCollectionEmpty(item.sub_items)){
                List<ArticleItem2> list = new ArrayList<>();
                for(ArticleItem2 articleItem2 : item.sub_items){
                    // Sub items of item_type 300 are kept only if they carry a non-empty ad_type;
                    // every sub item of any other type is kept unchanged.
                    if(articleItem2.item_type == 300){
                        // A missing adConfig counts the same as an empty ad_type, so that sub item
                        // is dropped.
                        String adType = articleItem2.adConfig != null ? articleItem2.adConfig.ad_type : "";
                        if(!StringUtils5.isEmpty(adType))
                            list.add(articleItem2);
                    }else{
                        list.add(articleItem2);
                    }
                }

                // The item is modified as a side effect of matching. Example: sub items [type 300
                // with no adConfig, type 100] become [type 100] and the rule matches; if only the
                // type 300 entry existed, sub_items becomes an empty list and the rule returns
                // false. Running the filter again on the result gives the same list.
                item.sub_items = list;
            }
            // The result is judged on the filtered list, not the one the item arrived with.
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class CardRule77 extends CardRule{
        public CardRule77() {
            super(CardType.CARD_77, 77);
        }
    }

    public class SubItemsStyleCard106 extends CardRule{
        public SubItemsStyleCard106() {
            super(CardType.CARD_106, 106);
        }

        @Override
        public boolean matches(ArticleItem2 articleItem) {
            // An empty sub_items list is rejected at once and reported through TrackerLogger2
            // under the feeds/card_106 tags, with the article id in the message.
            if(CollectionUtils3.isCollectionEmpty(articleItem.sub_items)){
                TrackerLogger2.error("feeds", "card_106")
                        .message("matchStyleTypeStruct return false cause sub item is empty, article id: " + articleItem.id)
                        .print();
                return false;
            }
            boolean valid = false;
            for(ArticleItem2 sub_item : articleItem.sub_items) {
                // The item is valid as soon as one non-null sub item has a style_type other than
                // 200226 and a non-empty title. Example: [style 200226 titled "a", style 5 titled
                // ""] finds none and fails.
                if(sub_item != null && sub_item.style_type != 200226 && StringUtils5.isNotEmpty(sub_item.title)){
                    valid = true;
                    break;
                }
            }
            // Failure is logged before returning, so every false result from this rule leaves a
            // log entry.
            if(!valid){
                TrackerLogger2.error("feeds", "card_106")
                        .message("matchStyleTypeStruct return false no sub item other than 200226 and title is not empty, article id: " + articleItem.id)
                        .print();
            }
            return valid;
        }
    }

    public class CardRule107 extends CardRule{
        public CardRule107() {
            super(CardType.CARD_107, 107);
        }
    }

    public class CardRule108 extends CardRule {
        public CardRule108() {
            super(CardType.CARD_108, 108);
        }
    }

    public class SubItemsCard109 extends CardRule{
        public SubItemsCard109() {
            super(CardType.CARD_109, 109);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard114 extends CardRule{
        public SubItemsCard114() {
            super(CardType.CARD_114, 114);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class NonBlankTitleCard110 extends CardRule{
        public NonBlankTitleCard110() {
            super(CardType.CARD_110, 110);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Uses StringUtils5.isNotBlank instead of the empty-string tests used by the Title
            // rules; rules 16, 110, 113 and 122 share this check.
            return StringUtils5.isNotBlank(item.title);
        }
    }

    public class SubItemsCard111 extends CardRule{
        public SubItemsCard111() {
            super(CardType.CARD_111, 111);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class NonBlankTitleCard113 extends CardRule{
        public NonBlankTitleCard113() {
            super(CardType.CARD_113, 113);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return StringUtils5.isNotBlank(item.title);
        }
    }

    public class TitleCard121 extends CardRule{
        public TitleCard121() {
            super(CardType.CARD_121, 121);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class NonBlankTitleCard122 extends CardRule{
        public NonBlankTitleCard122() {
            super(CardType.CARD_122, 122);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return StringUtils5.isNotBlank(item.title);
        }
    }

    public class NonBlankTitleCard16 extends CardRule{
        public NonBlankTitleCard16() {
            super(CardType.CARD_16, 16);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return StringUtils5.isNotBlank(item.title);
        }
    }

    public class TitleOnlyCard138 extends CardRule{
        public TitleOnlyCard138() {
            super(CardType.CARD_138, 138);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !TextUtils.isEmpty(item.title);
        }
    }

    public class ActivityStyleOneCard139 extends CardRule{
        public ActivityStyleOneCard139() {
            super(CardType.CARD_139, 139);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // isActivityCard runs first and confirms that activityInfo and voteInfo are non-null,
            // so reading voteStyle cannot hit a null reference. Only voteStyle 1 matches this
            // card.
            return ActivityCardChecks.isActivityCard(item) && 1 == item.activityInfo.voteInfo.voteStyle;
        }
    }

    public class ActivityStyleTwoCard140 extends CardRule{
        public ActivityStyleTwoCard140() {
            super(CardType.CARD_140, 140);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Style 2 items go to this card, and only after the shared activity checks pass.
            boolean isActivityCard = ActivityCardChecks.isActivityCard(item) && 2 == item.activityInfo.voteInfo.voteStyle;
            if (!isActivityCard) {
                return false;
            }

            // isActivityCard has already confirmed that voteList is non-empty and its first entry
            // is non-null, so get(0) has an entry to read. Only vote types 1 and 2 are accepted;
            // any other type rejects the card.
            int voteType = item.activityInfo.voteInfo.voteList.get(0).type;
            return voteType == 1 || voteType == 2;
        }
    }

    public class CardRule142 extends CardRule{
        public CardRule142() {
            super(CardType.CARD_142, 142);
        }
    }

    public class SubItemsCard143 extends CardRule {
        public SubItemsCard143() {
            super(CardType.CARD_143, 143);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class FormCard128 extends CardRule {
        public FormCard128() {
            super(CardType.CARD_128, 128);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Each missing part of the form (the form itself, its header list or its line list)
            // rejects the item before any sizes are compared.
            ColumnLayoutData formInfo = item.formInfo;
            if (formInfo == null) {
                return false;
            }

            if (CollectionUtils3.isCollectionEmpty(formInfo.headDataList)) {
                return false;
            }

            if (CollectionUtils3.isCollectionEmpty(item.formInfo.lineDataList)) {
                return false;
            }

            // The header count sets the column count that every line is measured against.
            int columnNum = item.formInfo.headDataList.size();
            // Fewer than three header columns never matches. For example, a two-column form fails
            // here, while a three-column form goes on to the line checks.
            if (columnNum < 3) {
                return false;
            }

            // Every line needs exactly one cell per header column
            int size = item.formInfo.lineDataList.size();
            for (int i = 0; i < size; i++) {
                if (item.formInfo.lineDataList.get(i) == null) {
                    return false;
                }

                if (CollectionUtils3.isCollectionEmpty(item.formInfo.lineDataList.get(i).cells)) {
                    return false;
                }

                // Example: with 3 headers, lines holding 3, 3 and 2 cells pass the first two lines
                // and fail on the third, so the whole form is rejected.
                if (item.formInfo.lineDataList.get(i).cells.size() != columnNum) {
                    return false;
                }
            }
            return true;
        }
    }

    public class FormDisplayCard129 extends CardRule {
        public FormDisplayCard129() {
            super(CardType.CARD_129, 129);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Unlike the other rules, this one also checks item for null. It needs display cells
            // plus a positive columnNum; headDataList and lineDataList play no part here.
            return item != null &&item.formInfo != null && !CollectionUtils3.isCollectionEmpty(item.formInfo.displayCellDataList) && item.formInfo.columnNum > 0;
        }
    }

    public class WeatherCard151 extends CardRule {
        public WeatherCard151() {
            super(CardType.CARD_151, 151);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Only the presence of a weather object is checked, not its contents.
            return item.weather != null;
        }
    }

    public class AuthorsCard102 extends CardRule {
        public AuthorsCard102() {
            super(CardType.CARD_102, 102);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Matches on a non-empty wmAuthors collection; the title and sub items play no part.
            return !CollectionUtils3.isCollectionEmpty(item.wmAuthors);
        }
    }

    public class NonQuotedTitleCard104 extends  CardRule {
        public NonQuotedTitleCard104() {
            super(CardType.CARD_104, 104);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Same StringUtils5.isEmpty test as NonBlankTitleCard52.
            return !StringUtils5.isEmpty(item.title);
        }
    }

    public class SubItemsCard103 extends  CardRule {
        public SubItemsCard103() {
            super(CardType.CARD_103, 103);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard152 extends CardRule {
        public SubItemsCard152() {
            super(CardType.CARD_152, 152);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class SubItemsCard10003 extends CardRule {
        public SubItemsCard10003() {
            super(CardType.CARD_10003, 10003);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            return !CollectionUtils3.isCollectionEmpty(item.sub_items);
        }
    }

    public class CardRule10002 extends CardRule {
        public CardRule10002() {
            super(CardType.CARD_10002, 10002);
        }
    }

    public class CardRule145 extends CardRule{
        public CardRule145() {
            super(CardType.CARD_145, 145);
        }
    }

    public class TitleAndTransferCard146 extends CardRule {
        public TitleAndTransferCard146() {
            super(CardType.CARD_146, 146);
        }

        @Override
        public boolean matches(ArticleItem2 item) {
            // Reads the title through getTitle() rather than the title field the other rules use,
            // and also needs a non-empty sub_transfer_info.
            return !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.sub_transfer_info);
        }
    }

    /**
     * Static helpers shared by the activity rules 139 and 140; they need no factory instance.
     */
    public static class ActivityCardChecks {
        /**
         * The private constructor keeps this holder of static methods from being instantiated.
         */
        private ActivityCardChecks() {}

        /**
         * Delegates unchanged to isActivityCardValid.
         */
        public static boolean isActivityCard(ArticleItem2 item) {
            return isActivityCardValid(item);
        }

        /**
         * Accepts activity types 1, 2 and 3 and rejects all others. It reads activityInfo without
         * a null check, so callers pass a non-null value, as isActivityCardValid does by testing
         * it first.
         */
        public static boolean hasValidActivityType(ActivityInfo activityInfo) {
            int type = activityInfo.activityType;
            return type == 1
                    || type == 2
                    || type == 3;
        }

        // Requires a supported activity type and a first vote entry that has options
        public static boolean isActivityCardValid(ArticleItem2 item) {
            // The && chain short-circuits left to right, so each null or empty check guards the
            // dereference after it. Moving hasValidActivityType ahead of the activityInfo null
            // check would throw on items without activity data.
            return item != null && item.activityInfo != null && item.activityInfo.voteInfo != null && hasValidActivityType(item.activityInfo) && !CollectionUtils3.isCollectionEmpty(item.activityInfo.voteInfo.voteList) && item.activityInfo.voteInfo.voteList.get(0) != null && !CollectionUtils3.isCollectionEmpty(item.activityInfo.voteInfo.voteList.get(0).voteOptionList);
        }
    }

    @Override
    public List<CardRule> createCardRules() {
        // A new list and new rule instances are built on every call, so callers never share rule
        // objects between calls.
        List<CardRule> rules = new ArrayList<>();
        // These 45 rules are always registered, in this order. The list preserves insertion order,
        // so anything that scans it sees them in exactly this sequence.
        rules.add(new TitleCard1());
        rules.add(new TitleCard2());
        rules.add(new TitleCard3());
        rules.add(new TitleCard4());
        rules.add(new TitleCard5());
        rules.add(new TitleCard12());
        rules.add(new TitleCard20());
        rules.add(new TitleCard28());
        rules.add(new TitleAndSubItemsCard29());
        rules.add(new SubItemsCard38());
        rules.add(new SubItemsCard49());
        rules.add(new TitleCard50());
        rules.add(new TitleCard51());
        rules.add(new NonBlankTitleCard52());
        rules.add(new SubItemsCard53());
        rules.add(new SubItemsCard54());
        rules.add(new SubItemsCard55());
        rules.add(new SubItemsCard57());
        rules.add(new CardRule58());
        rules.add(new ThumbnailCard59());
        rules.add(new ThumbnailCard60());
        rules.add(new SubItemsCard61());
        rules.add(new FilterAdCard72());
        rules.add(new TitleCard76());
        rules.add(new TitleCard83());
        rules.add(new CardRule77());
        rules.add(new SubItemsCard152());
        rules.add(new AuthorsCard102());
        rules.add(new SubItemsCard103());
        rules.add(new NonQuotedTitleCard104());
        rules.add(new CardRule10002());
        rules.add(new SubItemsCard10003());
        rules.add(new TitleCard121());
        rules.add(new CardRule108());
        rules.add(new SubItemsCard109());
        rules.add(new CardRule107());
        rules.add(new NonBlankTitleCard110());
        rules.add(new SubItemsCard111());
        // SubItemsCard56 is registered here rather than next to 55 and 57, so its place in the
        // list differs from its place in the class declarations.
        rules.add(new SubItemsCard56());
        rules.add(new CardRule145());
        rules.add(new CardRule142());
        rules.add(new TitleOnlyCard138());
        rules.add(new TitleAndTransferCard146());
        rules.add(new WeatherCard151());
        rules.add(new SubItemsStyleCard106());

        // The nine gated rules below are appended after all the unconditional ones. Each switch is
        // read again on every call, so a changed config takes effect the next time the list is
        // built.
        if (FeedsCommonConfigProvider.getInstance().isCard114Enable()) {
            rules.add(new SubItemsCard114());
        }

        if (FeedsCommonConfigProvider.getInstance().isCard113Enable()) {
            rules.add(new NonBlankTitleCard113());
        }

        if (FeedsCommonConfigProvider.getInstance().isLive44SupportAppoint()) {
            // The card 16 rule is gated by isLive44SupportAppoint rather than by a switch named
            // for card 16.
            rules.add(new NonBlankTitleCard16());
        }
        
        if (FeedsCommonConfigProvider.getInstance().isCard122Enable()) {
            rules.add(new NonBlankTitleCard122());
        }

        if (FeedsCommonConfigProvider.getInstance().isCard143Enable()) {
            rules.add(new SubItemsCard143());
        }

        if(FeedsCommonConfigProvider.getInstance().isCard128Enable()){
            rules.add(new FormCard128());
        }

        if(FeedsCommonConfigProvider.getInstance().isCard129Enable()){
            rules.add(new FormDisplayCard129());
        }

        if (FeedsCommonConfigProvider.getInstance().isCard139Enable()) {
            rules.add(new ActivityStyleOneCard139());
        }

        if (FeedsCommonConfigProvider.getInstance().isCard140Enable()) {
            rules.add(new ActivityStyleTwoCard140());
        }

        // Holds 45 rules when every switch is off and up to 54 when all nine are on.
        return rules;
    }
}
