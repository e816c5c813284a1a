/*
 * Reads a pattern one code point at a time from text at a shared ParsePosition, switching to a
 * char buffer while a variable's value from the SymbolTable is being read. nextChar is the main
 * reader: under option bits it expands variable references, skips whitespace and decodes backslash
 * escapes, recording in escaped whether the result came from an escape. peek, advance and
 * advanceChecked move through whichever source is current, and a fully consumed buffer is dropped
 * so reading resumes in the text. saveState and restoreState capture and reinstate buffer, text
 * index and offset so a caller can rewind.
 */
package unnamed;

import com.ibm.icu.text.SymbolTable;

import java.text.ParsePosition;

public class PatternCursor
{
    public String text;
    public SymbolTable symbols;
    public ParsePosition position;

    /**
     * Non-null only while a variable's value is being read, with offset indexing into it; the
     * ParsePosition does not move meanwhile.
     */
    public char[] buffer;
    public int offset;

    public int nextChar(int options)
    {
        int i;
        // Reset on every call, so isEscaped reflects only the most recent nextChar.
        escaped = false;
        while(true)
        {
            i = peek();
            advance(CodePointUtil.charCount(i));
            // '$' starts a variable reference when option bit 1 is set
            if(i == 36 && buffer == null && (options & 1) != 0 && symbols != null)
            {
                // Runs after the '$' is consumed and only when no buffer is active, so a '$'
                // inside a value comes back literally; on success the name is read and the
                // position moves past it, while a null result returns '$' itself.
                String reference = symbols.parseReference(text, position, text.length());
                if(reference == null)
                    return i;
                offset = 0;
                buffer = symbols.lookup(reference);
                if(buffer == null)
                    throw new IllegalArgumentException("Undefined variable: " + reference);
                // An empty value is dropped at once and the loop reads on from the text.
                if(buffer.length == 0)
                    buffer = null;
                continue;
            }
            // option bit 4 skips whitespace
            if((options & 4) == 0 || !WhitespaceUtil.isWhitespace(i))
                break;
        }
        // '\\' starts an escape sequence when option bit 2 is set
        if(i == 92 && (options & 2) != 0)
        {
            int[] consumed = new int[1];
            // remainder() starts just after the backslash; consumed[0] receives how many chars the
            // escape used, and advanceChecked rejects a count running past the source.
            i = EscapeParser.parseEscape(remainder(), consumed);
            advanceChecked(consumed[0]);
            escaped = true;
            if(i < 0)
                throw new IllegalArgumentException("Invalid escape");
        }
        return i;
    }

    public final int peek()
    {
        if(buffer != null)
            return CodePointUtil.codePointInArray(buffer, 0, buffer.length, offset);
        int target = position.getIndex();
        // -1 signals the end of the text; the buffer path needs no such check because advance
        // drops the buffer when offset reaches its length.
        return (target < text.length()) ? CodePointUtil.codePointAt(text, target) : -1;
    }

    public final void advance(int amount)
    {
        if(buffer != null)
        {
            offset += amount;
            if(offset == buffer.length)
                buffer = null;
        } else
        {
            position.setIndex(position.getIndex() + amount);
            // Clamps to the end of the text instead of throwing, unlike advanceChecked.
            if(position.getIndex() > text.length())
                position.setIndex(text.length());
        }
    }

    public boolean inReplacement()
    {
        return buffer != null;
    }

    public PatternCursor(String str, SymbolTable symtab, ParsePosition pos)
    {
        if(str == null || pos.getIndex() > str.length())
        {
            throw new IllegalArgumentException();
        } else
        {
            text = str;
            symbols = symtab;
            position = pos;
            buffer = null;
            return;
        }
    }

    public void skipIgnorable(int options)
    {
        if((options & 4) != 0)
        {
            while(true)
            {
                int cp = peek();
                if(!WhitespaceUtil.isWhitespace(cp))
                    return;
                advance(CodePointUtil.charCount(cp));
            }
        }
    }

    public Object saveState(Object obj)
    {
        // A previous state array is reused; otherwise a new {buffer, {index, offset}} pair is
        // built. The buffer reference is stored, not a copy of its contents.
        if(obj == null)
            obj = (new Object[] {
                    buffer, new int[] {
                    position.getIndex(), offset
                }
            });
        else
            ((Object[])(Object[])obj)[0] = buffer;
        Object[] state = (Object[])obj;
        int[] data = (int[])(int[])state[1];
        data[0] = position.getIndex();
        data[1] = offset;
        return obj;
    }

    public void restoreState(Object obj)
    {
        Object state[] = (Object[])(Object[])obj;
        buffer = (char[])(char[])state[0];
        int data[] = (int[])(int[])state[1];
        position.setIndex(data[0]);
        offset = data[1];
    }

    public boolean atEnd()
    {
        // Unread buffer contents count as pending even when the text itself is exhausted.
        return buffer == null && position.getIndex() == text.length();
    }

    public String remainder()
    {
        if(buffer != null)
            return new String(buffer, offset, buffer.length - offset);
        else
            return text.substring(position.getIndex());
    }

    public boolean isEscaped()
    {
        return escaped;
    }

    public void advanceChecked(int amount)
    {
        if(amount < 0)
            throw new IllegalArgumentException();
        if(buffer != null)
        {
            offset += amount;
            if(offset > buffer.length)
                throw new IllegalArgumentException();
            if(offset == buffer.length)
                buffer = null;
        } else
        {
            int target = position.getIndex() + amount;
            position.setIndex(target);
            if(target > text.length())
                throw new IllegalArgumentException();
        }
    }

    @Override
    public String toString()
    {
        int target = position.getIndex();
        // Marks the text position with '|', e.g. "ab|c" at index 2; buffer contents are not shown.
        return (new StringBuilder()).append(text.substring(0, target)).append("|").append(text.substring(target)).toString();
    }

    public boolean escaped;
}
