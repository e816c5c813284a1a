package unnamed;

/** Event-bus event: a sign-in succeeded. */
public class LoginSuccessEvent {
}
