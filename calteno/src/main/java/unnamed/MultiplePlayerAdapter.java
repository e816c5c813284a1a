/*
 * Implements IMultipleInstanceAdapter by handing every callback except getCurPlayerCount to a
 * static MultipleInstanceUtils method, passing itself as the first argument. The player count
 * comes from the provider given at construction. Each callback is tied to one util method here, so
 * changing a pairing changes what the caller of the interface gets.
 */
package unnamed;

import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;
import java.util.Map;

public final class MultiplePlayerAdapter implements IMultipleInstanceAdapter {
    /**
     * The count is read from this provider on every getCurPlayerCount call and is not cached.
     */
    public final DependentContextUtil.MultiplePlayerGetPlayerCountCallBack contextUtil;


    /**
     * A null provider is accepted here and only fails later, when getCurPlayerCount is called.
     */
    public MultiplePlayerAdapter(DependentContextUtil.MultiplePlayerGetPlayerCountCallBack playerCountProvider) {
        this.contextUtil = playerCountProvider;
    }

    @Override
    public final int getCurPlayerCount() {
        return this.contextUtil.getPlayerCount();
    }

    @Override
    public void onLastItemPlayer(AbstractMediaPlayer abstractMediaPlayer) {
        // The last item player is handed to onPlayCompleted, while cacheHomePlayerCore hands its
        // player to attachPlayer.
        MultipleInstanceUtils.onPlayCompleted(this, abstractMediaPlayer);
    }

    @Override
    public VideoViewImpl2 generateMultipleHomeItemPlayer(VideoSource result) {
        return MultipleInstanceUtils.obtainSourceInfo(this, result);
    }

    /**
     * Controllers for closing come from createPlayerParams, while the variant below uses
     * createSourceParams.
     */
    @Override
    public Map generateCloseMultiplePlayerControllers(IVideoEnv iVideoEnv, VideoViewImpl2 videoViewImpl2) {
        return MultipleInstanceUtils.createPlayerParams(this, iVideoEnv, videoViewImpl2);
    }


    @Override
    public Map generateMultiplePlayerControllers(IVideoEnv iVideoEnv, VideoViewImpl2 videoViewImpl2) {
        return MultipleInstanceUtils.createSourceParams(this, iVideoEnv, videoViewImpl2);
    }

    @Override
    public VideoViewImpl2 generateMultipleSubItemPlayer(VideoSource result) {
        return MultipleInstanceUtils.obtainPlayItem(this, result);
    }

    @Override
    public void cacheHomePlayerCore(AbstractMediaPlayer abstractMediaPlayer) {
        MultipleInstanceUtils.attachPlayer(this, abstractMediaPlayer);
    }

    /**
     * The current home view goes to attachVideoView, while the cached player core above goes to
     * attachPlayer.
     */
    @Override
    public void setCurHomePlayer(IVideoView iVideoView) {
        MultipleInstanceUtils.attachVideoView(this, iVideoView);
    }

    @Override
    public PlayerStateData.PlayStatus getHomePlayerPlayState() {
        return MultipleInstanceUtils.getPlayStatus(this);
    }


    /**
     * Uses raw List types. Ids are read through getPlaylist, and the three list callbacks below
     * hand their lists to setPlaylist, updatePlaylist and removePlaylistItems.
     */
    @Override
    public List getItemPlayerIds() {
        return MultipleInstanceUtils.getPlaylist(this);
    }

    @Override
    public void onAddPlayer(List players) {
        MultipleInstanceUtils.setPlaylist(this, players);
    }

    @Override
    public void onChangePlayerIndex(List players) {
        MultipleInstanceUtils.updatePlaylist(this, players);
    }

    @Override
    public void onRemovePlayer(List players) {
        MultipleInstanceUtils.removePlaylistItems(this, players);
    }
}
