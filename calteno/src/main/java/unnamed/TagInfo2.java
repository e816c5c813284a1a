package unnamed;

/**
 * How a search was started: the term type, the word type and the source of the words, sent with
 * the search.
 */
public class TagInfo2 {
    public String termType;
    public int wordType;
    public String wordsSource;

    public TagInfo2(String termType, int wordType) {
        this(termType, wordType, "");
    }

    public TagInfo2(String termType, int wordType, String wordsSource) {
        this.termType = termType;
        this.wordType = wordType;
        this.wordsSource = wordsSource;
    }

    public String getTermType() {
        return termType;
    }

    public int getWordType() {
        return wordType;
    }

    public String getWordsSource() {
        return wordsSource;
    }
}
