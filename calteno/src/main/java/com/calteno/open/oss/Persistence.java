package com.calteno.open.oss;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the upload records are kept. NONE keeps nothing: an insert reports success and a query finds no record.
 */
public interface Persistence {
    Persistence NONE = new Persistence() {
        @Override
        public List<OssRequest> queryAllSync() {
            return new ArrayList<>();
        }

        @Override
        public void queryAllAsync(String type, String bizId, QueryAllCallBack callBack) {
            if (callBack != null) {
                callBack.querySuccess(new ArrayList<>());
            }
        }

        @Override
        public void insert(@NonNull OssRequest request, @Nullable CallBack callBack) {
            if (callBack != null) {
                callBack.onSuccess(request);
            }
        }

        @Override
        public void update(@NonNull OssRequest request) {
        }

        @Override
        public void delete(@NonNull OssRequest request) {
        }
    };

    @Nullable
    List<OssRequest> queryAllSync();

    void queryAllAsync(String type, String bizId, QueryAllCallBack callBack);

    void insert(@NonNull OssRequest request, @Nullable CallBack callBack);

    void update(@NonNull OssRequest request);

    void delete(@NonNull OssRequest request);

    interface CallBack {
        void onSuccess(@NonNull OssRequest request);

        void onFailure(@NonNull OssRequest request, @NonNull Throwable t);
    }

    interface QueryAllCallBack {
        void queryFail();

        void querySuccess(List<OssRequest> requests);
    }
}
