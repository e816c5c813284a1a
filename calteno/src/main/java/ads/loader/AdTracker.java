package ads.loader;

/**
 * The report sender that an ad view or presenter holds; callers cast it to the sender they made
 * ({@code unnamed.ReportSender2}).
 */
public interface AdTracker {
}
