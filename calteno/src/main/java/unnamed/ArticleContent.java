package unnamed;

/**
 * An article's extracted content as ArticleRequests.fetchArticleContent parses it from the response data: its title
 * and its plain text, paragraphs on lines of their own.
 */
public class ArticleContent {
    public String title;
    public String content;
}
