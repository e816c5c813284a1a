/*
 * Two image-related helpers: one creates an empty, uniquely named .jpg file in the app's external
 * Pictures directory, and the other checks whether an intent resolves to a default-matching
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class ImageFileHelper {
    /**
     * 创建一个临时图片文件
     *
     * @param context 上下文
     * @return 临时文件
     */
    @NonNull
    public File createTempImageFile(Context context) {
        String temp_name = UUID.randomUUID().toString();
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // createTempFile appends its own random part to the UUID prefix and falls back to the
            // system temp directory when the directory is null. An IOException is rethrown
            // unchecked.
            return File.createTempFile(temp_name, ".jpg", directory);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 判断启动activity intent是否可执行
     *
     * @param context 上下文
     * @param intent  执行动作
     * @return 判定结果
     */
    public boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the match to activities accepting CATEGORY_DEFAULT, the ones
        // an implicit startActivity can launch.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }
}
