/*
 * Defines a Room entity mapped to the table upload_info. Each public field is one column named by
 * its @ColumnInfo, and uuid is the non-null primary key. The class has no logic. It carries a
 * record's owner ids, file location and name, size, progress, state codes, storage keys, checksum,
 * business data and callback details, and Room reads and writes the fields directly.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "upload_info")
public class UploadInfo2 {

    @PrimaryKey
    @ColumnInfo(name = "uuid")
    @NonNull
    public String uuid;

    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "uid")
    public String uid;
    /**
     * Primitive columns such as this one are NOT NULL in the generated schema and start at 0 in a
     * new object when left unset.
     */
    @ColumnInfo(name = "priority")
    public int priority;
    @ColumnInfo(name = "request_type")
    public int requestType;

    @ColumnInfo(name = "biz_id")
    public String bizId;
    //文件路径
    @ColumnInfo(name = "file_path")
    public String filePath;
    @ColumnInfo(name = "file_url")
    public String fileUrl;
    @ColumnInfo(name = "video_time_length")
    public int videoTimeLength;
    //文件名
    @ColumnInfo(name = "file_name")
    public String fileName;
    @ColumnInfo(name = "user_name")
    public String userName;

    @ColumnInfo(name = "user_org_id")
    public String userOrgId;

    @ColumnInfo(name = "thumbnail")
    public String thumbnail;

    //文件总大小
    @ColumnInfo(name = "total_size")
    public double totalSize;
    //上传进度
    @ColumnInfo(name = "progress")
    public float progress;
    //状态
    @ColumnInfo(name = "upload_state")
    public int uploadState;
    @ColumnInfo(name = "transcode_status")
    public int transcodeStatus;

    //创建时间
    @ColumnInfo(name = "create_time")
    public long createTime;
    //标题
    @ColumnInfo(name = "title")
    public String title;


    @ColumnInfo(name = "upload_path")
    public String uploadPath;
    @ColumnInfo(name = "object_key")
    public String objectKey;
    //桶名称
    @ColumnInfo(name = "bucket_name")
    public String bucketName;
    //比特率
    @ColumnInfo(name = "bit_rate")
    public int bitRate;

    /**
     * The column name keeps its mixed-case spelling file_MD5, while the Java field is fileMd5; raw
     * queries must use the column name.
     */
    @ColumnInfo(name = "file_MD5")
    public String fileMd5;

    @ColumnInfo(name = "business_return_body")
    public String businessReturnBody;


    @ColumnInfo(name = "business_type_name")
    public String businessTypeName;
    @ColumnInfo(name = "business_upload_state")
    public int businessUploadState;

    @ColumnInfo(name = "upload_type")
    public int uploadType;

    /**
     * long, so large elapsed counts do not overflow an int.
     */
    @ColumnInfo(name = "cost_time")
    public long costTime;

    @ColumnInfo(name = "callback_body")
    public String callbackBody;

    @ColumnInfo(name = "callback_url")
    public String callbackUrl;

}
