package unnamed;

/** Event-bus event: the user left a sign-in without signing in. */
public class LoginCancelEvent {
}
