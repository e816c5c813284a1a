package unnamed;

import player.audio.Releasable;

public class PlayerCallbackAdapter implements Releasable
{
    public final SplashAdPresenter target;

    public PlayerCallbackAdapter(SplashAdPresenter target)
    {
        this.target = target;
    }

    /**
     * The player's end (its completion listener) tears the ad down on target; the close event
     * comes from the controller's onCompleted.
     */
    @Override
    public void onVolumeChanged()
    {
        target.stop();
    }
}
