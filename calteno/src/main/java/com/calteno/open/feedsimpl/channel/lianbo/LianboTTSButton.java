/*
 * A TTS button for these cards that inflates its own layout into BaseTTSButton and configures the
 * base class's playing animation and paused icon. Both shorter constructors chain to the
 * three-argument one, with null attrs and style 0, so every instance runs the same setup.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.ui.card.generalcard.BaseTTSButton;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ColorResources5;
import unnamed.DrawableResourceIds2;
import unnamed.FontLoader;
import unnamed.LayoutRes7;
import unnamed.ViewIds9;

public class LianboTTSButton extends BaseTTSButton {
    public LianboTTSButton(@NonNull Context context) {
        this(context, null);
    }

    public LianboTTSButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LianboTTSButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated unattached and then added once below; -2 is WRAP_CONTENT width
        // and -1 is MATCH_PARENT height.
        ViewGroup root = (ViewGroup) LayoutInflater.from((context))
                .inflate(LayoutRes7.lianbo_tts_button, this, false);
        // While playing, the Lottie view runs "live_status.json" tinted with the primary colour.
        setLottieView((ThemeLottieView) root.findViewById(ViewIds9.lt_play_state), "live_status.json", ColorResources5.common_primary1_color);
        setPausedDrawable(DrawableResourceIds2.icon_c_podcast_fill);
        TextView tvTts = root.findViewById(ViewIds9.tv_tts);
        tvTts.setTypeface(FontLoader.getTypeface());
        addView(root, -2, -1);
    }
}
