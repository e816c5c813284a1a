/*
 * Keeps upload requests in an UploadDB table and converts between OssRequest and UploadInfo2
 * records. The query, insert, update and delete methods hand their database work to a
 * single-thread executor. Their tasks therefore run one at a time in submission order, and the
 * callbacks fire on that worker thread. Rows are tied to the current account by an MD5 of the
 * account id: toUploadRecord stores it on writes and queryAllAsync filters by it. The synchronous
 * query returns null, so only the async path yields data.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.oss.OssRequest;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.oss.Persistence;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.oss.db.UploadDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadDbPersistence implements Persistence {

	// 单线程执行数据库操作
	public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L,
			TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("UploadDbPersistence"));

	@Override
	@Nullable
	public List<OssRequest> queryAllSync() {
		// Always returns null; callers must use queryAllAsync to read saved requests.
		return null;
	}

	@Override
	public void queryAllAsync(String type, String bizId, QueryAllCallBack callBack) {
		executor.execute((() -> {
			String accountId = null;

			IAccountService accountService = ServiceManager.INSTANCE.getService(IAccountService.class);
			if (accountService != null) {
				accountId = Md5Util.md5String(String.valueOf(accountService.getAccountId()));
			}

			// If the account service is missing, accountId stays null and the query fails without
			// touching the database.
			if (TextUtils.isEmpty(accountId)) {
				if (callBack != null) {
					callBack.queryFail();
				}
				return;
			}
			List<UploadInfo2> uploadInfos = UploadDB.getInstance().getUploadDao().queryByUserAndBusinessType(accountId, type, bizId);
			List<OssRequest> result = new ArrayList<>();
			for (UploadInfo2 uploadInfo : uploadInfos) {
				// Inserting each item at index 0 reverses the DAO's order: rows [A, B, C] come
				// back as [C, B, A].
				result.add(0, toOssRequest(uploadInfo));
			}

			if (callBack != null) {
				callBack.querySuccess(result);
			}
		}));
	}

	@Override
	public void insert(@NonNull OssRequest request, @Nullable CallBack callBack) {
		executor.execute((() -> {
            // Success is reported only after saveOrUpdate returns. Any Throwable, including a
            // failure inside toUploadRecord, goes to onFailure instead.
            try {
                UploadDB.getInstance().getUploadDao().saveOrUpdate(toUploadRecord(request));
                if (callBack != null) {
                    callBack.onSuccess(request);
                }
            } catch (Throwable throwable) {
                if (callBack != null) {
                    callBack.onFailure(request, throwable);
                }
            }
        }));

	}

	@Override
	public void update(@NonNull OssRequest request) {
		// Unlike insert, update and delete take no callback, so a failing write is not reported to
		// the caller.
		executor.execute((() -> UploadDB.getInstance().getUploadDao().saveOrUpdate(toUploadRecord(request))));
	}

	@Override
	public void delete(@NonNull OssRequest request) {
		// Rows are deleted by the file info's uploadId, which toOssRequest fills from the stored
		// uuid.
		executor.execute((() -> UploadDB.getInstance().getUploadDao().deleteByUuid(request.ossRequestFileInfo().uploadId)));
	}

	@Nullable
	public static UploadInfo2 toUploadRecord(OssRequest ossRequest) {
		if (ossRequest == null) {
			return null;
		}

		UploadInfo2 uploadRecord = new UploadInfo2();
		uploadRecord.bucketName = ossRequest.bucketName();
		// Most fields come from ossRequestFileInfo(), so the request must carry file info or this
		// method throws.
		uploadRecord.filePath = ossRequest.ossRequestFileInfo().mediaPath;
		uploadRecord.progress = (float)ossRequest.ossRequestFileInfo().uploadProgress;
		uploadRecord.objectKey = ossRequest.objectKey();
		uploadRecord.uploadState = ossRequest.ossRequestFileInfo().uploadStatus;
		uploadRecord.priority = ossRequest.priority();
		uploadRecord.uuid = ossRequest.uuid();
		uploadRecord.callbackUrl = ossRequest.callBackUrl();
		uploadRecord.callbackBody = ossRequest.callBackBody();
		// The request type is stored as its enum ordinal, so reordering that enum changes what
		// existing rows mean. toOssRequest does not read this value back.
		uploadRecord.requestType = ossRequest.requestType().ordinal();
		uploadRecord.uploadType = ossRequest.ossRequestFileInfo().uploadType;
		uploadRecord.videoTimeLength = ossRequest.ossRequestFileInfo().videoTimeLength;
		uploadRecord.thumbnail = ossRequest.ossRequestFileInfo().thumbnail;
		uploadRecord.title = ossRequest.ossRequestFileInfo().title;
		uploadRecord.totalSize = ossRequest.ossRequestFileInfo().totalSize;
		uploadRecord.fileMd5 = ossRequest.ossRequestFileInfo().fileMD5;
		uploadRecord.fileName = ossRequest.ossRequestFileInfo().fileName;
		uploadRecord.createTime = ossRequest.ossRequestFileInfo().uploadCreateTime;
		uploadRecord.businessUploadState = ossRequest.ossRequestFileInfo().businessStatus;
		uploadRecord.businessReturnBody = ossRequest.ossRequestFileInfo().businessReturnBody;
		uploadRecord.businessReturnBody = ossRequest.ossRequestFileInfo().businessReturnBody;
		uploadRecord.businessTypeName = ossRequest.ossRequestFileInfo().businessTypeName;
		uploadRecord.bizId = ossRequest.ossRequestFileInfo().bizId;
		uploadRecord.fileUrl = ossRequest.ossRequestFileInfo().fileUrl;
		uploadRecord.uploadPath = ossRequest.ossRequestFileInfo().uploadPath;
		uploadRecord.transcodeStatus = ossRequest.ossRequestFileInfo().transcodeStatus;
		uploadRecord.bitRate = ossRequest.ossRequestFileInfo().bitRate;
		uploadRecord.uid = ossRequest.ossRequestFileInfo().uid;
		uploadRecord.userName = ossRequest.ossRequestFileInfo().userName;
		uploadRecord.userOrgId = ossRequest.ossRequestFileInfo().userOrgId;
		uploadRecord.costTime = ossRequest.ossRequestFileInfo().costTime;

		// userId is set only when the account service is available; otherwise it is left at its
		// default.
		IAccountService accountService = ServiceManager.INSTANCE.getService(IAccountService.class);
		if (accountService != null) {
			uploadRecord.userId = Md5Util.md5String(String.valueOf(accountService.getAccountId()));
		}

		return uploadRecord;
	}

	@Nullable
	public static OssRequest toOssRequest(UploadInfo2 uploadInfo) {
		if (uploadInfo == null) {
			return null;
		}

		OssRequestFileInfo fileInfo = new OssRequestFileInfo();
		fileInfo.uploadId = uploadInfo.uuid;
		fileInfo.uploadType = uploadInfo.uploadType;
		fileInfo.videoTimeLength = uploadInfo.videoTimeLength;
		fileInfo.mediaPath = uploadInfo.filePath;
		fileInfo.thumbnail = uploadInfo.thumbnail;
		fileInfo.title = uploadInfo.title;
		fileInfo.uploadStatus = uploadInfo.uploadState;
		fileInfo.uploadProgress = uploadInfo.progress;
		// Progress is used as a fraction of the total size: 0.25 of 4000 bytes gives an uploadSize
		// of 1000.
		fileInfo.uploadSize = uploadInfo.progress * uploadInfo.totalSize;
		fileInfo.totalSize = uploadInfo.totalSize;
		fileInfo.fileName = uploadInfo.fileName;
		fileInfo.fileMD5 = uploadInfo.fileMd5;
		fileInfo.uploadCreateTime = uploadInfo.createTime;
		fileInfo.businessStatus = uploadInfo.businessUploadState;
		fileInfo.businessReturnBody = uploadInfo.businessReturnBody;
		fileInfo.businessTypeName = uploadInfo.businessTypeName;
		fileInfo.fileUrl = uploadInfo.fileUrl;
		fileInfo.bizId = uploadInfo.bizId;
		fileInfo.uploadPath = uploadInfo.uploadPath;
		fileInfo.transcodeStatus = uploadInfo.transcodeStatus;
		fileInfo.bitRate = uploadInfo.bitRate;
		fileInfo.uid = uploadInfo.uid;
		fileInfo.userName = uploadInfo.userName;
		fileInfo.userOrgId = uploadInfo.userOrgId;
		fileInfo.costTime = uploadInfo.costTime;

		// The builder gets the stored filePath as its url, the same value that was put in
		// mediaPath above.
		return new OssRequest.Builder()
				.bucketName(uploadInfo.bucketName)
				.url(uploadInfo.filePath)
				.callBackBody(uploadInfo.callbackBody)
				.callBackUrl(uploadInfo.callbackUrl)
				.ossRequestFileInfo(fileInfo)
				.objectKey(uploadInfo.objectKey)
				.priority(uploadInfo.priority)
				.build();
	}
}
