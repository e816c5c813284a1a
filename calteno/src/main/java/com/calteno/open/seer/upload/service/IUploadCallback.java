package com.calteno.open.seer.upload.service;

import java.util.List;

public interface IUploadCallback {
    void onUploadSuccess(List<Long> ids);

    void onUploadFailed(List<Long> ids);
}
