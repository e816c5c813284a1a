package unnamed;

/** An article's extracted content as ArticleRequests.fetchArticleContent parses it from the response data. */
public class ArticleContent {
}
