/*
 * Writes downloaded chunks into a single file opened in read-write mode, acting as the IODumper
 * that TaskIoThread hands DumpTask objects to. open must succeed before chunks arrive. dumpData
 * then either writes a chunk at its offset and reports its length, or, for a task with null data,
 * closes the file and notifies the close listener. A failed write closes the file and passes the
 * DLCode from writeChunk to the listener. After closeFile has run, the closed flag makes every
 * later dumpData call return at once.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.core.TaskIoThread;
import com.calteno.open.downloadx.tags.DLCode;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * file dumper
 *
 */
public final class RandomAccessFileDumper implements TaskIoThread.IODumper {
  private static transient IpChange $ipChange;
  public RandomAccessFile file;
  /**
   * Set by closeFile, which also runs when open fails, so a failed open blocks all later dumps as
   * well.
   */
  public boolean closed = false;

  public boolean open(String path) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17031")) {
      return (Boolean) change.ipc$dispatch("17031", new Object[]{this, path});
    }
    try {
      file = new RandomAccessFile(path, "rw");
      return true;
    } catch (Exception e) {
      closeFile();
      return false;
    }
  }

  public final DLCode closeFile() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "16980")) {
      return (DLCode) change.ipc$dispatch("16980", new Object[]{this});
    }
    closed = true;
    try {
      if (null != file) {
        try {
          // Flushes written data to the storage device before closing; the finally block still
          // closes the file and clears the reference when sync throws.
          file.getFD().sync();
        } finally {
          file.close();
          file = null;
        }
      }
      return DLCode.NONE;
    } catch (Exception e) {
      // An exception from sync or close is reported as FILE_ERR; closed has already been set, so
      // the dumper stays shut.
      return DLCode.FILE_ERR;
    }
  }

  @Override
  public void dumpData(TaskIoThread.DumpTask task) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "16998")) {
      change.ipc$dispatch("16998", new Object[]{this, task});
      return;
    }
    if (closed) {
      return;
    }
    // A task with null data acts as the end-of-stream signal rather than a chunk to write.
    if (task.data == null) {
      closeFile();
      if (null != task.closedListener) {
        task.closedListener.onFileClosed();
      }
      return;
    }
    DLCode result = writeChunk(task);
    if (result == DLCode.NONE) {
      // Success reports task.length, the number of bytes just written.
      task.listener.onDumpSucessed(task.length);
    } else {
      closeFile();
      task.listener.onDumpFailed(result);
    }
  }

  public final DLCode  writeChunk(TaskIoThread.DumpTask task) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17053")) {
      return (DLCode) change.ipc$dispatch("17053", new Object[]{this, task});
    }
    try {
      if (task.data != null) {
        // Seeking to the absolute offset lets chunks land in place whatever order they are written
        // in.
        file.seek(task.offset);
        file.write(task.data, 0, task.length);
      }
      return DLCode.NONE;
    } catch (IOException e) {
      // An IOException is classified in order: storage not mounted gives NO_SDCARD, a message
      // containing ENOSPC or "No space" gives NO_SPACE, and anything else gives FILE_ERR.
      if (!Environment.getExternalStorageState().equals("mounted")) {
        return DLCode.NO_SDCARD;
      } else {
        String msg = e.getMessage();
        if (!TextUtils.isEmpty(msg) && (msg.contains("ENOSPC") || msg.contains("No space"))) {
          return DLCode.NO_SPACE;
        }
      }
      return DLCode.FILE_ERR;
    } catch (ArrayIndexOutOfBoundsException e) {
      return DLCode.FILE_ERR;
    }
  }
}
