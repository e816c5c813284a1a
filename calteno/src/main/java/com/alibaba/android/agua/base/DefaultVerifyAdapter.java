/*
 * Signature-check adapter. For files, it computes the file's MD5, Base64-encodes it, compares the
 * result with the given sign and traces each failure case.
 */
package com.alibaba.android.agua.base;

import android.util.Base64;

import com.alibaba.android.agua.export.base.adapter.IVerifyAdapter;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.Md5Utils;
import com.alibaba.android.agua.util.StringUtil;
import com.alibaba.android.agua.util.TraceUtil;

import java.io.File;

import unnamed.FileUtils6;

public class DefaultVerifyAdapter implements IVerifyAdapter {
    @Override
    public boolean checkSign(String data, String sign) {
        return true;
    }

    @Override
    public boolean checkSign(byte[] data, String sign) {
        return true;
    }

    @Override
    public boolean checkSignOfFile(String fileName, String sign) {
        AssertUtil.mustInNonUiThread();
        // A null or empty file name fails at once, with a monitored trace and no file access.
        if (!StringUtil.isNotEmpty(fileName)) {
            TraceUtil.errorAndMonitor("verify_failed", "fileName is null");
            return false;
        }
        boolean ok = false;
        byte[] bytes = Md5Utils.getMD5Byte(new File(fileName));
        if (bytes != null) {
            // Base64.DEFAULT ends its output with a newline, so trim keeps a correct sign from
            // failing the comparison. A 16-byte digest encodes to 24 characters.
            String localSign = Base64.encodeToString(bytes, Base64.DEFAULT).trim();
            ok = StringUtil.equals(localSign, sign);
            if (!ok) {
                TraceUtil.error("verify_failed", "fileName:" + fileName + " remoteSign:" + sign + " localSign:" + localSign);
            }
        } else {
            // A missing digest is monitored with an exception attached and logs the file length. A
            // plain mismatch above is only traced as an error.
            TraceUtil.errorAndMonitor("verify_failed", "fileName:" + fileName + " remoteSign:" + sign + " length:" + FileUtils6.getFileLength((new File(fileName))), new IllegalStateException("md5 is null!"));
        }
        return ok;
    }
}
