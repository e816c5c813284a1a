package com.calteno.open.oss;

/**
 * Mutable record of one file's upload and business state; nothing here validates or links the
 * fields.
 */
public class OssRequestFileInfo {

    public static final int UPLOAD_STATE_BUSINESS_NONE = 0;//业务未处理状态
    public static final int UPLOAD_STATE_BUSINESS_SUCCESS = 1;//业务处理成功状态
    public static final int UPLOAD_STATE_PAUSE = 2; //未连接OSS并暂停上传文件的状态
    public static final int UPLOAD_STATE_IDLE = 3;//准备上传文件状态
    public static final int UPLOAD_STATE_FAIL = 4;//上传失败（在上传业务处理返回之前）最后通知给界面显示的状态
    public static final int UPLOAD_STATE_SUCCESS = 5;//上传全部完成，包括业务处理返回和转码状态都已经处理
    public static final int UPLOAD_STATE_TRANSCODE = 6;//视频文件状态（文件上传完成并已经取得url地址，文件已经在服务器后台转码状态中）
    public static final int UPLOAD_STATE_RUNNING = 1; //真正的上传文件的状态

    public static final int UPLOAD_TRANSCODE_STATUS_NONE = 0;//不需要转码的视频文件转码状态
    public static final int UPLOAD_TRANSCODE_STATUS_UNDO = 1;//未转码视频文件转码状态
    public static final int UPLOAD_TRANSCODE_STATUS_COMPLETE = 2;//已经转码完的视频文件转码状态

    public int bitRate; //视频文件码率
    public String bizId; //业务ID
    public String businessReturnBody; //业务后台返回内容
    public int businessStatus; //业务处理状态
    public String businessTypeName; //业务类型
    public long costTime; //完成上传耗时
    public String fileMD5; //文件 MD5
    public String fileName; //文件名
    public String fileUrl; //文件 url
    public String mediaPath; //文件本地路径
    public String thumbnail; //文件缩略图
    public String title; //文件标题
    public double totalSize; //文件总大小

    /**
     * 文件上传状态
     */
    public int uploadStatus;
    /**
     * uploadStatus takes the UPLOAD_STATE_* values, and transcodeStatus takes the
     * UPLOAD_TRANSCODE_STATUS_* values.
     */
    public int uploadType;  //上传文件类型对应哪一个业务类型的枚举
    public String userName; //创建用户名
    public String uid;
    public String userOrgId; //创建用户名所在组织Id
    public int videoTimeLength; //视频文件长度
    public String uploadId; //上传文件的UploadId（用于续传，取消上传操作）
    public String uploadPath; // 上传文件全路径（用于续传，取消上传操作）
    public double uploadProgress; // 上传文件进度值，范围 0-1
    public double uploadSize; // 上传文件大小
    public long lastProgressTS; // 上次进度时间戳
    public long uploadCreateTime; // 上传文件创建时间
    public int transcodeStatus; //转码状态，取值见 UPLOAD_TRANSCODE_STATUS_*

}
