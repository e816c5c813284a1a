/*
 * Copies streams, reads a stream fully into a byte array and closes resources without throwing.
 * copy goes through copyDefault and readBytes calls copyWithBuffer directly, both with a 4096-byte
 * buffer; null streams give -1 or null instead of an exception. No method closes a stream it
 * copies from or to. Each method first lets the static $ipChange hook take the call when
 * AndroidInstantRuntime.support accepts its key.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public final class IoUtils {
  private static transient IpChange $ipChange;

  public static int copy(InputStream srcStream, OutputStream dstStream) throws IOException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27720")) {
      return (Integer) change.ipc$dispatch("27720", new Object[]{srcStream, dstStream});
    }
    if (null == srcStream || null == dstStream) {
      return -1;
    }

    // -1 also means more than Integer.MAX_VALUE bytes were copied, and those bytes are already
    // written.
    long length = copyDefault(srcStream, dstStream);
    if (length > Integer.MAX_VALUE) {
      return -1;
    }

    return (int) length;
  }

  public static long copyWithBuffer(InputStream is, OutputStream os, int bufferSize)
      throws IOException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27750")) {
      return (Long) change.ipc$dispatch("27750", new Object[]{is, os, bufferSize});
    }
    if (null == is || null == os) {
      return -1;
    }

    // A negative bufferSize throws NegativeArraySizeException.
    byte[] bytes = new byte[bufferSize];
    long count = 0;
    // Adds each read's length to count until read returns -1, e.g. reads of 4096, 4096 and 1808
    // give 10000.
    for (int n = 0; -1 != (n = is.read(bytes)); count += n) {
      os.write(bytes, 0, n);
    }
    // Flushed once at the end so buffered output reaches its target before the count is returned.
    os.flush();
    return count;
  }

  public static long copyDefault(InputStream is, OutputStream os) throws IOException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27776")) {
      return (Long) change.ipc$dispatch("27776", new Object[]{is, os});
    }
    return copyWithBuffer(is, os, 1024 * 4);
  }

  public static byte[] readBytes(InputStream ins) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27843")) {
      return (byte[]) change.ipc$dispatch("27843", new Object[]{ins});
    }
    if (null == ins) {
      return null;
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(1024 * 4);
    try {
      copyWithBuffer(ins, baos, 1024 * 4);
      return baos.toByteArray();
    } catch (IOException e) {
      // A read failure gives null, never partial data.
      return null;
    } finally {
      // toByteArray has already copied the bytes, so closing baos afterwards loses nothing.
      closeQuietly(baos);
    }
  }

  public static void closeQuietly(Cursor cursor) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27947")) {
      change.ipc$dispatch("27947", new Object[]{cursor});
      return;
    }
    try {
      if (null != cursor) {
        cursor.close();
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * null is ignored and any exception from close is swallowed, as in the other two overloads.
   */
  public static void closeQuietly(Closeable closeable) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27915")) {
      change.ipc$dispatch("27915", new Object[]{closeable});
      return;
    }
    try {
      if (null != closeable) {
        closeable.close();
      }
    } catch (Exception ignore) {
    }
  }

  public static void closeQuietly(@Nullable ZipFile zipFile) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27966")) {
      change.ipc$dispatch("27966", new Object[]{zipFile});
      return;
    }
    try {
      if (null != zipFile) {
        zipFile.close();
      }
    } catch (Exception ignore) {
    }
  }
}
