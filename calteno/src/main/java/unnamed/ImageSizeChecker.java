/*
 * Flags an image only when its pixel count is strictly above the limit; 2048 by 1024 equals the
 * limit and is not flagged.
 */
package unnamed;

/**
 * 图片尺寸检查器
 */
public class ImageSizeChecker {
    /**
     * 像素总数是否超过 2097152（即 1024 * 1024 * 2）
     */
    public static boolean isOversized(int width, int height) {
        return (width * height) > (1024 * 1024 * 2);
    }
}
