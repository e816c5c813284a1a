package com.alibaba.android.agua.export.base.adapter;

import java.io.InputStream;
import java.util.List;

public interface ICompressAdapter {
    boolean compress(List<String> fileList, String target);

    boolean decompress(String fileName, String outputDirectory);

    boolean decompress(InputStream is, String outputDirectory);
}
