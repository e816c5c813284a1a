package unnamed;

/**
 * The base of the we-media services (VoteApi, VideoProviderManagerImpl, WeMediaDataService): it gives the services'
 * login, logout and unregister hooks (ISTService), which none of them overrides and nothing in the program calls.
 */
public class BaseWeMediaService {

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void onUnregister() {
    }
}
