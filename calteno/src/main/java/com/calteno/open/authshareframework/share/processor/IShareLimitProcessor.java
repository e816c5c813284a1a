package com.calteno.open.authshareframework.share.processor;

import android.graphics.Bitmap;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;

/**
 * 主要用于处理分享的图片等的处理。该类的定义代表了对于“带有限制”的参数将如何处理。具体的处理方法可以由接口的使用者
 * 来决定，将其传递给Share框架，框架再在恰当的位置进行调用。
 */

public interface IShareLimitProcessor {
    /**
     * Interface fields are implicitly public static final. Passing UNLIMITED (0) for a maxLength
     * or maxSize means that limit is not applied.
     */
    public int UNLIMITED = 0;

    /**
     * 用于处理图片内容。
     *
     * @param src         用于进行分享的图片源文件
     * @param maxWidth    如果此参数大于0，那么就要保证处理完的图片不能超过这个宽
     * @param maxHeight   如果此参数大于0，那么就要保证处理完的图片不能超过这个高
     * @param maxSize     压缩图片直到指定的大小(单位：字节)
     * @param destPath    目标文件
     * @param processListener  处理完之后，{@param processListener} 将返回结果。
     */

    void handleImage(String src, int maxWidth, int maxHeight, int maxSize, String destPath, IShareLimitProcessListener<String> processListener);

    /**
     * 用于处理图片内容，这种类型的处理，同上面的是等价的。区别在于这里的图片源是Bitmap。
     *
     * @param src      用于进行分享的图片数据
     * @param maxWidth   如果此参数大于0，那么就要保证处理完的图片不能超过这个宽
     * @param maxHeight  如果此参数大于0，那么就要保证处理完的图片不能超过这个高
     * @param maxSize    压缩图片直到指定的大小(单位：字节)
     * @param recycle    是否在处理完成之后对src进行回收
     * @param processListener  处理完之后，返回处理之后的结果给这个方法的调用者
     */

    void handleImage(Bitmap src, int maxWidth, int maxHeight, int maxSize, boolean recycle, IShareLimitProcessListener<Bitmap> processListener);

    /**
     * 用于处理分享网页时的缩略图。
     *
     * @param src           分享的原始图片
     * @param maxWidth      图片的最大宽度，也就是处理之后，返回图片的宽度，不能超过此宽度
     * @param maxHeight     图片的最大高度，也就是处理之后，返回图片的高度，不能超过此高度
     * @param recycle       处理完成后，是否将原始图片通过Bitmap#recycle进行资源回收
     * @param processListener 处理完成后，需要通知Share框架，资源如果处理妥当，那么就返回处理的Bitmap。
     */
    void handleWebpageThumb(Bitmap src, int maxWidth, int maxHeight, boolean recycle, IShareLimitProcessListener<Bitmap> processListener);

    /**
     * 针对要分享的网页链接，截取标题
     *
     * @param webpageShareInfo 带有要处理的标题信息
     * @param maxLength            标题的最大长度，如果设置为UNLIMITED，则不需要改。
     * @param maxSize              标题的最大字节数，如果未设置，也就是UNLIMITED，则不作处理
     * @return true表示被处理了，反之，则没有被处理。
     */

    boolean handleWebpageTitle(WebpageShareInfo webpageShareInfo, int maxLength, int maxSize);

    /**
     * 针对要分享的网页链接，截取网页描述。
     *
     * @param webpageShareInfo 带有要处理的描述信息
     * @param maxLength            描述的最大长度，如果未设置，也就是UNLIMITED，则不需要改变
     * @param maxSize              描述的最大字节数，如果未设置，也就是UNLIMITED，则不作处理
     * @return true表示被处理了，反之，则没有处理。
     */

    boolean handleWebpageDesc(WebpageShareInfo webpageShareInfo, int maxLength, int maxSize);

    /**
     * Results arrive through this callback rather than a return value. onSuccess gets the
     * processed path or Bitmap, and onFailure gets the error.
     */
    interface IShareLimitProcessListener<T>{
        void onSuccess(T t);
        void onFailure(Exception e);
    }


}
