/*
 * Maps a feed text style name to a text color, a pixel text size, a typeface and, for some styles,
 * extra line spacing, then applies them to a TextView. applyTextStyle does the work in four
 * separate switches over the same style string. The two wrapper methods unwrap a composite title
 * widget to its inner TextView and delegate. Each static method first reads the shared $ipChange
 * field; when AndroidInstantRuntime.support reports true for that method's key, the arguments go
 * to ipc$dispatch and the method returns without running its own body.
 */
package com.calteno.open.feedsimpl.channel.utils;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.BoldTitleTextView;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feeds.ui.common.TitleTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ColorResources;
import unnamed.DimenResIds;
import unnamed.Logger;
import unnamed.FontLoader;
import unnamed.ResHelper;

/**
 * feeds 文字的样式
 */
public class FeedsTextStyle {

	private static transient IpChange $ipChange;

	public static final String TAG = "FeedsTextStyle";

	/**
	 * With SOURCE retention this check exists only at compile time, so any string can reach the
	 * switches at runtime. An unknown value gets no color, no size, the default typeface and no
	 * spacing change.
	 */
	@StringDef(value = {FeedsTextStyle.Style.feedSmallTitleWhite, FeedsTextStyle.Style.feedSummary, FeedsTextStyle.Style.feedNormalTitle, FeedsTextStyle.Style.feedNormalTitleWhiteBold, FeedsTextStyle.Style.feedNormalTitleBold, FeedsTextStyle.Style.feedSmallTitle, FeedsTextStyle.Style.feedBriefIntroduction})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Style {
		String feedSmallTitleWhite = "feed_small_title_white";
		String feedSummary = "feed_summary";
		String feedNormalTitle = "feed_normal_title";
		String feedNormalTitleWhiteBold = "feed_normal_title_white_bold";
		String feedNormalTitleBold = "feed_normal_title_bold";
		String feedSmallTitle = "feeds_small_title";
		String feedBriefIntroduction = "feed_brief_introduction";
	}


	/**
	 * The style must be non-null, because a switch on a null String throws NullPointerException.
	 */
	public static void applyTextStyle(@NonNull TextView textView, @Style String style) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "48754")) {
			ipChange.ipc$dispatch("48754", new Object[]{textView, style});
			return;
		}

		Logger.log(TAG, "setFeedsTextStyle...style = " + style);
		// Null marks "no mapping", so an unmatched style leaves the view's current color
		// untouched.
		Integer colorId = null;
		switch (style) {
			case Style.feedSmallTitleWhite:
			case Style.feedNormalTitleWhiteBold:
				colorId = ColorResources.common_white_color;
				break;
			case Style.feedSummary:
				colorId = ColorResources.common_level4_color;
				break;
			case Style.feedNormalTitleBold:
			case Style.feedSmallTitle:
			case Style.feedNormalTitle:
				colorId = ColorResources.common_level1_color;
				break;
			case Style.feedBriefIntroduction:
				colorId = ColorResources.common_level2_color;
				break;
		}
		if (colorId != null) {
			// A TitleTextView is handed the color resource id itself, while any other view gets
			// the color resolved through ResHelper.
			if (textView instanceof TitleTextView) {
				((TitleTextView) textView).setNormalTextColorId(colorId);
			} else {
				textView.setTextColor(ResHelper.getColor(colorId));
			}
		}

		Integer textSizeDimenId = null;
		switch (style) {
			case Style.feedSmallTitleWhite:
				textSizeDimenId = DimenResIds.feed_small_title_white;
				break;
			case Style.feedSummary:
				textSizeDimenId = DimenResIds.feed_summary;
				break;
			case Style.feedNormalTitle:
				textSizeDimenId = DimenResIds.feed_normal_title;
				break;
			case Style.feedNormalTitleWhiteBold:
				textSizeDimenId = DimenResIds.feed_normal_title_white_bold;
				break;
			case Style.feedNormalTitleBold:
				textSizeDimenId = DimenResIds.feed_normal_title_bold;
				break;
			case Style.feedSmallTitle:
				textSizeDimenId = DimenResIds.feed_small_title;
				break;
			case Style.feedBriefIntroduction:
				textSizeDimenId = DimenResIds.feed_brief_introduction;
				break;
		}
		if (textSizeDimenId != null) {
			// The size is given in px units, so the value from ResHelper.getDimen is applied as
			// is, with no further scaling.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(textSizeDimenId));
			// This spacing adjustment runs only when a size was set, right after the size change.
			TitleTextView.adaptSpacingForFont(textView);
		}
		switch (style) {
			case Style.feedSmallTitleWhite:
			case Style.feedSmallTitle:
			case Style.feedNormalTitle:
				textView.setTypeface(FontLoader.getRegularTypeface());
				break;
			case Style.feedNormalTitleWhiteBold:
			case Style.feedNormalTitleBold:
				textView.setTypeface(FontLoader.getBoldTypeface());
				break;
			// The default covers feedSummary, feedBriefIntroduction and unknown strings.
			default:
				textView.setTypeface(FontLoader.getTypeface());
				break;
		}

		// Only these four styles get line spacing. Nothing resets it for other styles. For
		// example, feedNormalTitleWhiteBold gets white, its own size and bold, with spacing left
		// as it was.
		switch (style) {
			case Style.feedSmallTitleWhite:
			case Style.feedNormalTitleBold:
			case Style.feedSmallTitle:
			case Style.feedNormalTitle:
				// A multiplier of 1.0 makes the spacing purely additive: the common_dimen_2 value
				// is added to each line's height.
				textView.setLineSpacing(ResHelper.getDimen(DimenResIds.common_dimen_2), 1.0f);
				break;
		}


	}

	public static void applyBoldTitleStyle(@NonNull BoldTitleTextView boldTitleTextView, @Style String style) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "48758")) {
			ipChange.ipc$dispatch("48758", new Object[]{boldTitleTextView, style});
			return;
		}

		applyTextStyle(boldTitleTextView.getTitleView(), style);
	}

	public static void applyBoldTitleWithMoreBarStyle(@NonNull BoldTitleWithMoreBar boldTitleWithMoreBar, @Style String style) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "48757")) {
			ipChange.ipc$dispatch("48757", new Object[]{boldTitleWithMoreBar, style});
			return;
		}

		// Two levels of unwrapping happen here: the bar yields its bold title view, whose title
		// TextView is then styled by applyTextStyle.
		applyBoldTitleStyle(boldTitleWithMoreBar.getBoldTitleView(), style);
	}

	public FeedsTextStyle() {
	}
}
