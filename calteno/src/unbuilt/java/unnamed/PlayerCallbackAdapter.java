package unnamed;

import player.audio.Releasable;

public class PlayerCallbackAdapter implements Releasable
{
    public final PlayerTarget target;

    public PlayerCallbackAdapter(PlayerTarget target)
    {
        this.target = target;
    }

    /**
     * Every volume change ends the ad on target.
     */
    @Override
    public void onVolumeChanged()
    {
        target.finishAd();
    }
}
