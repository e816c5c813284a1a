package unnamed;

/** Posted on the event bus when another app is brought up over this one; playing videos pause on it. */
public class ThirdPartPullUpEvent {
}
