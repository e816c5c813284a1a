package unnamed;

/**
 * The base of the we-media services (VoteApi, VideoProviderManagerImpl); its subclasses call none
 * of its members.
 */
public class BaseWeMediaService {
}
