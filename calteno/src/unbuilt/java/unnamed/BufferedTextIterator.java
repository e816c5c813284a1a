/*
 * Walks a character sequence forward and backward one code point at a time, using per-character
 * info from a CharPropertyTable whose high byte and low byte are checked against neighbouring
 * characters. Plain characters are read straight from the source. When a character needs checking,
 * nextSegment or previousSegment finds the bounds of the surrounding segment and either narrows
 * start or limit to them or has writeSegment rewrite that range into buffer, then points text at
 * the buffer. stepForward and stepBackward move between segment and source mode and switch text
 * back to the source. bufferStart and bufferEnd keep the segment's source offsets so positions can
 * still be reported in source terms.
 */
package unnamed;

/**
 * Code point iterator over a {@link CharSequence}. Where neighbouring characters need it, the affected
 * segment of the source is rewritten into {@link #buffer} and iteration continues over that copy.
 */
public final class BufferedTextIterator extends TextIteratorBase {

    public final CharPropertyTable charProperties;

    /**
     * The original sequence; text is either this or buffer, and comparing the two tells which one
     * is being read.
     */
    public CharSequence source;
    public StringBuilder buffer;
    /**
     * The true end of the source; limit is narrowed to segment ends, so this keeps the real bound
     * for restoring it.
     */
    public int sourceLimit;
    /**
     * bufferStart and bufferEnd are source offsets that bound the current segment; while text is
     * the buffer, they are the only link from buffer positions back to the source.
     */
    public int bufferStart;
    public int bufferEnd;

    /** Iteration state: 1 forward over the source, -1 backward over the source, 0 inside a checked segment. */
    public int state;

    public BufferedTextIterator(IteratorContext paragraph) {
        super(paragraph);
        this.charProperties = paragraph.charProperties;
    }

    public BufferedTextIterator(IteratorContext paragraph, boolean isReordered, CharSequence text2Process, int start) {
        super(paragraph, isReordered, text2Process, start);
        this.source = text2Process;
        this.bufferStart = start;
        this.sourceLimit = text2Process.length();
        this.charProperties = paragraph.charProperties;
        this.state = 1;
    }

    @Override
    public void reset(boolean isParagraphStart, CharSequence text2Process, int index) {
        super.reset(isParagraphStart, text2Process, index);
        this.source = text2Process;
        bufferStart = index;
        // limit is restored together with sourceLimit so forward reading can run to the end of the
        // new text.
        limit = sourceLimit = text2Process.length();
        state = 1;
    }

    @Override
    public void forwardCodePoints(int skipByLineDirection) {
        // Stops early at the end of the text, so fewer code points than requested may be skipped
        // and no signal is given.
        while (skipByLineDirection > 0) {
            if (nextCodePoint() < 0) {
                break;
            } else {
                skipByLineDirection--;
            }
        }
    }

    @Override
    public void backwardCodePoints(int skipByLineDirection) {
        while (skipByLineDirection > 0) {
            if (previousCodePoint() < 0) {
                break;
            } else {
                skipByLineDirection--;
            }
        }
    }

    @Override
    public int getOffset() {
        // A buffer position has no matching source index, so only the segment edges map back. For
        // example, with source range 5 to 8 rewritten into a buffer of length 3, pos 0 gives 5 and
        // any other pos gives 8.
        int index = pos;
        if (state != 0 || text == source) {
            return index;
        }
        return index == start ? bufferStart : bufferEnd;
    }

    @Override
    public long nextValue() {
        char ch;
        while (true) {
            if (state > 0) {
                if (pos == limit) {
                    // At the limit this returns a fixed negative value instead of a table lookup.
                    return -4294967104L;
                } else if (CharInfoChecks.hasTrailingInfo(ch = text.charAt(pos++))) {
                    // A character with trailing info starts a segment check when it is special or
                    // when the next character has leading info. pos is stepped back so nextSegment
                    // scans from that character. The character is then read again, because text
                    // may now be the buffer.
                    if (CharInfoChecks.isSpecialChar(ch) || (pos != limit && CharInfoChecks.hasLeadingInfo(text.charAt(pos)))) {
                        pos--;
                        nextSegment();
                        ch = text.charAt(pos++);
                    }
                }
                break;
            }

            // Reached in segment mode or backward mode. In segment mode before the limit, the
            // character is read unchecked. Otherwise stepForward moves on and the loop tries
            // again.
            if (state != 0 || pos == limit) {
                stepForward();
                continue;
            }
            ch = text.charAt(pos++);
            break;
        }
        return toValue(ch, table.get(ch));
    }

