/* Stand-in for OkGo's (com.lzy.okgo) FileCallback, which no registry serves, under the name program B's AdLoader
 * extends: the answer is written by program B's FileDownloadConverter into the given folder and file, and the
 * download's progress comes to this callback. In this module because it builds on that converter. */
package unnamed;

import java.io.File;

import okhttp3.Response;

public abstract class FileDownloadCallback extends ResponseCallback<File> {
    private final FileDownloadConverter converter;

    public FileDownloadCallback(String destFileDir, String destFileName) {
        converter = new FileDownloadConverter(destFileDir, destFileName);
        converter.setDownloadCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = converter.convertResponse(response);
        response.close();
        return file;
    }
}
