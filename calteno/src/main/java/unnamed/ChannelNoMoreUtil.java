package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per channel, the server's last load-control flag and the no-more state of its last request, and builds the
 * response data of a channel article request.
 */
public class ChannelNoMoreUtil {

    public static final Map<Long, Integer> noMoreFlags = new HashMap<>();
    public static final Map<Long, Integer> noMoreStates = new HashMap<>();

    public static ArticleResponseData buildResponseData(ChannelArticleRequest request) {
        return new ArticleResponseData(request.getChannelId(), request.methodType, request.refreshType.isAuto());
    }

    public static synchronized void setNoMoreFlag(long channelId, int flag) {
        noMoreFlags.put(channelId, flag);
    }

    public static synchronized void setNoMoreState(long channelId, int state) {
        noMoreStates.put(channelId, state);
    }

    /** 0 for a channel that has had no answer yet. */
    public static synchronized int getNoMoreState(long channelId) {
        Integer state = noMoreStates.get(channelId);
        return state == null ? 0 : state;
    }
}
