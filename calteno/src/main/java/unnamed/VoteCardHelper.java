/*
 * Builds display styles, option rows and status texts for vote cards from one ArticleItem2; every
 * method that reads the vote list uses its first entry as the question. Each public static method
 * first checks the $ipChange hook and, when it is supported, returns the dispatched result instead
 * of running its own body. createVoteItem combines the vote type, theme color, card spacing, flags
 * and select limits from the helpers below into a VoteStyle, while createVsVote builds a TabStyle
 * from fixed resources plus one settings flag. getVoteStatus, getSubmitButtonText and
 * buildVoteOptions share one rule on activity status and progress, and option rows are marked from
 * getSelectedOptionNumbers. Server-given texts and colors are used when present and non-empty, and
 * string and color resources fill in otherwise.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.CardOptions;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;
import com.calteno.open.feedsimpl.channel.widget.vote.multi.MultiVoteType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the hook: every method is static and reads only its arguments, resources
 * and the shared config provider, so callers may use them in any order.
 */
public class VoteCardHelper {
    // Hot-patch hook: when a patch is installed, calls are dispatched through it.
    private static transient IpChange $ipChange;

    /**
     * The size argument is the number of options shown and caps both select limits, so the label
     * toasts never ask for more picks than there are rows.
     */
    public static VoteStyle createVoteItem(@NonNull ArticleItem2 item, boolean isLeadSurface, int size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47966")) {
            return (VoteStyle) ipChange.ipc$dispatch("47966", new Object[]{item, isLeadSurface, size});
        }
        // Computed once because both entries are used twice in the label, as counts and as
        // arguments to the formatted toast strings.
        int[] selectLimits = getSelectLimits(item, size);
        int titleMaxLines;
        // A lead surface takes its title line cap from the background-title config and also
        // switches the title to the bold typeface below.
        if (isLeadSurface) {
            titleMaxLines = FeedsCommonConfigProvider.getInstance().getVoteCard140BgTitleMaxLine();
        } else {
            titleMaxLines = FeedsCommonConfigProvider.getInstance().getVoteCard140TitleMaxLine();
        }
        return VoteStyle.newBuilder()
                .setVoteType(getMultiVoteType(item))
                .setBackgroundColor(getThemeColor(item))
                .setText(ResHelper.getColor(ColorResources5.common_level1_color), ResHelper.getDimenAsInt(DimenResIds.feed_normal_title), isLeadSurface, isLeadSurface ? FontLoader.getBoldTypeface() : FontLoader.getRegularTypeface(), titleMaxLines)
                .setShadow(ResHelper.getColor(ColorResources5.common_level1_color), FontLoader.getBoldTypeface(), ResHelper.getColor(ColorResources5.common_level2_color), ResHelper.dpToPxInt(12f))
                .setTintAndPadding(ResHelper.getColor(ColorResources5.common_level1_color), ResHelper.getColor(ColorResources5.common_level4_color), getCardSpacing(item), ResHelper.dpToPxInt(14f), FeedsCommonConfigProvider.getInstance().getVoteCard140ItemTitleMaxLine())
                .setIcon(DrawableResourceIds2.icon_multi_vote_item_check, ResHelper.dpToPxInt(20f))
                .setIconTint(ResHelper.getColor(ColorResources5.common_border_color))
                .setSelectedColor(ResHelper.getColor(ColorResources5.common_bg_light_color))
                .setPressedStyle(ResHelper.getColor(ColorResources5.common_level4_color), ResHelper.dpToPxInt(12f))
                .setUnderlined(isSettingCEnabled(item))
                .setAnimating(hasVsCardOption(item))
                .setLabelWithCounts(selectLimits[0], ResHelper.getFormattedString(StringResources8.vote_select_min_limit_toast, selectLimits[0]), selectLimits[1], ResHelper.getFormattedString(StringResources8.vote_select_max_limit_toast, selectLimits[1]))
                .build();
    }

    /**
     * Unlike createVoteItem, this reads nothing from the item except the settings flag behind
     * setRounded; all colors, sizes and the title line cap come from resources and config.
     */
    public static TabStyle createVsVote(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47968")) {
            return (TabStyle) ipChange.ipc$dispatch("47968", new Object[]{item});
        }
        return TabStyle.newBuilder()
                .setColorRange(ResHelper.getColor(ColorResources5.common_level1_color), ResHelper.getDimenAsInt(DimenResIds.feed_normal_title), FeedsCommonConfigProvider.getInstance().getVoteCard139TitleMaxLine())
                .setTextStyle(ResHelper.getColor(ColorResources5.common_level1_color), FontLoader.getBoldTypeface(), ResHelper.getColor(ColorResources5.common_level2_color), ResHelper.dpToPxInt(12f))
                .setIcon(DrawableResourceIds2.icon_vs_vote_vs, ResHelper.dpToPxInt(44f))
                .setGradientColors(new TabStyle.ColorPair(ResHelper.getColor(ColorResources5.vs_vote_left_indicator_start), ResHelper.getColor(ColorResources5.vs_vote_left_indicator_end)), new TabStyle.ColorPair(ResHelper.getColor(ColorResources5.vs_vote_right_indicator_start), ResHelper.getColor(ColorResources5.vs_vote_right_indicator_end)))
                .setSecondaryIcon(DrawableResourceIds2.icon_vs_vote_result_check, ResHelper.dpToPxInt(18f))
                .setColors(ResHelper.getColor(ColorResources5.vs_vote_left_result_text), ResHelper.getColor(ColorResources5.vs_vote_right_result_text), ResHelper.dpToPxInt(16f), FontLoader.getBoldTypeface())
                .setBackground(ResHelper.getColor(ColorResources5.common_level4_color), ResHelper.dpToPxInt(12f))
                .setRounded(isSettingCEnabled(item))
                .build();
    }

    /**
     * Builds one row per option, in the server's order, with a list presized to the option count.
     */
    @NonNull
    public static List<CacheEntry2> buildVoteOptions(@NonNull ArticleItem2 item, @VoteStatus int voteStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47969")) {
            return (List<CacheEntry2>) ipChange.ipc$dispatch("47969", new Object[]{item, voteStatus});
        }
        // Requires activityInfo, voteInfo and a non-empty voteList; List.get(0) throws
        // IndexOutOfBoundsException on an empty list.
        List<VoteOption> optionList = item.activityInfo.voteInfo.voteList.get(0).voteOptionList;
        List<CacheEntry2> options = new ArrayList<>(optionList.size());
        // Fetched once before the loop so each row only does a contains check against the user's
        // selected option numbers.
        List<String> checks = getSelectedOptionNumbers(item);
        for (VoteOption option : optionList) {
            // A row is enabled only when voteStatus is 3 and its option number is among the
            // selected ones; with voteStatus 2, a row the user picked still comes out not enabled.
            options.add(CacheEntry2.createBuilder()
                    .withKey(option.optionNumber)
                    .withName(option.optionName)
                    .withValue(option.optionVoteRatio)
                    .withCount((int) option.optionVoteCount)
                    .withEnabled(voteStatus == 3 && checks.contains(option.optionNumber))
                    .build());
        }
        return options;
    }

    /**
     * Returns pixels: a configured cardSpacing above zero is treated as dp and converted, e.g. 20
     * becomes dpToPxInt(20); a missing config or a value of zero or less gives the 14dp default.
     */
    public static int getCardSpacing(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47970")) {
            return (Integer) ipChange.ipc$dispatch("47970", new Object[]{item});
        }
        if (null != item.cardStyleConfig && item.cardStyleConfig.cardSpacing > 0) {
            return ResHelper.dpToPxInt(item.cardStyleConfig.cardSpacing);
        }
        return ResHelper.dpToPxInt(14f);
    }

    /**
     * Falls back to the resource string when texts is null or participationDesc is empty.
     */
    @NonNull
    public static String getParticipationDesc(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47972")) {
            return (String) ipChange.ipc$dispatch("47972", new Object[]{item});
        }
        ActivityTexts activityTexts = item.activityInfo.texts;
        return activityTexts != null && !StringUtils5.isEmpty(activityTexts.participationDesc) ? activityTexts.participationDesc : ResHelper.getString3(StringResources8.vote_participation_desc);
    }

    @NonNull
    public static String getStatusDesc(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47974")) {
            return (String) ipChange.ipc$dispatch("47974", new Object[]{item});
        }
        ActivityTexts activityTexts = item.activityInfo.texts;
        boolean ok = activityTexts != null;
        // Status 1 pairs with the not-started text, 2 with the in-progress text, and any other
        // value, including unknown ones, with the finished text; each falls back to its resource
        // string when the server text is missing or empty.
        if (item.activityInfo.status == 1) {
            return ok && !StringUtils5.isEmpty(activityTexts.notStartDesc) ? activityTexts.notStartDesc : ResHelper.getString3(StringResources8.vote_status_not_start_desc);
        } else {
            if (item.activityInfo.status == 2) {
                return ok && !StringUtils5.isEmpty(activityTexts.ingDesc) ? activityTexts.ingDesc : ResHelper.getString3(StringResources8.vote_status_ing_desc);
            }
            return ok && !StringUtils5.isEmpty(activityTexts.finishedDesc) ? activityTexts.finishedDesc : ResHelper.getString3(StringResources8.vote_status_finished_desc);
        }
    }

    @NonNull
    public static String getSubmitButtonText(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47976")) {
            return (String) ipChange.ipc$dispatch("47976", new Object[]{item});
        }
        ActivityTexts texts = item.activityInfo.texts;
        int status = item.activityInfo.status;
        // A missing progress object counts as ongoing, matching the rule in getVoteStatus.
        boolean ongoing = item.activityInfo.progress == null || item.activityInfo.progress.ongoing;
        boolean isAttended = !getSelectedOptionNumbers(item).isEmpty();
        // The submit text wins if any one of these holds; the submitted text needs status other
        // than 1, not (status 2 and ongoing), and at least one selected option. Example: status 2,
        // progress.ongoing false, one selection gives the submitted text; the same with no
        // selection gives the submit text.
        if (status == 1 || (status == 2 && ongoing) || !isAttended) {
            return texts != null && !StringUtils5.isEmpty(texts.submitText) ? texts.submitText : ResHelper.getString3(StringResources8.multi_vote_btn_submit_text);
        } else {
            return texts != null && !StringUtils5.isEmpty(texts.submittedText) ? texts.submittedText : ResHelper.getString3(StringResources8.multi_vote_btn_submitted_text);
        }
    }

    public static int getThemeColor(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47978")) {
            return (Integer) ipChange.ipc$dispatch("47978", new Object[]{item});
        }
        // A null config or empty themeColor skips parsing and uses the primary color resource.
        if (item.cardStyleConfig != null && !StringUtils5.isEmpty(item.cardStyleConfig.themeColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // malformed server color falls back to the same primary color instead of failing the
            // card.
            try {
                return Color.parseColor(item.cardStyleConfig.themeColor);
            } catch (Exception e) {
                return ResHelper.getColor(ColorResources5.common_primary1_color);
            }
        } else {
            return ResHelper.getColor(ColorResources5.common_primary1_color);
        }
    }

    @Nullable
    public static String getBackgroundUrl(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47980")) {
            return (String) ipChange.ipc$dispatch("47980", new Object[]{item});
        }
        // Null when the item has no background thumbnail; otherwise whatever getUrl returns.
        Thumbnail bgImg = item.bgImg;
        return bgImg == null ? null : bgImg.getUrl();
    }

    @NonNull
    public static List<String> getSelectedOptionNumbers(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47982")) {
            return (List<String>) ipChange.ipc$dispatch("47982", new Object[]{item});
        }
        // Read before the progress check, so an empty voteList throws here even when there is no
        // progress.
        String questionNumber = item.activityInfo.voteInfo.voteList.get(0).questionNumber;
        if (item.activityInfo.progress == null || CollectionUtils3.isCollectionEmpty(item.activityInfo.progress.questions)) {
            return new ArrayList<>(0);
        }

        // Null entries and entries with an empty questionNumber are skipped; the first entry whose
        // number matches wins, so later duplicates are ignored.
        for (ChoiceQuestion question : item.activityInfo.progress.questions) {
            if (null != question && !StringUtils5.isEmpty(question.questionNumber) && StringUtils5.isSame(questionNumber, question.questionNumber)) {
                // Returns the item's own optionNumbers list, not a copy, so a caller that changes
                // it changes the item; the fresh empty lists are returned only when nothing is
                // stored.
                return question.optionNumbers == null ? new ArrayList<>(0) : question.optionNumbers;
            }
        }
        return new ArrayList<>(0);
    }

    @NonNull
    public static int[] getSelectLimits(@NonNull ArticleItem2 item, int itemCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47985")) {
            return (int[]) ipChange.ipc$dispatch("47985", new Object[]{item, itemCount});
        }
        VoteQuestion question = item.activityInfo.voteInfo.voteList.get(0);
        // An optionMin of zero or below is raised to 1, so at least one pick is always required
        // before capping by itemCount.
        int minSelect = Math.max(1, question.optionMin);
        // A maximum below the minimum means there is no upper limit.
        int maxSelect = question.optionMax >= minSelect ? question.optionMax : Integer.MAX_VALUE;
        // Both limits are capped by itemCount. Example: optionMin 0, optionMax 3, itemCount 5
        // gives [1, 3]; optionMin 2, optionMax 0, itemCount 5 gives [2, 5]; optionMin 2 with
        // itemCount 1 gives [1, 1], and itemCount 0 gives [0, 0].
        return new int[]{
                Math.min(minSelect, itemCount),
                Math.min(maxSelect, itemCount)
        };
    }

    @VoteStatus
    public static int getVoteStatus(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47986")) {
            return (Integer) ipChange.ipc$dispatch("47986", new Object[]{item});
        }
        // Status 1 maps straight to 1; status 2 maps to 2 only while progress is null or ongoing,
        // so status 2 with ongoing false, or any other status, yields 3.
        if (item.activityInfo.status == 1) {
            return 1;
        }
        return item.activityInfo.status == 2 && (null == item.activityInfo.progress || item.activityInfo.progress.ongoing) ? 2 : 3;
    }

    /**
     * Needs a non-empty voteList like the other readers of the first question.
     */
    public static String getVoteTitle(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47987")) {
            return (String) ipChange.ipc$dispatch("47987", new Object[]{item});
        }
        return item.activityInfo.voteInfo.voteList.get(0).voteTitle;
    }

    public static long getVoteId(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47988")) {
            return (Long) ipChange.ipc$dispatch("47988", new Object[]{item});
        }
        return item.activityInfo.voteInfo.voteCount;
    }

    /**
     * Stops at the first enabled row; an empty list gives false.
     */
    public static boolean hasSelectedOption(@NonNull List<CacheEntry2> options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47989")) {
            return (Boolean) ipChange.ipc$dispatch("47989", new Object[]{options});
        }
        for (CacheEntry2 option : options) {
            if (option.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @MultiVoteType
    public static int getMultiVoteType(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47990")) {
            return (Integer) ipChange.ipc$dispatch("47990", new Object[]{item});
        }
        // Only a question type of exactly 1 yields 1; every other value, including 0 or unknown
        // types, yields 2.
        int type = item.activityInfo.voteInfo.voteList.get(0).type;
        return type != 1 ? 2 : 1;
    }

    /**
     * Only a checkEnabled value of exactly 1 counts as enabled.
     */
    public static boolean isCheckEnabled(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47992")) {
            return (Boolean) ipChange.ipc$dispatch("47992", new Object[]{item});
        }
        return item.activityInfo.voteInfo.settings.checkEnabled == 1;
    }

    public static boolean isSettingCEnabled(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47993")) {
            return (Boolean) ipChange.ipc$dispatch("47993", new Object[]{item});
        }
        // A missing settings object reads as disabled rather than failing.
        VoteSettings voteSettings = item.activityInfo.voteInfo.settings;
        return voteSettings != null && voteSettings.settingCEnabled == 1;
    }

    public static boolean hasVsCardOption(@NonNull ArticleItem2 item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47995")) {
            return (Boolean) ipChange.ipc$dispatch("47995", new Object[]{item});
        }
        // With no card options the flag is off and setAnimating in createVoteItem receives false.
        if (CollectionUtils3.isCollectionEmpty(item.cardOptions)) {
            return false;
        }

        // Null entries are skipped; the first entry whose type equals "13" and whose value equals
        // "1" makes the result true, and the strings must match exactly.
        for (CardOptions cardOptions : item.cardOptions) {
            if (null != cardOptions && "13".equals(cardOptions.type) && "1".equals(cardOptions.value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSubmittable(@NonNull ArticleItem2 item, @NonNull List<CacheEntry2> options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47996")) {
            return (Boolean) ipChange.ipc$dispatch("47996", new Object[]{item, options});
        }
        VoteSettings voteSettings = item.activityInfo.voteInfo.settings;
        // Both conditions are needed: at least one enabled row in options and a submitEnabled
        // value of exactly 1; hasSelectedOption runs first, so an empty list returns false without
        // reading the flag.
        return hasSelectedOption(options) && voteSettings.submitEnabled == 1;
    }
}
