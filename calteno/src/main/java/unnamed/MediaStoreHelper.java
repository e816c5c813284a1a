/*
 * Copies an image or video file into the shared MediaStore collection and returns the new content
 * Uri. saveToMediaStore checks the source, picks the images or videos collection by MIME type and
 * inserts a row. It then streams the bytes in through copyFileToUri and publishes the entry. On
 * API 29 and later it publishes by clearing is_pending; earlier it runs the media scanner on the
 * target path. getRelativeDirPath supplies the API 29+ relative directory from the target's DCIM,
 * Pictures or Movies segment.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class MediaStoreHelper
{
  private static transient IpChange $ipChange;
  
  public static void copyFileToUri(@NonNull Context context, @NonNull String sourcePath, @NonNull Uri uri)
    throws Exception
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35057")) {
      change.ipc$dispatch("35057", new Object[] { context, sourcePath, uri });
      return;
    }
    // Both streams start null so the finally block closes whichever one was opened; any exception
    // from the copy still reaches the caller.
    FileInputStream inputStream = null;
    OutputStream outputStream = null;
    try
    {
      inputStream = new FileInputStream(sourcePath);
      outputStream = context.getContentResolver().openOutputStream(uri);
      IoUtils.copy(inputStream, outputStream);
    }
    finally
    {
      IoUtils.closeQuietly(inputStream);
      IoUtils.closeQuietly(outputStream);
    }
  }
  
  @Nullable
  public static Uri saveToMediaStore(@NonNull Context context, @NonNull File sourceFile, @NonNull File targetFile)
    throws Exception
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35064")) {
      return (Uri)change.ipc$dispatch("35064", new Object[] { context, sourceFile, targetFile });
    }
    if (!sourceFile.exists()) {
      throw new FileNotFoundException("FileNotFound:" + sourceFile.getAbsolutePath());
    }
    if (sourceFile.isDirectory()) {
      throw new IOException("Source '" + sourceFile + "' exists but is a directory");
    }
    if (targetFile.isDirectory()) {
      throw new IOException("Destination '" + targetFile + "' is a directory");
    }
    ContentResolver contentResolver = context.getContentResolver();
    ContentValues contentValues = new ContentValues();
    String mimeType = MimeTypeHelper.getMimeType(sourceFile);
    Uri collectionUri;
    // Any MIME type not starting with image/ or video/, null included, is rejected with an
    // exception whose message lists the supported kinds.
    if ((mimeType != null) && (mimeType.startsWith("image/")))
    {
      collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
    else
    {
      if ((mimeType == null) || (!mimeType.startsWith("video/"))) {
        throw new Exception("文件类型不支持，目前支持[image,video]");
      }
      collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
    // Only the target's name is used for the display name; the bytes and _size come from
    // sourceFile.
    contentValues.put("_display_name", targetFile.getName());
    contentValues.put("mime_type", mimeType);
    contentValues.put("_size", Long.valueOf(sourceFile.length()));
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 29)
    {
      // From API 29 the row gets a relative directory instead of a path, and is_pending 1 keeps it
      // hidden until the copy is done; a target outside the three media directories stores a null
      // relative path.
      contentValues.put("relative_path", getRelativeDirPath(targetFile.getAbsolutePath()));
      contentValues.put("is_pending", Integer.valueOf(1));
    }
    else
    {
      // Before API 29 the absolute target path goes into _data, so its parent directories are
      // created first.
      File parentDir = targetFile.getParentFile();
      if (!parentDir.exists()) {
        parentDir.mkdirs();
      }
      contentValues.put("_data", targetFile.getAbsolutePath());
    }
    Uri insertedUri = contentResolver.insert(collectionUri, contentValues);
    try
    {
      copyFileToUri(context, sourceFile.getAbsolutePath(), insertedUri);
    }
    catch (Exception e)
    {
      // A failed copy deletes the inserted row so no empty or partial entry is left behind, then
      // rethrows the same exception.
      contentResolver.delete(insertedUri, null, null);
      throw e;
    }
    if (sdkInt >= 29)
    {
      // The values are cleared first so the update sends only is_pending 0, which makes the
      // finished entry visible.
      contentValues.clear();
      contentValues.put("is_pending", Integer.valueOf(0));
      contentResolver.update(insertedUri, contentValues, null, null);
    }
    else
    {
      scanMediaFile(targetFile.getAbsolutePath());
    }
    return insertedUri;
  }
  
  @Nullable
  public static String getRelativeDirPath(@NonNull String path)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35074")) {
      return (String)change.ipc$dispatch("35074", new Object[] { path });
    }
    String separator = File.separator;
    List<String> mediaDirs = Arrays.asList(new String[] { separator + Environment.DIRECTORY_DCIM + separator, separator + Environment.DIRECTORY_PICTURES + separator, separator + Environment.DIRECTORY_MOVIES + separator });
    String relativePath = null;
    for (int i = 0; i < mediaDirs.size(); i++)
    {
      if (path.contains(mediaDirs.get(i)))
      {
        // The first match in list order wins; e.g. /storage/emulated/0/DCIM/Camera/a.jpg finds
        // /DCIM/ at index 19, so the substring runs from 20 to just past the last separator,
        // giving DCIM/Camera/.
        relativePath = path.substring(path.indexOf(mediaDirs.get(i)) + 1, path.lastIndexOf(File.separator) + 1);
        break;
      }
    }
    return relativePath;
  }
  
  public static void scanMediaFile(@NonNull String path)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35080")) {
      change.ipc$dispatch("35080", new Object[] { path });
      return;
    }
    if (TextUtils.isEmpty(path)) {
      return;
    }
    // Passing null MIME types and no callback makes this a fire-and-forget scan using the context
    // from AppContextHolder.
    MediaScannerConnection.scanFile(AppContextHolder.getContext(), new String[] { path }, null, null);
  }
}
