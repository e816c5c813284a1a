/*
 * Room data access for the upload_info table: lookup and delete by uuid, insert, update and a
 * filtered list query. saveOrUpdate looks the uuid up first, then inserts or updates.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class UploadInfoDao {
    public void saveOrUpdate(UploadInfo2 uploadInfo) {
        UploadInfo2 tempInfo = queryByUuid(uploadInfo.uuid);
        if (tempInfo == null) {
            List<UploadInfo2> uploadInfoList = new ArrayList<>();
            uploadInfoList.add(uploadInfo);
            insertAll(uploadInfoList);
        } else {
            updateItem(uploadInfo);
        }
    }


    @Insert
    public abstract void insertAll(List<UploadInfo2> uploadInfoList);


    /**
     * Room's update locates the row by the entity's primary key.
     */
    @Update
    public abstract void updateItem(UploadInfo2 uploadInfo);


    @Query("SELECT * FROM upload_info WHERE  uuid = :id")
    public abstract UploadInfo2 queryByUuid(String id);


    /**
     * If matrixId is null, user_org_id = NULL is never true in SQL, so only rows with a null
     * user_org_id match.
     */
    @Query("SELECT * FROM upload_info WHERE user_id = :userID AND business_type_name = :businessType AND (user_org_id = :matrixId OR user_org_id IS NULL)")
    public abstract List<UploadInfo2> queryByUserAndBusinessType(String userID, String businessType, String matrixId);

    @Query("DELETE FROM upload_info WHERE  uuid = :id")
    public abstract void deleteByUuid(String id);
}
