/*
 * Abstract response listener that stores a public int position, which getPosition returns
 * unchanged.
 */
package unnamed;

import com.calteno.open.feeds.model.base.network.response.ResponseListener;

public abstract class PositionedResponseListener implements ResponseListener {
    public int position;

    public int getPosition() {
        return position;
    }
}
