/*
 * Manages the error and helper captions shown under a TextInputLayout. Each caption is a TextView
 * built by setErrorEnabled or setHelperTextEnabled and placed in a FrameLayout caption area inside
 * an indicator row that the first addIndicator attaches to the layout. Caption states are 0 for
 * none, 1 for error and 2 for helper. showError, displayHelper and the clear methods pick
 * captionToShow and pass the change from captionDisplayed to updateCaptionViewsVisibility, which
 * either animates or switches at once. Each such change first cancels the running animation, whose
 * end listener then commits its target state, so the new change starts from a settled
 * captionDisplayed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorViewController {
    /**
     * Row attached to the layout by the first addIndicator; it is null until then, which makes
     * removeIndicator a no-op.
     */
    public LinearLayout indicatorArea;
    /**
     * Counts views currently added through addIndicator; when removal brings it to 0, the row is
     * set GONE.
     */
    public int indicatorsAdded;
    /**
     * Holds the error and helper views stacked in one frame, so both occupy the same spot and
     * visibility decides which one shows.
     */
    public FrameLayout captionArea;
    @Nullable
    public Animator captionAnimator;
    /**
     * Caption state on screen (0 none, 1 error, 2 helper); it changes only when a switch
     * completes, either instantly or at the animation's end.
     */
    public int captionDisplayed;
    public int captionToShow;
    @Nullable
    public CharSequence errorText;
    public boolean errorEnabled;
    @Nullable
    public TextView errorView;
    @Nullable
    public CharSequence errorViewContentDescription;
    /**
     * Appearance, colours and description are kept even while errorView is null and are applied
     * when setErrorEnabled(true) creates the view; the helper fields work the same way.
     */
    public int errorTextAppearance;
    @Nullable
    public ColorStateList errorViewTextColor;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    @Nullable
    public TextView helperTextView;
    public int helperTextTextAppearance;
    @Nullable
    public ColorStateList helperTextViewTextColor;
    public Typeface typeface;
    public final Context context;
    @NonNull
    public final TextInputLayout textInputView;
    public final float captionTranslationYPx;

    public IndicatorViewController(@NonNull TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputView = textInputLayout;
        this.captionTranslationYPx = (float) this.context.getResources().getDimensionPixelSize(Dimens.design_textinput_caption_translate_y);
    }

    /**
     * These static accessors let the anonymous listener in updateCaptionViewsVisibility update the
     * controller; each returns the value it stores.
     */
    public static int setCaptionDisplayed(IndicatorViewController controller, int captionDisplayed) {
        controller.captionDisplayed = captionDisplayed;
        return captionDisplayed;
    }

    public static Animator setCaptionAnimator(IndicatorViewController controller, Animator animator) {
        controller.captionAnimator = animator;
        return animator;
    }

    public static TextView getErrorView(IndicatorViewController controller) {
        return controller.errorView;
    }

    public boolean isHelperTextEnabled() {
        return this.helperTextEnabled;
    }

    /**
     * Caption indices are removed from captionArea and others from the row; the count drops either
     * way and the row goes GONE at 0, while captionArea stays visible.
     */
    public void removeIndicator(TextView indicator, int index) {
        if (this.indicatorArea == null) {
            return;
        }
        FrameLayout captionArea;
        if (isCaptionView(index) && (captionArea = this.captionArea) != null) {
            captionArea.removeView(indicator);
        } else {
            this.indicatorArea.removeView(indicator);
        }
        this.indicatorsAdded--;
        setViewGroupGoneIfEmpty(this.indicatorArea, this.indicatorsAdded);
    }

    /**
     * Switches immediately, without animation. The leaving view becomes INVISIBLE and keeps
     * its space, and leaving the error state also clears the error text.
     */
    public final void setCaptionViewVisibilities(int fromCaption, int toCaption) {
        if (fromCaption == toCaption) {
            return;
        }
        if (toCaption != 0) {
            TextView toView = getCaptionViewFromDisplayState(toCaption);
            if (toView != null) {
                toView.setVisibility(View.VISIBLE);
                // A view faded out earlier keeps alpha 0, so an instant show must put alpha back
                // to 1.
                toView.setAlpha(1.0f);
            }
        }
        if (fromCaption != 0) {
            TextView fromView = getCaptionViewFromDisplayState(fromCaption);
            if (fromView != null) {
                fromView.setVisibility(View.INVISIBLE);
                if (fromCaption == 1) {
                    fromView.setText((CharSequence) null);
                }
            }
        }
        this.captionDisplayed = toCaption;
    }

    public void setErrorContentDescription(@Nullable CharSequence charSequence) {
        this.errorViewContentDescription = charSequence;
        TextView textView = this.errorView;
        if (textView != null) {
            textView.setContentDescription(charSequence);
        }
    }

    /**
     * No-op when unchanged. Enabling builds a fresh errorView, applies the stored typeface,
     * appearance, colour and description, and adds it hidden as indicator 0 for showError to
     * reveal. Disabling clears the error, removes and drops the view, and refreshes the layout.
     */
    public void setErrorEnabled(boolean enabled) {
        if (this.errorEnabled == enabled) {
            return;
        }
        cancelCaptionAnimator();
        if (enabled) {
            this.errorView = new AppCompatTextView(this.context);
            this.errorView.setId(Ids.textinput_error);
            if (Build.VERSION.SDK_INT >= 17) {
                this.errorView.setTextAlignment(5);
            }
            if (this.typeface != null) {
                this.errorView.setTypeface(this.typeface);
            }
            // Appearance goes on before the colour, so a stored colour list overrides the text
            // colour that the style sets.
            setErrorTextAppearance(this.errorTextAppearance);
            setErrorViewTextColor(this.errorViewTextColor);
            setErrorContentDescription(this.errorViewContentDescription);
            // INVISIBLE rather than GONE keeps the view's space; the switching code only toggles
            // between VISIBLE and INVISIBLE.
            this.errorView.setVisibility(View.INVISIBLE);
            ViewCompat.setAccessibilityLiveRegion(this.errorView, 1);
            addIndicator(this.errorView, 0);
        } else {
            // Clears while errorView still exists, since clearErrorText and the caption switch
            // read it; removal and nulling come after.
            clearErrorText();
            removeIndicator(this.errorView, 0);
            this.errorView = null;
            this.textInputView.updateEditTextBackground();
            this.textInputView.updateTextInputBoxState();
        }
        // The flag is written last, so during clearErrorText above the error still counts as
        // enabled and its view can get a fade-out animator.
        this.errorEnabled = enabled;
    }

    public void setErrorTextAppearance(@StyleRes int resId) {
        this.errorTextAppearance = resId;
        TextView textView = this.errorView;
        if (textView != null) {
            this.textInputView.setTextAppearanceCompatWithErrorFallback(textView, resId);
        }
    }

    public void setErrorViewTextColor(@Nullable ColorStateList colorStateList) {
        this.errorViewTextColor = colorStateList;
        TextView textView = this.errorView;
        // A null list is stored but not applied, so the view keeps its current colours.
        if (textView != null && colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    public void setHelperTextAppearance(@StyleRes int resId) {
        this.helperTextTextAppearance = resId;
        TextView textView = this.helperTextView;
        if (textView != null) {
            TextViewCompat.setTextAppearance(textView, resId);
        }
    }

    /**
     * Same flow as setErrorEnabled for the helper view, added as indicator 1; clearHelperText,
     * unlike clearErrorText, leaves helperText stored.
     */
    public void setHelperTextEnabled(boolean enabled) {
        if (this.helperTextEnabled == enabled) {
            return;
        }
        cancelCaptionAnimator();
        if (enabled) {
            this.helperTextView = new AppCompatTextView(this.context);
            this.helperTextView.setId(Ids.textinput_helper_text);
            if (Build.VERSION.SDK_INT >= 17) {
                this.helperTextView.setTextAlignment(5);
            }
            if (this.typeface != null) {
                this.helperTextView.setTypeface(this.typeface);
            }
            this.helperTextView.setVisibility(View.INVISIBLE);
            ViewCompat.setAccessibilityLiveRegion(this.helperTextView, 1);
            setHelperTextAppearance(this.helperTextTextAppearance);
            setHelperTextViewTextColor(this.helperTextViewTextColor);
            addIndicator(this.helperTextView, 1);
        } else {
            clearHelperText();
            removeIndicator(this.helperTextView, 1);
            this.helperTextView = null;
            this.textInputView.updateEditTextBackground();
            this.textInputView.updateTextInputBoxState();
        }
        this.helperTextEnabled = enabled;
    }

    public void setHelperTextViewTextColor(@Nullable ColorStateList colorStateList) {
        this.helperTextViewTextColor = colorStateList;
        TextView textView = this.helperTextView;
        if (textView != null && colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    public final void setTextViewTypeface(@Nullable TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public void setTypefaces(Typeface typeface) {
        if (typeface != this.typeface) {
            this.typeface = typeface;
            setTextViewTypeface(this.errorView, typeface);
            setTextViewTypeface(this.helperTextView, typeface);
        }
    }

    public final void setViewGroupGoneIfEmpty(@NonNull ViewGroup viewGroup, int count) {
        if (count == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Animates only when the layout has been laid out and is enabled and something changes: a
     * different target state, no caption view, or new text. For example, calling showError again
     * with the text already shown returns false.
     */
    public final boolean shouldAnimateCaptionView(@Nullable TextView captionView, @Nullable CharSequence captionText) {
        return ViewCompat.isLaidOut(this.textInputView) && this.textInputView.isEnabled()
                && (this.captionToShow != this.captionDisplayed || captionView == null || !TextUtils.equals(captionView.getText(), captionText));
    }

    /**
     * errorView must exist, so setErrorEnabled(true) comes first; the text is set before the
     * switch so that the fade-in shows the new message.
     */
    public void showError(CharSequence charSequence) {
        cancelCaptionAnimator();
        this.errorText = charSequence;
        this.errorView.setText(charSequence);
        // If the error is already on screen, captionToShow is kept, and the switch below is a
        // no-op when it equals captionDisplayed.
        if (this.captionDisplayed != 1) {
            this.captionToShow = 1;
        }
        updateCaptionViewsVisibility(this.captionDisplayed, this.captionToShow, shouldAnimateCaptionView(this.errorView, charSequence));
    }

    public void displayHelper(CharSequence charSequence) {
        cancelCaptionAnimator();
        this.helperText = charSequence;
        this.helperTextView.setText(charSequence);
        // Nothing here checks for a displayed error, so a shown error is replaced by the helper.
        if (this.captionDisplayed != 2) {
            this.captionToShow = 2;
        }
        updateCaptionViewsVisibility(this.captionDisplayed, this.captionToShow, shouldAnimateCaptionView(this.helperTextView, charSequence));
    }

    public final void updateCaptionViewsVisibility(int fromCaption, int toCaption, boolean animate) {
        if (fromCaption == toCaption) {
            return;
        }
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.captionAnimator = animatorSet;
            ArrayList<Animator> animators = new ArrayList<>();
            // Only captions involved in the switch get animators. For example, from error to
            // helper (1 to 2), the helper fades in and slides down from captionTranslationYPx
            // above, while the error only fades out.
            createCaptionAnimators(animators, this.helperTextEnabled, this.helperTextView, 2, fromCaption, toCaption);
            createCaptionAnimators(animators, this.errorEnabled, this.errorView, 1, fromCaption, toCaption);
            AnimatorSetHelper.playTogetherAligned(animatorSet, animators);
            // Views are resolved now and captured, so the listener acts on these even if the
            // fields change later.
            final TextView fromView = getCaptionViewFromDisplayState(fromCaption);
            final TextView toView = getCaptionViewFromDisplayState(toCaption);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                // The end callback runs on normal end and on cancel, committing the target state;
                // resetting translation and alpha settles the arriving view even when the
                // animation is cut short.
                @Override
                public void onAnimationEnd(Animator animator) {
                    IndicatorViewController.setCaptionDisplayed(IndicatorViewController.this, toCaption);
                    IndicatorViewController.setCaptionAnimator(IndicatorViewController.this, null);
                    if (fromView != null) {
                        fromView.setVisibility(View.INVISIBLE);
                        // The text is cleared through the current errorView field, which may
                        // already be null if the error caption was disabled.
                        if (fromCaption == 1 && IndicatorViewController.getErrorView(IndicatorViewController.this) != null) {
                            IndicatorViewController.getErrorView(IndicatorViewController.this).setText((CharSequence) null);
                        }
                    }
                    if (toView != null) {
                        toView.setTranslationY(0.0f);
                        toView.setAlpha(1.0f);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (toView != null) {
                        // The view was INVISIBLE; showing it at the start lets the fade-in be
                        // seen.
                        toView.setVisibility(View.VISIBLE);
                    }
                }
            });
            animatorSet.start();
        } else {
            setCaptionViewVisibilities(fromCaption, toCaption);
        }
        // The layout refresh runs immediately, not at the animation's end.
        this.textInputView.updateEditTextBackground();
        this.textInputView.updateLabelState(animate);
        this.textInputView.updateTextInputBoxState();
    }

    public void addIndicator(TextView indicator, int index) {
        // The first call builds the row with the caption area as a zero-width child of weight 1,
        // so captions take the width left after other indicators, which wrap their content.
        if (this.indicatorArea == null && this.captionArea == null) {
            this.indicatorArea = new LinearLayout(this.context);
            this.indicatorArea.setOrientation(0);
            this.textInputView.addView(this.indicatorArea, -1, -2);
            this.captionArea = new FrameLayout(this.context);
            this.indicatorArea.addView(this.captionArea, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Padding copies the EditText's, so it is matched here only if an EditText is already
            // present.
            if (this.textInputView.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }
        if (isCaptionView(index)) {
            // Adding a caption shows the caption area again; removeIndicator never hides it.
            this.captionArea.setVisibility(View.VISIBLE);
            this.captionArea.addView(indicator);
        } else {
            this.indicatorArea.addView(indicator, new LinearLayout.LayoutParams(-2, -2));
        }
        this.indicatorArea.setVisibility(View.VISIBLE);
        this.indicatorsAdded++;
    }

    public void adjustIndicatorPadding() {
        // At a large font scale the row takes fixed paddings from resources; otherwise start and
        // end copy the EditText's paddings and top uses the default helper padding. Bottom is
        // always 0.
        if (canAdjustIndicatorPadding()) {
            EditText editText = this.textInputView.getEditText();
            boolean isFontScaleLarge = FontScaleUtils.isLargeFontScale(this.context);
            LinearLayout linearLayout = this.indicatorArea;
            int paddingHorizontalRes = Dimens.material_helper_text_font_1_3_padding_horizontal;
            ViewCompat.setPaddingRelative(linearLayout,
                    getIndicatorPadding(isFontScaleLarge, paddingHorizontalRes, ViewCompat.getPaddingStart(editText)),
                    getIndicatorPadding(isFontScaleLarge, Dimens.material_helper_text_font_1_3_padding_top,
                    this.context.getResources().getDimensionPixelSize(Dimens.material_helper_text_default_padding_top)),
                    getIndicatorPadding(isFontScaleLarge, paddingHorizontalRes, ViewCompat.getPaddingEnd(editText)), 0);
        }
    }

    public final boolean canAdjustIndicatorPadding() {
        return this.indicatorArea != null && this.textInputView.getEditText() != null;
    }

    public void cancelCaptionAnimator() {
        Animator animator = this.captionAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void createCaptionAnimators(@NonNull List<Animator> list, boolean captionEnabled, @Nullable TextView captionView, int captionState, int hiddenState, int shownState) {
        // Nothing is added for a missing or disabled caption, or for one not involved in the
        // switch. The arriving caption gets a fade-in and a slide, the leaving one only a
        // fade-out. The last two parameters receive the from and to states.
        if (captionView != null && captionEnabled && (captionState == shownState || captionState == hiddenState)) {
            list.add(createCaptionOpacityAnimator(captionView, shownState == captionState));
            if (shownState == captionState) {
                list.add(createCaptionTranslationYAnimator(captionView));
            }
        }
    }

    public final ObjectAnimator createCaptionOpacityAnimator(TextView textView, boolean display) {
        float alpha = display ? 1.0f : 0.0f;
        // A single target value makes the 167 ms fade start from the view's current alpha.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.ALPHA, new float[]{alpha});
        ofFloat.setDuration(167);
        ofFloat.setInterpolator(MotionInterpolators.FADE_INTERPOLATOR);
        return ofFloat;
    }

    public final ObjectAnimator createCaptionTranslationYAnimator(TextView textView) {
        // Slides from captionTranslationYPx above its place down to 0 over 217 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, new float[]{-this.captionTranslationYPx, 0.0f});
        ofFloat.setDuration(217);
        ofFloat.setInterpolator(MotionInterpolators.SLIDE_INTERPOLATOR);
        return ofFloat;
    }

    public boolean isErrorShowing() {
        // Uses captionToShow, so this is true as soon as an error is requested, before its
        // animation ends; isHelperTextDisplayed uses captionDisplayed instead.
        return isErrorShownInState(this.captionToShow);
    }

    @Nullable
    public final TextView getCaptionViewFromDisplayState(int captionState) {
        // State 1 maps to errorView, 2 to helperTextView, and anything else, including 0, to null.
        if (captionState != 1) {
            if (captionState != 2) {
                return null;
            }
            return this.helperTextView;
        }
        return this.errorView;
    }

    @Nullable
    public CharSequence getErrorContentDescription() {
        return this.errorViewContentDescription;
    }

    @Nullable
    public CharSequence getErrorText() {
        return this.errorText;
    }

    @ColorInt
    public int getErrorCurrentTextColor() {
        TextView textView = this.errorView;
        return textView != null ? textView.getCurrentTextColor() : -1;
    }

    @Nullable
    public ColorStateList getErrorTextColors() {
        TextView textView = this.errorView;
        return textView != null ? textView.getTextColors() : null;
    }

    public CharSequence getHelperText() {
        return this.helperText;
    }

    @ColorInt
    public int getHelperTextCurrentTextColor() {
        TextView textView = this.helperTextView;
        return textView != null ? textView.getCurrentTextColor() : -1;
    }

    public final int getIndicatorPadding(boolean isFontScaleLarge, @DimenRes int largeFontPaddingRes, int defaultPadding) {
        return isFontScaleLarge ? this.context.getResources().getDimensionPixelSize(largeFontPaddingRes) : defaultPadding;
    }

    public boolean isHelperTextDisplayed() {
        return isHelperTextShownInState(this.captionDisplayed);
    }

    public void clearErrorText() {
        // The text is dropped at once, but captions move only if the error is on screen: to the
        // helper when it is enabled with non-empty text, else to none. errorView's own text is
        // cleared only when the switch away from the error runs.
        this.errorText = null;
        cancelCaptionAnimator();
        if (this.captionDisplayed == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.captionToShow = 2;
            } else {
                this.captionToShow = 0;
            }
        }
        updateCaptionViewsVisibility(this.captionDisplayed, this.captionToShow, shouldAnimateCaptionView(this.errorView, null));
    }

    public void clearHelperText() {
        // Keeps helperText, so a later clearErrorText can still fall back to the helper.
        cancelCaptionAnimator();
        if (this.captionDisplayed == 2) {
            this.captionToShow = 0;
        }
        updateCaptionViewsVisibility(this.captionDisplayed, this.captionToShow, shouldAnimateCaptionView(this.helperTextView, null));
    }

    public final boolean isErrorShownInState(int captionState) {
        // A state shows an error only with a view and non-empty text; for example, state 1 with
        // errorText null gives false.
        return captionState == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }

    public final boolean isHelperTextShownInState(int captionState) {
        return captionState == 2 && this.helperTextView != null && !TextUtils.isEmpty(this.helperText);
    }

    public boolean isErrorEnabled() {
        return this.errorEnabled;
    }

    // Error (0) and helper (1) indicators share the caption area.
    public boolean isCaptionView(int index) {
        return index == 0 || index == 1;
    }
}
