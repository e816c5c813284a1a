package unnamed;

/** Event-bus event: the refresh token expired and the user must sign in again. */
public class RefreshTokenExpiredEvent {
}
