/*
 * Groups a file path, the OssRequest it belongs to and a returned body string behind plain
 * accessor methods.
 */
package com.calteno.open.oss;

/**
 * Oss response
 */
public class OssResponse {

    public String filePath;

    public OssRequest ossRequest;

    public String returnBody;

    public String filePath() {
        return filePath;
    }

    public OssRequest ossRequest() {
        return ossRequest;
    }

    public String returnBody() {
        return returnBody;
    }


}
