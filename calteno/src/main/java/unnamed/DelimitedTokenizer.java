/*
 * Splits text into tokens at any character in delimiters, scanning lazily. reset places the cursor
 * and captures the first token. Each nextToken then skips the one delimiter at tokenEnd and reads
 * up to the next delimiter. Adjacent delimiters produce empty tokens: for "a,,b" the tokens are
 * "a", "", "b", then null with finished set.
 */
package unnamed;

public class DelimitedTokenizer {
    public String text;
    public String delimiters;
    public String token;
    public int tokenStart;
    public int tokenEnd;
    public boolean finished;

    public DelimitedTokenizer(String text, String delimiters) {
        this.text = text;
        this.delimiters = delimiters;
        reset(0);
    }

    public String getToken() {
        return token;
    }

    public int getTokenEnd() {
        return tokenEnd;
    }

    public int getTokenStart() {
        return tokenStart;
    }

    public boolean hasMoreTokens() {
        return this.tokenEnd < this.text.length();
    }

    public boolean isFinished() {
        return finished;
    }

    public String nextToken() {
        if (hasMoreTokens()) {
            // The +1 steps over the single delimiter that ended the previous token.
            this.tokenStart = this.tokenEnd + 1;
            this.tokenEnd = findDelimiter(this.tokenStart);
            this.token = this.text.substring(this.tokenStart, this.tokenEnd);
        } else {
            // Past the end, the tokenizer returns null and stays finished until reset is called.
            this.tokenStart = this.tokenEnd;
            this.token = null;
            this.finished = true;
        }
        return this.token;
    }

    /**
     * Returns the index of the first delimiter at or after the given start, or text.length() if
     * there is none. An empty delimiters string therefore makes the whole rest of the text one
     * token.
     */
    public final int findDelimiter(int delimiterIndex) {
        int i = delimiterIndex;
        while (i < this.text.length()) {
            char c = this.text.charAt(i);
            for (int j = 0; j < this.delimiters.length(); j++) {
                if (c == this.delimiters.charAt(j)) {
                    return i;
                }
            }
            i++;
        }
        return i;
    }

    public DelimitedTokenizer reset(int position) {
        // A position equal to the length is allowed; it yields an empty token, and hasMoreTokens
        // is then false.
        if (position > this.text.length()) {
            throw new IndexOutOfBoundsException();
        }
        this.tokenStart = position;
        this.tokenEnd = findDelimiter(position);
        this.token = this.text.substring(this.tokenStart, this.tokenEnd);
        this.finished = false;
        return this;
    }
}