    @Override
    public int nextCodePoint() {
        int ch;
        while (true) {
            if (state > 0) {
                if (pos == limit) {
                    return -1;
                } else if (CharInfoChecks.hasTrailingInfo(ch = text.charAt(pos++))) {
                    if (CharInfoChecks.isSpecialChar(ch) || (pos != limit && CharInfoChecks.hasLeadingInfo(text.charAt(pos)))) {
                        pos--;
                        nextSegment();
                        ch = text.charAt(pos++);
                    }
                }
                break;
            }

            if (state != 0 || pos == limit) {
                stepForward();
                continue;
            }

            ch = text.charAt(pos++);
            break;
        }

        // The two halves of a surrogate pair are joined only when both lie before limit; a lone
        // high surrogate is returned as a char value.
        if (Character.isHighSurrogate((char) ch) && pos != limit
                && Character.isLowSurrogate(text.charAt(pos))) {
            ch = Character.toCodePoint((char) ch, text.charAt(pos++));
        }
        return ch;
    }

    @Override
    public int previousCodePoint() {
        int ch;
        while (true) {
            if (state >= 0) {
                // State 1, or segment mode at the segment start, hands over to stepBackward and
                // retries; inside a segment, characters are read without checks.
                if (state != 0 || pos == start) {
                    stepBackward();
                    continue;
                }
                ch = text.charAt(--pos);
                break;
            } else if (pos == start) {
                return -1;
            } else if (CharInfoChecks.hasLeadingInfo(ch = text.charAt(--pos))) {
                // Mirrors the forward check: a character with leading info triggers
                // previousSegment when it is special or the character before it has trailing info.
                if (CharInfoChecks.isSpecialChar(ch) || (pos != start && CharInfoChecks.hasTrailingInfo(text.charAt(pos - 1)))) {
                    pos++;
                    previousSegment();
                    ch = text.charAt(--pos);
                }
            }
            break;
        }
        // Joins a pair only when the high surrogate lies at or after start, so reading never
        // crosses the segment start.
        if (Character.isLowSurrogate((char) ch) && pos != start
                && Character.isHighSurrogate(text.charAt(pos - 1))) {
            ch = Character.toCodePoint(text.charAt(--pos), (char) ch);
        }
        return ch;
    }

    /**
     * Scans forward from {@link #pos} to the end of the current segment. If the segment needs rewriting
     * it is copied into {@link #buffer}, otherwise the limit is set to the segment end in the source.
     */
    private void nextSegment() {
        int segmentPos = pos;
        // Holds the low byte of the previous character in the segment; it is 0 before the first
        // one.
        int prevTrailing = 0;

        while (true) {
            int thisChar = Character.codePointAt(text, segmentPos);
            int nextPos = Character.charCount(thisChar) + segmentPos;
            int b = charProperties.getInfo(thisChar);
            int bd = b >> 8;

            // A character whose high byte is zero, other than the first, ends the segment before
            // it, and nothing is rewritten.
            if (bd == 0 && segmentPos != pos) {
                bufferEnd = segmentPos;
                limit = segmentPos;
                break;
            }
            // A rewrite is needed when the previous character's low byte is larger than this high
            // byte, or when the info is flagged special. For example, a previous low byte of 5
            // against a high byte of 3 forces a rewrite.
            if (bd != 0 && (prevTrailing > bd || CharInfoChecks.isSpecialInfo(b))) {
                // Extend to the next character without trailing info, then rewrite the segment.
                int scanPos;
                // Extends the range up to the next character whose info fits in one byte, or up to
                // the source end, so the rewritten copy covers the whole run.
                for (; nextPos != sourceLimit; nextPos = scanPos) {
                    int scanChar = Character.codePointAt(text, nextPos);
                    scanPos = Character.charCount(scanChar) + nextPos;
                    if (charProperties.getInfo(scanChar) <= 255) {
                        break;
                    }
                }
                copyToBuffer(pos, nextPos);
                // copyToBuffer sets start to 0, so reading restarts at the front of the rewritten
                // copy.
                pos = start;
                break;
            }
            prevTrailing = b & 0xFF;
            // A character with a zero low byte, or the source end, closes the segment after that
            // character, and limit is narrowed to it.
            if (nextPos == sourceLimit || prevTrailing == 0) {
                bufferEnd = nextPos;
                limit = nextPos;
                break;
            }
            segmentPos = nextPos;
        }
        // Every path ends in segment mode, whether text is the buffer or a narrowed range of the
        // source.
        state = 0;
    }

