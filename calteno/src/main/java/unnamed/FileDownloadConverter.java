/*
 * Saves an OkGo HTTP response body to a file and returns that File, optionally reporting progress.
 * convertResponse fills in a missing directory or file name, creates the folder, rejects names
 * that resolve outside it, then copies the body in 8192-byte chunks while feeding one Progress
 * object to downloadCallback through the UI-thread helper.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadConverter implements Converter<File> {
    /**
     * Evaluates to separator, "download", separator, for example "/download/", and is appended to
     * the external storage root.
     */
    public static final String DOWNLOAD_PATH = File.separator + "" + "download" + File.separator;

    public String targetDirectory; //目标文件存储的文件夹路径
    public String fileName; //目标文件存储的文件名

    public Callback<File> downloadCallback;

    /**
     * downloadCallback is read when the posted Runnable runs, not at the moment it is posted.
     */
    public final void notifyProgress(final Progress progress) {
        FileNameHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadCallback.downloadProgress(progress);
            }
        });
    }

    public void setDownloadCallback(Callback<File> downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public FileDownloadConverter() {
        this((String) null);
    }

    public FileDownloadConverter(String fileName) {
        this(Environment.getExternalStorageDirectory() + DOWNLOAD_PATH, fileName);
    }

    public FileDownloadConverter(String targetDirectory, String fileName) {
        this.targetDirectory = targetDirectory;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(Response response) throws IOException {
        String url = response.request().url().toString();

        // Defaults are written back into the fields, so a reused converter keeps the first
        // resolved name for later responses.
        if (TextUtils.isEmpty(targetDirectory)) {
            targetDirectory = Environment.getExternalStorageDirectory() + DOWNLOAD_PATH;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = FileNameHelper.resolveFileName(response, url);
        }

        File dir = new File(targetDirectory);
        FileIoUtils.createFolder(dir);

        File file = new File(dir, fileName);
        // Checked before the file is prepared or opened, so a rejected name never has a file
        // prepared or written.
        if (!isInsideDirectory(dir, file)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        FileIoUtils.prepareFile(file);
        FileOutputStream fos = null;
        InputStream is = null;

        try {
            ResponseBody body = response.body();
            // A missing body yields null rather than a File.
            if (body == null) {
                return null;
            }
            is = body.source().inputStream();
            byte[] buffer = new byte[8192];
            int len = 0;
            Progress progress = new Progress();
            // contentLength is -1 when the response does not state a length.
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = Progress.LOADING;
            progress.url = url;
            progress.tag = url;

            fos = new FileOutputStream(file);
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                // Without a callback the loop only copies bytes and skips progress accounting.
                if (downloadCallback == null) {
                    continue;
                }
                Progress.changeProgress(progress, len, new Progress.Action() {
                    @Override
                    public void call(Progress progress) {
                        notifyProgress(progress);
                    }
                });
            }
            fos.flush();
        } finally {
            FileIoUtils.closeQuietly(is);
            FileIoUtils.closeQuietly(fos);
        }

        return file;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Example: dir
     * /sdcard/download with name ../x resolves to /sdcard/x and fails; the trailing separator on
     * the prefix also keeps /sdcard/downloads/x from matching.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }
}
