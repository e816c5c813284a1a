/*
 * Reads a file bundled in the app's assets through the asset manager of the context held by
 * AppContextHolder3, either as raw bytes or as text; the text reader gets its bytes from the byte
 * reader and only converts them.
 */
package unnamed;

import android.content.res.AssetManager;

import com.alibaba.android.agua.util.IOUtil;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.io.InputStream;

public class AssetFileReader {
    private static transient IpChange $ipChange;

    public static String readAssetText(String path) throws IOException {
        IpChange change = $ipChange;
        // When the runtime reports support for this id, the call goes to the dispatched handler
        // and the body below is skipped; both methods here start this way.
        if (AndroidInstantRuntime.support(change, "10750")) {
            return (String) change.ipc$dispatch("10750", new Object[]{path});
        }
        byte[] bytes = readAssetBytes(path);
        // The bytes are decoded with the platform default charset, and a null array gives null,
        // not an empty string.
        return bytes != null ? new String(bytes) : null;
    }

    public static byte[] readAssetBytes(String path) throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10753")) {
            return (byte[]) change.ipc$dispatch("10753", new Object[]{path});
        }
        AssetManager assetManager = AppContextHolder3.getContext().getAssets();
        InputStream in = assetManager.open(path);
        byte[] bytes = IOUtil.readBytes(in);
        IOUtil.safeClose(in);
        return bytes;
    }
}
