package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PlaybackSettings {

    /**
     * Whether to Mute playing sound.
     */
    @SerializedName("mute_play")
    public boolean mutePlay = true;

    /**
     * Whether to Show Mute toggle.
     */
    @SerializedName("show_sound_switch_btn")
    public boolean showSoundSwitchBtn = true;

}
