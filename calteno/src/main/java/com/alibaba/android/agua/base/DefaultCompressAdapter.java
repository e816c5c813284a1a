/*
 * Zip-based compression adapter that delegates to ZipUtil and must be called off the UI thread.
 * Compress returns ZipUtil's own result. Both decompress variants turn any Throwable from
 * unzipping into a false return, after tracing it and raising an assertion failure.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.ICompressAdapter;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.agua.util.ZipUtil;

import java.io.InputStream;
import java.util.List;

public class DefaultCompressAdapter implements ICompressAdapter {

    @Override
    public boolean compress(List<String> fileList, String target) {
        AssertUtil.mustInNonUiThread();
        return ZipUtil.zip(fileList, target);
    }

    @Override
    public boolean decompress(String fileName, String outputDirectory) {
        AssertUtil.mustInNonUiThread();

        // Becomes true only if unZip returns normally. An extraction that throws partway still
        // reports false, even though some files may already be written.
        boolean ok = false;
        try {
            ZipUtil.unZip(fileName, outputDirectory);
            ok = true;
        } catch (Throwable throwable) {
            TraceUtil.errorAndMonitor("decompress", "fileName:" + fileName + " outputPath:" + outputDirectory, throwable);
            AssertUtil.fail(throwable);
        }
        return ok;
    }

    @Override
    public boolean decompress(InputStream is, String outputDirectory) {
        AssertUtil.mustInNonUiThread();

        boolean ok = false;
        try {
            ZipUtil.unZip(is, outputDirectory);
            ok = true;
        } catch (Throwable throwable) {
            TraceUtil.errorAndMonitor("decompress-2", "outputPath:" + outputDirectory, throwable);
            AssertUtil.fail(throwable);
        }
        return ok;
    }
}
