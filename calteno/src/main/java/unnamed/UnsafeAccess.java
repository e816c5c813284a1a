/*
 * Obtains the sun.misc.Unsafe instance by reflection and exposes raw reads and writes on byte
 * arrays, memory addresses and a buffer field. Static fields initialize in text order: unsafe
 * first, then two capability flags probed with getMethod, then arrayBaseOffset and addressOffset,
 * which read unsafe and hasArrayAccess. The read and write helpers do no checks, so callers must
 * consult the flags first; a null unsafe makes them throw NullPointerException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccess {

  public static final Unsafe unsafe = loadUnsafe();
  public static final boolean hasFieldOffset = checkFieldOffsetMethods();
  public static final boolean hasArrayAccess = checkMemoryMethods();

  public static long getLongAt(long offset) {
    return unsafe.getLong(offset);
  }

  /**
   * baseOffset is an Unsafe offset into the array object, so the first element sits at
   * arrayBaseOffset, not at zero.
   */
  public static long getLongFrom(byte[] bytes, long baseOffset) {
    return unsafe.getLong(bytes, baseOffset);
  }

  public static byte getByteAt(long offset) {
    return unsafe.getByte(offset);
  }

  public static byte getByteFrom(byte[] byteArray, long baseOffset) {
    return unsafe.getByte(byteArray, baseOffset);
  }

  public static void putByteTo(byte[] bytes, long baseOffset, byte x) {
    unsafe.putByte(bytes, baseOffset, x);
  }

  /**
   * Yields -1 without array access; if this line moved above hasArrayAccess it would read the
   * default false and always get -1.
   */
  public static final long arrayBaseOffset = computeArrayBaseOffset();
  /**
   * This is -1 when Buffer has no accessible address field or unsafe is null, and getAddress must
   * not be called then.
   */
  public static final long addressOffset = fieldOffset(findField(Buffer.class, "address"));

  public static int computeArrayBaseOffset() {
    return hasArrayAccess ? unsafe.arrayBaseOffset(byte[].class) : -1;
  }

  public static Field findField(Class<?> klass, String fieldName) {
    Field field = null;
    try {
      Field f = klass.getDeclaredField(fieldName);
      // A failure here, like a missing field, is caught and yields null.
      f.setAccessible(true);
      field = f;
    } catch (Throwable t) {
      // Ignore it and field will be null
    }
    return field;
  }

  public static long fieldOffset(Field f) {
    return f != null && unsafe != null ? unsafe.objectFieldOffset(f) : -1;
  }

  public static Unsafe loadUnsafe() {
    try {
      // An exception from reading any field aborts the whole scan, and the catch below turns it
      // into null rather than trying the next field.
      return AccessController.doPrivileged(new PrivilegedExceptionAction<Unsafe>() {
        @Override
        public Unsafe run() throws Exception {

          // Scan the declared fields for the singleton instance
          for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
              return Unsafe.class.cast(value);
            }
          }
          return null;
        }
      });
    } catch (Throwable ignored) {
      return null;
    }
  }

  private UnsafeAccess() {
  }

  public static boolean checkFieldOffsetMethods() {
    boolean isOk = false;
    if (unsafe != null) {
      Class<? extends Unsafe> unsafeClass = unsafe.getClass();
      try {
        // getMethod finds only public methods; a missing one throws NoSuchMethodException and
        // leaves isOk false.
        unsafeClass.getMethod("objectFieldOffset", Field.class);
        unsafeClass.getMethod("getByte", long.class);
        unsafeClass.getMethod("getLong", Object.class, long.class);
        unsafeClass.getMethod("putByte", long.class, byte.class);
        unsafeClass.getMethod("getLong", long.class);


        unsafeClass.getMethod("copyMemory", long.class, long.class, long.class);
        isOk = true;
      } catch (Throwable ignored) {
        // It doesn't matter what we catch above, if something goes wrong this functionality
        // is disabled and that is it.
      }
    }
    return isOk;
  }

  public static boolean checkMemoryMethods() {
    boolean isOk = false;
    if (unsafe != null) {
      Class<? extends Unsafe> unsafeClass = unsafe.getClass();
      try {
        unsafeClass.getMethod("arrayBaseOffset", Class.class);
        unsafeClass.getMethod("getByte", Object.class, long.class);
        unsafeClass.getMethod("putByte", Object.class, long.class, byte.class);
        unsafeClass.getMethod("getLong", Object.class, long.class);
        unsafeClass.getMethod("copyMemory",
            Object.class, long.class, Object.class, long.class, long.class);
        isOk = true;
      } catch (Throwable ignored) {
        // It doesn't matter what we catch above, if something goes wrong this functionality
        // is disabled and that is it.
      }
    }
    return isOk;
  }

  public static long getArrayBaseOffset() {
    return arrayBaseOffset;
  }

  public static boolean getHasArrayAccess() {
    return hasArrayAccess;
  }

  public static boolean getHasFieldOffset() {
    return hasFieldOffset;
  }

  public static long getAddress(ByteBuffer buffer) {
    return unsafe.getLong(buffer, addressOffset);
  }
}
