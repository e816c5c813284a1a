/*
 * Shows a two-button consent dialog whose body text carries two tappable links, each opening
 * PrivacyWebActivity with a URL read from app metadata. showAgreementDialog builds a
 * CommonDialogFragment, which calls bindDialogViews to style the views and fill in text.
 * bindDialogViews calls setupAgreementText, which wraps each link title in a span from
 * createAgreementSpan. The spans share the stored context for launching the web page, and
 * confirming records the grant through SplashPrefs before the caller's listener runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.privacy.PrivacyWebActivity;

public class PrivacyAgreementDialog {
    /**
     * Static hook checked at the top of each method and callback: when
     * AndroidInstantRuntime.support reports it active for that call's key, the arguments go to
     * ipc$dispatch and the local body does not run.
     */
    private static transient IpChange $ipChange;
    public Context context;

    public PrivacyAgreementDialog(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Static accessor the anonymous span uses to reach the outer instance's context at click time,
     * so a later change to the public field is seen.
     */
    public static Context getContext(PrivacyAgreementDialog dialog) {
        return dialog.context;
    }

    private void bindDialogViews(DialogViewHolder holder) {
        if (AndroidInstantRuntime.support($ipChange, "1327")) {
            $ipChange.ipc$dispatch("1327", new Object[]{this, holder});
            return;
        }
        // Each view lookup is null-checked, so a layout without one of these ids just skips that
        // styling; the chained holder setters at the end run either way.
        TextView tvTitle = (TextView) holder.findView(DialogViewIds.tv_title);
        if (tvTitle != null) {
            tvTitle.setTypeface(FontLoader.getBoldTypeface());
        }
        TextView tvContent = (TextView) holder.findView(DialogViewIds.tv_content);
        if (tvContent != null) {
            TextViewCompat.setLineHeight(tvContent, ResHelper.dpToPxInt(20.0f));
            setupAgreementText(tvContent);
            tvContent.setTypeface(FontLoader.getTypeface());
        }
        Button button = (Button) holder.findView(DialogViewIds.btn_left);
        if (button != null) {
            button.setTypeface(FontLoader.getTypeface());
        }
        Button button2 = (Button) holder.findView(DialogViewIds.btn_right);
        if (button2 != null) {
            button2.setTypeface(FontLoader.getBoldTypeface());
        }
        // Visibility 8 is View.GONE, hiding the header image so only title, content and buttons
        // show; the left button gets the muted level-3 color and the right the same primary color
        // the links use.
        holder.setVisibility(DialogViewIds.iv_head_image, 8).setTextRes(DialogViewIds.tv_title, StringResources10.agreement_dialog_title).setTextRes(DialogViewIds.btn_left, StringResources10.agreement_dialog_btn_negative).setTextColor2(DialogViewIds.btn_left, ResHelper.getColor(ColorRes5.common_level3_color)).setTextRes(DialogViewIds.btn_right, StringResources10.agreement_dialog_btn_positive).setTextColor2(DialogViewIds.btn_right, ResHelper.getColor(ColorRes5.common_primary1_color));
    }

    public final ClickableSpan createAgreementSpan(final String title, final String url) {
        if (AndroidInstantRuntime.support($ipChange, "1139")) {
            return (ClickableSpan) $ipChange.ipc$dispatch("1139", new Object[]{this, title, url});
        }
        return new ClickableSpan() {
            private static transient IpChange $ipChange;

            @Override // android.text.style.ClickableSpan
            public void onClick(View widget) {
                if (AndroidInstantRuntime.support($ipChange, "1020")) {
                    $ipChange.ipc$dispatch("1020", new Object[]{this, widget});
                } else if (PrivacyAgreementDialog.getContext(PrivacyAgreementDialog.this) != null) {
                    Intent intent = new Intent(PrivacyAgreementDialog.getContext(PrivacyAgreementDialog.this), PrivacyWebActivity.class);
                    intent.putExtra("url", url);
                    PrivacyAgreementDialog.getContext(PrivacyAgreementDialog.this).startActivity(intent);
                }
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(TextPaint ds) {
                if (AndroidInstantRuntime.support($ipChange, "1070")) {
                    $ipChange.ipc$dispatch("1070", new Object[]{this, ds});
                    return;
                }
                // super applies the default link color and underline first; the two lines after it
                // override both, so reversing the order would bring the underline back.
                super.updateDrawState(ds);
                ds.setColor(ResHelper.getColor(ColorRes5.common_primary1_color));
                ds.setUnderlineText(false);
            }
        };
    }

    public final void setupAgreementText(TextView textView) {
        if (AndroidInstantRuntime.support($ipChange, "1288")) {
            $ipChange.ipc$dispatch("1288", new Object[]{this, textView});
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String userAgreement = ResHelper.getString3(StringResources10.user_agreement);
        String privacyAgreement = ResHelper.getString3(StringResources10.privacy_agreement);
        String content = ResHelper.getFormattedString(StringResources10.agreement_dialog_content, userAgreement, privacyAgreement);
        spannableStringBuilder.append((CharSequence) content);
        // indexOf takes the first occurrence of each title in the formatted text; if a title is
        // absent it returns -1 and setSpan rejects the negative start with an exception. For
        // example, a 4-character title found at index 10 gets a span from 10 to 14.
        int start1 = content.indexOf(userAgreement);
        int end1 = start1 + userAgreement.length();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge does
        // not become part of the link.
        spannableStringBuilder.setSpan(createAgreementSpan(userAgreement, AppUtils.getMetaData(AppContextHolder3.getAppContext(), "com.calteno.open.account.userAgreement")), start1, end1, 33);
        int start2 = content.indexOf(privacyAgreement);
        int end2 = start2 + privacyAgreement.length();
        spannableStringBuilder.setSpan(createAgreementSpan(privacyAgreement, AppUtils.getMetaData(AppContextHolder3.getAppContext(), "com.calteno.open.account.privacyAgreement")), start2, end2, 33);
        // LinkMovementMethod routes taps to the ClickableSpan objects; without it the links render
        // but do not respond. Highlight color 0 makes the pressed-link highlight transparent.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
        textView.setText(spannableStringBuilder);
    }

    public void showAgreementDialog(@NonNull FragmentManager fragmentManager, final View.OnClickListener cancelListener, final View.OnClickListener confirmListener) {
        if (AndroidInstantRuntime.support($ipChange, "1527")) {
            $ipChange.ipc$dispatch("1527", new Object[]{this, fragmentManager, cancelListener, confirmListener});
            return;
        }
        // A dialog already shown under the same tag is removed synchronously first, so a second
        // call replaces the dialog rather than stacking another copy.
        Fragment existingFragment = fragmentManager.findFragmentByTag("tag_agreement_dialog");
        if (existingFragment != null) {
            fragmentManager.beginTransaction().remove(existingFragment).commitNowAllowingStateLoss();
        }
        // Outside taps are ignored here and setCancelable(false) below also blocks the back key,
        // so the dialog closes only through the two registered buttons.
        CommonDialogFragment dialogFragment = new CommonDialogFragment.Builder(fragmentManager).setLayoutRes(DialogLayoutIds.layout_image_title_content_two_button_dialog).setDimAmount(0.4f).setCancelableOutside(false).setTag("tag_agreement_dialog").setOnBindViewListener(holder -> bindDialogViews(holder)).setOnViewClickListener((holder, view, dialog) -> {
            if (AndroidInstantRuntime.support($ipChange, "1394")) {
                $ipChange.ipc$dispatch("1394", new Object[]{cancelListener, confirmListener, holder, view, dialog});
                return;
            }
            int id = view.getId();
            if (DialogViewIds.btn_left == id) {
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                // Cancel calls the listener before dismissing; confirm dismisses first and then
                // saves the grant, so confirmListener already sees consent recorded.
                dialog.dismiss();
            } else if (DialogViewIds.btn_right == id) {
                dialog.dismiss();
                SplashPrefs.saveAgreementGranted(AppContextHolder3.getAppContext());
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
            }
        }, DialogViewIds.btn_left, DialogViewIds.btn_right).build();
        dialogFragment.setCancelable(false);
        dialogFragment.show();
    }
}
