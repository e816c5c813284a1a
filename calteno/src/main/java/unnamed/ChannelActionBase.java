package unnamed;

import android.content.Context;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.foundation.utils.event.IHandler;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

/**
 * The channel edit handler of a channel content: command 201 (the title bar's edit button, with
 * its context) asks the content for its channels (event 11) and opens the editor on them; the
 * editor reports back here as its observer, and its exit (event 202: the edited list and the
 * clicked channel id, -1 for none) goes to the content as event 278.
 */
public abstract class ChannelActionBase implements IHandler, IObserver {

    public final IObserver observer;

    public ChannelActionBase(IObserver observer) {
        this.observer = observer;
    }

    public abstract void openChannelEdit(Context context, List<ChannelItem> selectedChannelList);

    @Override
    public boolean processCommand(int command, RecyclableBundle input, RecyclableBundle output) {
        if (command != 201 || input == null) {
            return false;
        }
        RecyclableBundle query = RecyclableBundle.obtain();
        observer.handleEvent(11, query, null);
        List<ChannelItem> channels = query.getValue(EventKeys.CHANNEL_ITEM);
        query.recycle();
        openChannelEdit(input.getValue(EventKeys.KEY_CONTEXT), channels);
        return true;
    }

    @Override
    public boolean handleEvent(int event, RecyclableBundle input, RecyclableBundle output) {
        if (event != 202 || input == null) {
            return false;
        }
        RecyclableBundle edited = RecyclableBundle.obtain()
                .put(EventKeys.CHANNEL_LIST, input.getValue(EventKeys.KEY_CHANNEL_LIST))
                .put(EventKeys.CHANNEL_ID, input.getValueOrDefault(EventKeys.KEY_STAYING_TIME, -1L));
        observer.handleEvent(278, edited, output);
        edited.recycle();
        return true;
    }
}
