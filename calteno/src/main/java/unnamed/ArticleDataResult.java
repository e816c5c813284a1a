package unnamed;

/**
 * What INewsRepository.readChannelData hands its DataCallback for a channel's stored articles; no caller reads a
 * member of it yet.
 */
public class ArticleDataResult {
}
