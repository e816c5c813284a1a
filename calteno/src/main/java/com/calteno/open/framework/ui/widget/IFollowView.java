package com.calteno.open.framework.ui.widget;

import androidx.annotation.NonNull;

/**
 * A follow button: its look, whether the user follows, and the two texts it shows.
 */
public interface IFollowView {

    enum ButtonStyle {
        /** text on the button */
        STYLE_DEFAULT,
        /** the button's icon without text */
        STYLE_ICON_ONLY
    }

    void setButtonStyle(ButtonStyle buttonStyle);

    void setFollowState(boolean isFollow);

    void setTexts(@NonNull CharSequence follow, @NonNull CharSequence cancelFollow);
}
