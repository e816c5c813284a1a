package unnamed;

import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.foundation.utils.event.IHandler;

/**
 * The first handler of a channel content's command chain. Its callers only create it on their
 * content; no file tells of a command it takes, so it passes every command on.
 */
public class ChannelBaseHandler implements IHandler {

    public final IChannelContentCallback content;

    public ChannelBaseHandler(IChannelContentCallback content) {
        this.content = content;
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle input, RecyclableBundle output) {
        return false;
    }
}
