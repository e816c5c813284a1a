package unnamed;

/** Event-bus event: the phone number area code chosen for sign-in changed. */
public class AreaCodeChangedEvent {
}
