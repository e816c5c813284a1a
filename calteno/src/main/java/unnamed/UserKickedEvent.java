package unnamed;

/** Event-bus event: the account was signed in elsewhere and this session was ended. */
public class UserKickedEvent {
}
