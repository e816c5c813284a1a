package unnamed;

/** Event-bus event: a fragment that hides the floating ad was left (the enter event is ServiceEvent). */
public class ExitIgnoreFragmentEvent {
}
