package unnamed;

import java.util.List;

/**
 * The account's unread messages, as the account service posts them on the EventBus
 * (AccountManager.requestUnreadMsg) for the home page's Mine tab red dot (HomeActivity.unReadMsgEvent).
 */
public class AccountEvent {
    private final List<TypedMessage> messages;

    public AccountEvent(List<TypedMessage> messages) {
        this.messages = messages;
    }

    public List<TypedMessage> getMessages() {
        return messages;
    }
}
