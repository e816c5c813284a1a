/*
 * Gson fills the list from the JSON "articles" key, and the single getter returns that list as is.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleListResponse {

    @SerializedName("articles")
    private List<FeedsGroup> articles;

    public List<FeedsGroup> getArticles() {
        return articles;
    }
}
