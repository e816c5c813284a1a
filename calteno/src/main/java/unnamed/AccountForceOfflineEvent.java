package unnamed;

/** Event-bus event: the server took the account offline. */
public class AccountForceOfflineEvent {
}
