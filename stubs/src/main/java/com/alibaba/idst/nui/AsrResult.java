// Stand-in for the speech engine's recognition result (com.alibaba.idst.nui), which no registry serves: a result
// code and the result as JSON text.
package com.alibaba.idst.nui;

public class AsrResult {
    public int resultCode;
    public String asrResult;

    public AsrResult(int resultCode, String asrResult) {
        this.resultCode = resultCode;
        this.asrResult = asrResult;
    }
}
