/*
 * Converts between plain text and a pattern syntax that marks special characters with backslashes,
 * single quotes or hex escapes. After setSource, each parseUnquoted call reads from start toward
 * limit and appends the unescaped text of one run to a buffer. It then moves start past what it
 * consumed and returns a status code. escape works the other way: it quotes or escapes each code
 * point in the combined ignored, syntax and quotable sets, and writes unprintable ones as hex
 * escapes. The setters shown clear cachedSet so escape rebuilds it.
 */
package unnamed;

import com.ibm.icu.text.UnicodeSet;

public class PatternEscaper {
    /**
     * Parse cursor and end inside source; parseUnquoted moves start forward, and setSource resets
     * both.
     */
    public int start, limit;
    public String source;
    /**
     * A character from this set ends a run, and if it comes before any other text it is returned
     * alone with status 1.
     */
    public UnicodeSet syntaxChars = new UnicodeSet();
    /**
     * Skipped in plain text but kept when quoted.
     */
    public UnicodeSet ignoredChars = new UnicodeSet();
    /**
     * Escaped by escape but given no special role by parseUnquoted.
     */
    public UnicodeSet quotableChars = new UnicodeSet();
    /**
     * Always written as hex escapes by escape, which closes any open quote first.
     */
    public UnicodeSet unprintableChars = new UnicodeSet();
    /**
     * With usesBackslash, a backslash makes the next character literal; without it, a backslash
     * not followed by u or U stays in the output.
     */
    public boolean usesBackslash = false;
    public boolean usesSingleQuote = false;
    /**
     * Union used by escape; it is rebuilt only when null, so changing syntaxChars,
     * unprintableChars or usesBackslash directly leaves an older set in use.
     */
    public transient UnicodeSet cachedSet = null;
    /**
     * States for escape: IN_QUOTE means an apostrophe has been written and not yet closed.
     */
    public static int NO_STATE = -1;
    public static int IN_QUOTE = -2;

    /**
     * Code points up to 65535 get a backslash-u prefix and a width of 4 from EscapeParser.hex, and
     * larger ones get backslash-U and a width of 8.
     */
    public final void appendEscaped(StringBuffer buffer, int c) {
        if (c <= 65535) {
            buffer.append("\\u");
            buffer.append(EscapeParser.hex(c, 4));
        } else {
            buffer.append("\\U");
            buffer.append(EscapeParser.hex(c, 8));
        }

    }

    /**
     * Returns 0 when start is already at limit, and 1 when a syntax character comes first. It
     * returns 2 when text was read, stopping before the next syntax character or at limit. Input
     * ending inside a quote gives 3. A bad or unfinished hex escape, or a final backslash with
     * usesBackslash set, gives 4. Input holding only ignored characters gives 5.
     */
    public int parseUnquoted(StringBuffer into) {
        int index = this.start;
        if (index >= this.limit) {
            return 0;
        }
        // mode: 0 plain, 1 after an opening quote, 2 inside quotes, -1 quote seen inside quotes,
        // 3 after a backslash, 4 reading hex digits
        int mode = 0;
        int quoteChar = 5;
        int hexValue = 0;
        // Status 5 means only ignored characters have been consumed so far; it becomes 2 after the
        // first other character.
        int status = 5;
        int hexDigitsLeft = 0;
        int end;
        while (true) {
            end = this.limit;
            if (index >= end) {
                break;
            }
            int c = CharUtil.codePointAt(this.source, index);
            handled:
            {
                if (mode != -1) {
                    if (mode == 1) {
                        // An apostrophe right after the opening one is the doubled form of a
                        // literal apostrophe, so '' yields one '.
                        if (c == quoteChar) {
                            CharUtil.appendCodePoint(into, c);
                            mode = 0;
                            break handled;
                        }
                        CharUtil.appendCodePoint(into, c);
                        mode = 2;
                        break handled;
                    }
                    if (mode == 2) {
                        if (c == quoteChar) {
                            mode = -1;
                            break handled;
                        }
                        CharUtil.appendCodePoint(into, c);
                        break handled;
                    }
                    if (mode != 3) {
                        if (mode == 4) {
                            // Each digit is folded in before it is checked: shift by 4, add the
                            // character code, then subtract the offset for 0-9, A-F or a-f; for
                            // example, backslash-u0041 builds 0, 0, 4, then 65 and appends A.
                            hexValue = (hexValue << 4) + c;
                            switch (c) {
                                case 48:
                                case 49:
                                case 50:
                                case 51:
                                case 52:
                                case 53:
                                case 54:
                                case 55:
                                case 56:
                                case 57:
                                    hexValue -= 48;
                                    break;
                                case 65:
                                case 66:
                                case 67:
                                case 68:
                                case 69:
                                case 70:
                                    hexValue -= 55;
                                    break;
                                case 97:
                                case 98:
                                case 99:
                                case 100:
                                case 101:
                                case 102:
                                    hexValue -= 87;
                                    break;
                                default:
                                    // A character that is not a hex digit stops the parse at that
                                    // character with status 4.
                                    this.start = index;
                                    return 4;
                            }
                            // The code point is appended only after all 4 or 8 digits have been
                            // read.
                            if (--hexDigitsLeft != 0) {
                                break handled;
                            }
                            CharUtil.appendCodePoint(into, hexValue);
                            mode = 0;
                            break handled;
                        }
                    } else {
                        // After a backslash, U starts an 8-digit escape and u a 4-digit one.
                        if (c == 85) {
                            hexDigitsLeft = 8;
                            mode = 4;
                            hexValue = 0;
                            break handled;
                        }
                        if (c == 117) {
                            mode = 4;
                            hexValue = 0;
                            hexDigitsLeft = 4;
                            break handled;
                        }
                        // With usesBackslash, any other escaped character is taken literally, even
                        // a syntax or ignored one; otherwise the backslash is kept and the
                        // character goes through the plain handling below.
                        if (this.usesBackslash) {
                            CharUtil.appendCodePoint(into, c);
                            mode = 0;
                            break handled;
                        }
                        into.append('\\');
                        mode = 0;
                    }
                } else {
                    // A quote right after a closing quote is a doubled quote: it is kept as a
                    // literal and the quoted run goes on, while any other character ends the quote
                    // and is handled as plain text.
                    if (c == quoteChar) {
                        CharUtil.appendCodePoint(into, c);
                        mode = 2;
                        break handled;
                    }
                    mode = 0;
                }
                if (!this.ignoredChars.contains(c)) {
                    if (this.syntaxChars.contains(c)) {
                        // A syntax character that comes first is consumed and returned alone; one
                        // that comes after other text stays at start for the next call.
                        if (status == 5) {
                            CharUtil.appendCodePoint(into, c);
                            this.start = index + CharUtil.charCount(c);
                            return 1;
                        }
                        this.start = index;
                        return status;
                    }

                    // A backslash (92) or apostrophe (39) only changes the mode, so neither is
                    // appended itself.
                    if (c == 92) {
                        mode = 3;
                    } else if (this.usesSingleQuote && c == 39) {
                        quoteChar = c;
                        mode = 1;
                    } else {
                        CharUtil.appendCodePoint(into, c);
                    }

                    status = 2;
                }
            }
            index += CharUtil.charCount(c);
        }

        // At limit the whole input has been consumed. An open quote gives 3 and an unfinished hex
        // escape gives 4. A final backslash is kept with the status so far returned, or gives 4
        // when usesBackslash is set.
        this.start = end;
        if (mode != 1 && mode != 2) {
            if (mode != 3) {
                if (mode != 4) {
                    return status;
                }
            } else if (!this.usesBackslash) {
                into.append('\\');
                return status;
            }

            return 4;
        } else {
            return 3;
        }
    }

