package unnamed;

/**
 * EventBus event asking the player to leave full screen for the portrait login page;
 * CLoginFunctionController goes back to full screen once the login succeeds.
 */
public class PortraitOrientationRequestEvent {
}