    private void copyToBuffer(int from, int to) {
        if (buffer == null) {
            buffer = new StringBuilder();
        }
        // The source range and its length go to writeSegment, which fills buffer. text, start and
        // limit then switch to the buffer, while bufferStart and bufferEnd keep the source range.
        charProperties.writeSegment(source, from, to, buffer, to - from);
        bufferStart = from;
        bufferEnd = to;
        text = buffer;
        start = 0;
        limit = buffer.length();
    }

    /**
     * Scans backward from {@link #pos} to the start of the current segment. If the segment needs rewriting
     * it is copied into {@link #buffer}, otherwise the start is set to the segment start in the source.
     */
    private void previousSegment() {
        int segmentPos = pos;
        int nextLeading = 0;
        while (true) {

            int thisChar = Character.codePointBefore(text, segmentPos);
            int scanStart = segmentPos - Character.charCount(thisChar);
            int b = charProperties.getInfo(thisChar);
            // The backward scan checks the low byte, where the forward scan used the high byte.
            int bd = b & 0xFF;

            if (bd == 0 && segmentPos != pos) {
                bufferStart = segmentPos;
                start = segmentPos;
                break;
            }
            if (bd != 0 && (nextLeading != 0 && bd > nextLeading || CharInfoChecks.isSpecialInfo(b))) {
                // Extend back while characters carry leading info, then rewrite the segment.
                int scanPos;
                // Walks back while the info is larger than one byte, and stops at a character
                // whose info is 0 or at index 0.
                for (; b > 0xff && scanStart != 0; scanStart = scanPos) {
                    thisChar = Character.codePointBefore(text, scanStart);
                    scanPos = scanStart - Character.charCount(thisChar);
                    b = charProperties.getInfo(thisChar);
                    if (b == 0) {
                        break;
                    }
                }

                copyToBuffer(scanStart, pos);
                // Backward reading resumes from the end of the rewritten copy.
                pos = limit;
                break;
            }
            nextLeading = b >> 8;
            // Reaching index 0, or a character with a zero high byte, closes the segment there,
            // and start is narrowed to it.
            if (scanStart == 0 || nextLeading == 0) {
                bufferStart = scanStart;
                start = scanStart;
                break;
            }
            segmentPos = scanStart;
        }
        state = 0;
    }

    /**
     * Switches to backward iteration, returning to the source text if a buffered segment is active.
     */
    private void stepBackward() {
        if (state > 0) {
            // Coming from forward mode, the current position becomes the segment end. If it equals
            // the segment start, plain backward reading over the source begins. Otherwise the
            // stretch back to bufferStart is read in segment mode without checks.
            bufferEnd = limit = pos;
            if (pos == bufferStart) {
                start = 0;
                state = -1;
            } else {
                state = 0;
            }
        } else {
            // When leaving the buffer, pos goes to the segment's source start, because buffer
            // positions mean nothing in the source.
            if (text != source) {
                text = source;
                bufferEnd = bufferStart;
                pos = limit = bufferStart;
            }
            start = 0;
            state = -1;
        }
    }

    /**
     * Switches to forward iteration, returning to the source text if a buffered segment is active.
     */
    private void stepForward() {
        if (state < 0) {
            // Mirrors stepBackward. The current position becomes the segment start, and plain
            // forward mode resumes only if the segment end has already been reached.
            bufferStart = start = pos;
            if (pos == bufferEnd) {
                limit = sourceLimit;
                state = 1;
            } else {
                state = 0;
            }
        } else {
            if (text != source) {
                text = source;
                // When leaving the buffer, reading continues at the source offset just past the
                // rewritten segment.
                bufferStart = start = bufferEnd;
                pos = bufferEnd;
            }
            limit = sourceLimit;
            state = 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj) == false) {
            return false;
        }
        BufferedTextIterator textFetcher = (BufferedTextIterator) obj;

        // Beyond whatever super.equals compares, two iterators match only in the same mode.
        if (state != textFetcher.state) {
            return false;
        }

        // At this point we have the same state
        if (state == 0 && ((text == source) != (textFetcher.text == textFetcher.source))) {
            return false;
        }

        // At this point we have both sequences in either source or buffered.
        if (state != 0 || text == source) {
            // When reading the source, the raw positions are compared.
            return (pos - 0) == (textFetcher.pos - 0);
        } else {
            // When reading buffers, the segment's source start and the offset within the buffer
            // must both match.
            return (bufferStart - 0) == (textFetcher.bufferStart - 0)
                    && (pos - start) == (textFetcher.pos - textFetcher.start);
        }
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with equals, because any two equal instances get the same
        // value.
        return 42;
    }
}
