/*
 * Holds search request parameters mapped to JSON keys, with keyWord read from and written to
 * "content". Equality and hashing use only keyWord and query, so instances that differ in url,
 * itemId, pageNumber or type can still be equal.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchParams {

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "content")
    public String keyWord;

    @JSONField(name ="query")
    public String query;


    @JSONField(name = "item_id")
    public String itemId;

    public int pageNumber = 2;

    public int type;

    public SearchParams() {
    }

    public SearchParams(String keyWord) {
        this.keyWord = keyWord;

    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SearchParams other = (SearchParams) obj;
        //equals 时，以 content 和 query 为准

        if (TextUtils.equals(other.keyWord, keyWord) && TextUtils.equals(other.query, query)) {
            return true;
        }
        // Otherwise this falls back to Object identity.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal instances always get the
        // same hash.
        return Arrays.hashCode(new Object[]{keyWord, query});
    }
}
