package unnamed;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/** The player of recorded and live audio by url, on the Aliyun player. */
public class RegularAudioPlayer extends AbstractAliyunAudioPlayer<AliPlayer> {
    public String url;
    public long currentPosition;

    @Override
    public void initPlayer() {
        super.initPlayer();
        if (player != null) {
            player.setOnInfoListener(info -> {
                if (info.getCode() == InfoCode.CurrentPosition) {
                    currentPosition = info.getExtraValue();
                }
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public AliPlayer createPlayer(Context context) {
        return AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public String getSource() {
        return url;
    }

    @Override
    public void setDataSource(String path) {
        if (player != null) {
            url = path;
            currentPosition = 0;
            UrlSource source = new UrlSource();
            source.setUri(path);
            player.setDataSource(source);
        }
    }
}
