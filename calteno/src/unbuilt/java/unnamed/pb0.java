/*
 * Accepts writes and passes them on to the sink b. Write calls hand their data to field a and then
 * call k, which moves a.q() bytes to b whenever that count is positive. The flag c marks the
 * object closed: writes, flush and k throw IllegalStateException once it is set, while a second
 * close returns quietly. flush and close move the count that a.c reports to b before flushing or
 * closing it.
 */
package unnamed;

import java.io.IOException;

public final class pb0 implements com.meizu.x.c_2 {

  public boolean c;
  public final mb0 a;
  public final com.meizu.x.l b;

  public pb0(com.meizu.x.l sink) {
    this(sink, new mb0());

  }

  public pb0(com.meizu.x.l sink, mb0 buffer) {
    if (sink == null) throw new IllegalArgumentException("sink == null");
    this.a = buffer;
    this.b = sink;
  }


  @Override
  public long a(com.meizu.x.m source) throws IOException {
    if (source == null) throw new IllegalArgumentException("source == null");
    long totalBytesRead = 0;
    // Reads from source into a, requesting 2048 per call until it returns -1. Each count is added
    // to the total and k runs after every read, so a closed instance fails at the first k.
    for (long readCount; (readCount = source.b(a, 2048)) != -1; ) {
      totalBytesRead += readCount;
      k();
    }
    return totalBytesRead;
  }

  @Override
  public com.meizu.x.c_2 a(long l) throws IOException {
    if (c) throw new IllegalStateException("closed");
    a.a(l);
    return k();
  }

  @Override
  public com.meizu.x.c_2 a(com.meizu.x.e byteString) throws IOException {
    if (c) throw new IllegalStateException("closed");
    a.a(byteString);
    return k();
  }

  @Override
  public com.meizu.x.c_2 a(String string) throws IOException {
    if (c) throw new IllegalStateException("closed");
    a.a(string);
    return k();
  }

  @Override
  public mb0 a() {
    return a;
  }

  @Override
  public void a(mb0 source, long byteCount) throws IOException {
    if (c) throw new IllegalStateException("closed");
    a.a(source, byteCount);
    k();
  }


  @Override
  public void close() {
    if (c) return;
    // Emit buffered data to the underlying sink. If this fails, we still need
    // to close the sink; otherwise we risk leaking resources.
    Throwable thrown = null;
    try {
      long sz = a.c;
      if (sz > 0) b.a(a, sz);
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      b.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }
    // c is set even when the transfer or b.close fails. If both fail, only the first Throwable is
    // passed to ub0.b.
    c = true;

    if (thrown != null) ub0.b(thrown);
  }



  @Override
  public void flush() throws IOException {
    if (c) throw new IllegalStateException("closed");
    long sz = a.c;
    if (sz > 0) b.a(a, sz);
    b.flush();
  }

  public com.meizu.x.c_2 k() throws IOException {
    if (c) throw new IllegalStateException("closed");
    long byteCount = a.q();
    if (byteCount > 0) b.a(a, byteCount);
    return this;
  }


  @Override
  public String toString() {
    return "buffer(" + b + ")";
  }

  @Override
  public com.meizu.x.c_2 write(byte[] source) throws IOException {
    if (c) throw new IllegalStateException("closed");
    a.write(source);
    return k();
  }

  @Override
  public com.meizu.x.c_2 write(byte[] source, int offset, int byteCount) throws IOException {
    if (c) throw new IllegalStateException("closed");
    a.write(source, offset, byteCount);
    return k();
  }

}