    public String escape(String text) {
        // With usesBackslash the backslash, and with usesSingleQuote the apostrophe, are added to
        // the set so that escape escapes them too.
        if(this.cachedSet == null) {
            this.cachedSet = (new UnicodeSet()).addAll(this.ignoredChars).addAll(this.syntaxChars).addAll(this.quotableChars);
            if(this.usesBackslash) {
                this.cachedSet.add(92);
            }

            if(this.usesSingleQuote) {
                this.cachedSet.add(39);
            }
        }

        StringBuffer result = new StringBuffer();
        int state = NO_STATE;
        int i = 0;

        while(i < text.length()) {
            int c = CharUtil.codePointAt(text, i);
            if(this.unprintableChars.contains(c)) {
                if(state == IN_QUOTE) {
                    result.append('\'');
                    state = NO_STATE;
                }

                this.appendEscaped(result, c);
            } else if(this.cachedSet.contains(c)) {
                if(state == IN_QUOTE) {
                    CharUtil.appendCodePoint(result, c);
                    if(this.usesSingleQuote && c == 39) {
                        result.append('\'');
                    }
                } else if(this.usesBackslash) {
                    result.append('\\');
                    CharUtil.appendCodePoint(result, c);
                } else if(this.usesSingleQuote) {
                    if(c == 39) {
                        result.append('\'');
                        result.append('\'');
                    } else {
                        result.append('\'');
                        CharUtil.appendCodePoint(result, c);
                        state = IN_QUOTE;
                    }
                } else {
                    this.appendEscaped(result, c);
                }
            } else {
                // An ordinary character closes an open quote before it is copied.
                if(state == IN_QUOTE) {
                    result.append('\'');
                    state = NO_STATE;
                }

                CharUtil.appendCodePoint(result, c);
            }

            i += CharUtil.charCount(c);
        }

        // A quote still open at the end is closed, so every opening apostrophe has a closing one.
        if(state == IN_QUOTE) {
            result.append('\'');
        }

        return result.toString();
    }

    /**
     * Keeps a clone instead of the caller's set and drops cachedSet so the next escape call
     * rebuilds it.
     */
    public PatternEscaper setQuotableChars(UnicodeSet chars) {
        this.quotableChars = (UnicodeSet)chars.clone();
        this.cachedSet = null;
        return this;
    }

    /**
     * Rejects null, and points start and limit at the whole string so parsing begins again from
     * its first character.
     */
    public PatternEscaper setSource(String input) {
        if(input == null) {
            throw new IllegalArgumentException("Inconsistent arguments");
        } else {
            this.start = 0;
            this.limit = input.length();
            this.source = input;
            return this;
        }
    }

    public PatternEscaper setIgnoredChars(UnicodeSet chars) {
        this.ignoredChars = (UnicodeSet)chars.clone();
        this.cachedSet = null;
        return this;
    }

    public PatternEscaper setUsesSingleQuote(boolean useSingleQuote) {
        this.usesSingleQuote = useSingleQuote;
        this.cachedSet = null;
        return this;
    }
}
