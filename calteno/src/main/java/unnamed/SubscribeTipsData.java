package unnamed;

import java.util.List;

/**
 * 订阅 tips 数据: the profile image urls of the authors just followed, shown by the subscribe tips
 * view; timestamp is the card's channel stamp.
 */
public class SubscribeTipsData extends Holder<List<String>> {

    public SubscribeTipsData(List<String> urls) {
        super(urls);
    }
}
