package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

/**
 * Utilities for JSON streams.
 */
public final class JsonStreams {

  private JsonStreams() {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the next available value from {@code reader}, or {@link yu#a} if the input
   * ends before any value starts.
   *
   * @throws JsonParseException if there is a problem reading the JSON stream.
   */
  public static xu parse(rv reader) throws JsonParseException {
    // isEmpty turns false only after G returns, so an EOFException from G yields yu.a while one
    // during read becomes a syntax error.
    boolean isEmpty = true;
    // EOFException and MalformedJsonException are IOException subclasses and must be caught before
    // IOException; the reverse order does not compile.
    try {
      reader.G();
      isEmpty = false;
      return TypeAdapters.X.read(reader);
    } catch (EOFException e) {
      // Nothing was read at all: the input is empty.
      if (isEmpty) {
        return yu.a;
      }
      // The stream ended prematurely so it is likely a syntax error.
      throw new JsonSyntaxException(e);
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      // A number token that cannot be converted is reported as a syntax error, not an I/O error.
      throw new JsonSyntaxException(e);
    }
  }

  /**
   * Writes the JSON representation of {@code element} to {@code writer}.
   *
   * @throws IOException if there was a problem writing to the writer
   */
  public static void write(xu element, sv writer)
      throws IOException {
    TypeAdapters.X.write(writer, element);
  }

  /**
   * Returns {@code appendable} as a {@link Writer}, wrapping it when it is not one already.
   */
  public static Writer asWriter(Appendable appendable) {
    return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
  }

  public static final class AppendableWriter extends Writer {
    public final Appendable appendable;
    public final CharSequenceBuffer buffer = new CharSequenceBuffer();

    public AppendableWriter(Appendable appendable) {
      this.appendable = appendable;
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
      buffer.chars = chars;
      // append takes an exclusive end: offset 2 with length 3 passes end 5 and appends chars 2 to
      // 4.
      appendable.append(buffer, offset, offset + length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public void write(int i) throws IOException {
      // The cast keeps only the low 16 bits, so 0x10041 is appended as 'A'.
      appendable.append((char) i);
    }

    /*
     * A simple CharSequence backed by a char array that can be reused
     */
    public static class CharSequenceBuffer implements CharSequence {
      public char[] chars;

      @Override
      public int length() {
        return chars.length;
      }

      @Override
      public char charAt(int index) {
        return chars[index];
      }

      @Override
      public CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
      }
    }
  }
}
