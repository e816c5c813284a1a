package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.framework.ui.widget.IFollowView;

/**
 * Shows a follow state on a button: the follow text while the user does not follow, the other
 * text (and the selected state) while he does; the icon-only style shows no text.
 */
public class FollowViewProxy implements IFollowView {
    @NonNull
    private final DesignTokenButton mView;
    private ButtonStyle mButtonStyle = ButtonStyle.STYLE_DEFAULT;
    private boolean mFollow;
    private CharSequence mFollowText = "";
    private CharSequence mCancelFollowText = "";

    public FollowViewProxy(@NonNull DesignTokenButton view) {
        mView = view;
    }

    @Override
    public void setButtonStyle(ButtonStyle buttonStyle) {
        mButtonStyle = buttonStyle;
        refresh();
    }

    @Override
    public void setFollowState(boolean isFollow) {
        mFollow = isFollow;
        refresh();
    }

    @Override
    public void setTexts(@NonNull CharSequence follow, @NonNull CharSequence cancelFollow) {
        mFollowText = follow;
        mCancelFollowText = cancelFollow;
        refresh();
    }

    private void refresh() {
        mView.setSelected(mFollow);
        mView.getTextView().setText(mButtonStyle == ButtonStyle.STYLE_ICON_ONLY ? "" : mFollow ? mCancelFollowText : mFollowText);
    }
}
