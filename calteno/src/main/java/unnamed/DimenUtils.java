/*
 * Converts fixed design sizes in dp into pixel sizes scaled to the width of the content area, so
 * layouts drawn for a 375dp-wide design grow or shrink with the device. getContentWidth picks that
 * width: a remote value on pads, otherwise the screen width minus 80dp. getScaleRatio divides it
 * by 375dp in pixels. Each getter converts a dp base with ResHelper.dpToPxInt and multiplies it by
 * that ratio. Nothing is cached, so every getter recomputes the width and the ratio on each call.
 */
package unnamed;

public final class DimenUtils {

// 基础尺寸定义（基于设计稿尺寸，单位：dp）
  private static final float BASE_CORNER_RADIUS = 3f;
  
  // 封面相关尺寸
  private static final float BASE_COVER_WIDTH = 150f;
  
  // 操作按钮
  private static final float BASE_BUTTON_HEIGHT = 40f;
  /**
   * Like the other BASE_ constants this is a dp value; its getter converts it with dpToPxInt and
   * then multiplies by getScaleRatio, so 34dp becomes 68px at 2px per dp and 68 × ratio after
   * scaling.
   */
  private static final float BASE_BUTTON_SIZE = 34f;
  
  // 文本相关
  private static final float BASE_TEXT_MARGIN = 20f;
  private static final float BASE_TEXT_SIZE_SMALL = 14f;
  
  // 标题栏相关
  private static final float BASE_ICON_MARGIN = 24f;
  private static final float BASE_ICON_OFFSET = 24f;
  
  // 通用间距和尺寸
  private static final float BASE_LARGE_SPACING = 80f;
  private static final float BASE_PADDING_LARGE = 24f;
  private static final float BASE_SMALL_SPACING = 8f;
  private static final float BASE_TINY_SPACING = 10f;
  private static final float BASE_BUTTON_MARGIN = 20f;
  
  // TabBar & UI Elements
  private static final float BASE_TAB_HEIGHT = 52f;
  private static final float BASE_TITLE_BAR_HEIGHT = 55f;
  
  private static final float BASE_ICON_SIZE_LARGE = 20f;
  private static final float BASE_ICON_SIZE_SMALL = 24f;
  
  // 头部相关尺寸
  private static final float BASE_HEADER_HEIGHT = 64f;
  private static final float BASE_HEADER_PADDING = 24f;
  private static final float BASE_TEXT_SIZE_MEDIUM = 13f;
  private static final float BASE_AVATAR_SIZE = 64f;
  
  // 列表相关尺寸
  private static final float BASE_LIST_PADDING = 16f;
  private static final float BASE_DIVIDER_HEIGHT = 2f;
  private static final float BASE_ITEM_SPACING = 8f;
  
  // 页脚相关尺寸
  private static final float BASE_FOOTER_HEIGHT = 50f;
  
  // 其他
  private static final float BASE_VERTICAL_MARGIN = 6f;
  private static final float BASE_HORIZONTAL_MARGIN = 12f;
  private static final float BASE_BANNER_HEIGHT = 250f;
  private static final float BASE_ROW_HEIGHT = 52f;
  private static final float BASE_PADDING_MEDIUM = 20f;
  private static final float BASE_PADDING_SMALL = 16f;
  private static final float BASE_SIDE_PADDING = 16f;
  private static final float BASE_CONTENT_MARGIN = 20f;
  
  /**
   * 获取内容宽度
   * @return 内容宽度（px）
   */
  public static int getContentWidth() {
    // The pad value is treated as pixels, because getScaleRatio divides it by dpToPxInt(375f);
    // with the default the ratio is exactly 1 and every getter returns its plain dp-to-px size.
    if (PosterHelper.isPadDevice()) {
      // 平板设备使用配置的宽度，默认375dp
      int configWidth = AguaManagerImpl.getInstance().getDictValue("poster_config",
              "poster_pad_width",
              ResHelper.dpToPxInt(375f));
      return configWidth;
    } else {
      // 手机设备使用实际宽度减去边距
      if (FoldScreenUtil.isFoldScreen()) {
        return FoldScreenUtil.getScreenWidth(AppContextHolder.getApplication().getApplicationContext()) - ResHelper.dpToPxInt(80f);
      }
      // For example, at 2px per dp on a 750px-wide phone this gives 750 − 160 = 590px of content.
      return DisplayUtils.getResourcesWidth() - ResHelper.dpToPxInt(80f);
    }
  }
  
  /**
   * 获取缩放比例（基于设计宽度375dp，UI使用px单位）
   * @return 缩放比例
   */
  public static float getScaleRatio() {
    // The 1.0f factor forces float division of the two ints; continuing the example, 590 / 750 ≈
    // 0.787, and any phone narrower than 455dp (375 + 80) gets a ratio below 1.
    return getContentWidth() * 1.0f / ResHelper.dpToPxInt(375f);
  }
  
  // 按钮相关尺寸方法
  /**
   * 获取按钮高度
   * @return 按钮高度（缩放后的px值）
   */
  public static float getButtonHeight() {
    // 40dp becomes 80px at 2px per dp, then 80 × 0.787 ≈ 63px; the float result is returned
    // without rounding.
    return ResHelper.dpToPxInt(BASE_BUTTON_HEIGHT) * getScaleRatio();
  }
  
  /**
   * 获取按钮大小
   * @return 按钮大小（缩放后的px值）
   */
  public static float getButtonSize() {
    return ResHelper.dpToPxInt(BASE_BUTTON_SIZE) * getScaleRatio();
  }
  
  // 封面相关尺寸方法
  /**
   * 获取封面宽度
   * @return 封面宽度（缩放后的px值）
   */
  public static float getCoverWidth() {
    // A 150dp cover is 300px at 2px per dp and about 236px at ratio 0.787.
    return ResHelper.dpToPxInt(BASE_COVER_WIDTH) * getScaleRatio();
  }
  
  // 标题栏相关尺寸方法
  /**
   * 获取标题栏高度
   * @return 标题栏高度（缩放后的px值）
   */
  public static float getTitleBarHeight() {
    // 55dp is 110px at 2px per dp, about 87px at ratio 0.787.
    return ResHelper.dpToPxInt(BASE_TITLE_BAR_HEIGHT) * getScaleRatio();
  }
  
  // 角半径方法
  /**
   * 获取角半径
   * @return 角半径（缩放后的px值）
   */
  public static float getCornerRadius() {
    // dpToPxInt turns the 3dp base into whole pixels first (6px at 2px per dp), and only then is
    // the ratio applied, so any rounding of small sizes carries into the scaled value.
    return ResHelper.dpToPxInt(BASE_CORNER_RADIUS) * getScaleRatio();
  }
  
  public static float getIconOffset() {
    // Uses the same 24dp base as getIconMargin, so the two always return equal values.
    return ResHelper.dpToPxInt(BASE_ICON_OFFSET) * getScaleRatio();
  }
  
  // 图标大小方法
  /**
   * 获取小图标大小
   * @return 小图标大小（缩放后的px值）
   */
  public static float getIconSizeSmall() {
    return ResHelper.dpToPxInt(BASE_ICON_SIZE_SMALL) * getScaleRatio();
  }
  
  /**
   * 获取大图标大小
   * @return 大图标大小（缩放后的px值）
   */
  public static float getIconSizeLarge() {
    return ResHelper.dpToPxInt(BASE_ICON_SIZE_LARGE) * getScaleRatio();
  }
  
  // 边距方法
  public static float getIconMargin() {
    return ResHelper.dpToPxInt(BASE_ICON_MARGIN) * getScaleRatio();
  }
  
  /**
   * 获取按钮边距
   * @return 按钮边距（缩放后的px值）
   */
  public static float getButtonMargin() {
    return ResHelper.dpToPxInt(BASE_BUTTON_MARGIN) * getScaleRatio();
  }
  
  /**
   * 获取文本边距
   * @return 文本边距（缩放后的px值）
   */
  public static float getTextMargin() {
    return ResHelper.dpToPxInt(BASE_TEXT_MARGIN) * getScaleRatio();
  }
  
  // 文本大小方法
  /**
   * 获取小文本大小
   * @return 小文本大小（缩放后的px值）
   */
  public static float getTextSizeSmall() {
    // The value is in pixels derived from dp and the ratio, not an sp size.
    return ResHelper.dpToPxInt(BASE_TEXT_SIZE_SMALL) * getScaleRatio();
  }
  
  /**
   * 获取中文本大小
   * @return 中文本大小（缩放后的px值）
   */
  public static float getTextSizeMedium() {
    return ResHelper.dpToPxInt(BASE_TEXT_SIZE_MEDIUM) * getScaleRatio();
  }
  
  // 间隔方法
  /**
   * 获取大间隔
   * @return 大间隔（缩放后的px值）
   */
  public static float getLargeSpacing() {
    // 80dp equals the margin subtracted in getContentWidth, but here it is scaled: about 126px
    // rather than 160px at ratio 0.787.
    return ResHelper.dpToPxInt(BASE_LARGE_SPACING) * getScaleRatio();
  }
  
  /**
   * 获取小间隔
   * @return 小间隔（缩放后的px值）
   */
  public static float getSmallSpacing() {
    return ResHelper.dpToPxInt(BASE_SMALL_SPACING) * getScaleRatio();
  }
  
  /**
   * 获取极小间隔
   * @return 极小间隔（缩放后的px值）
   */
  public static float getTinySpacing() {
    return ResHelper.dpToPxInt(BASE_TINY_SPACING) * getScaleRatio();
  }
  
  /**
   * 获取大内边距
   * @return 大内边距（缩放后的px值）
   */
  public static float getPaddingLarge() {
    return ResHelper.dpToPxInt(BASE_PADDING_LARGE) * getScaleRatio();
  }
  
  // 其他方法
  /**
   * 获取Tab高度
   * @return Tab高度（缩放后的px值）
   */
  public static float getTabHeight() {
    // Same 52dp base as getRowHeight, so tab and row heights stay equal at any ratio.
    return ResHelper.dpToPxInt(BASE_TAB_HEIGHT) * getScaleRatio();
  }

  // 头部相关尺寸
  public static float getHeaderHeight() {
    return ResHelper.dpToPxInt(BASE_HEADER_HEIGHT) * getScaleRatio();
  }

  public static float getHeaderPadding() {
    return ResHelper.dpToPxInt(BASE_HEADER_PADDING) * getScaleRatio();
  }

  public static float getAvatarSize() {
    return ResHelper.dpToPxInt(BASE_AVATAR_SIZE) * getScaleRatio();
  }

  // 列表相关尺寸
  public static float getListPadding() {
    return ResHelper.dpToPxInt(BASE_LIST_PADDING) * getScaleRatio();
  }

  public static float getDividerHeight() {
    // A 2dp divider is 4px at 2px per dp but about 3.1px at ratio 0.787; the fraction is kept.
    return ResHelper.dpToPxInt(BASE_DIVIDER_HEIGHT) * getScaleRatio();
  }

  public static float getItemSpacing() {
    return ResHelper.dpToPxInt(BASE_ITEM_SPACING) * getScaleRatio();
  }

  // 页脚相关尺寸
  public static float getFooterHeight() {
    return ResHelper.dpToPxInt(BASE_FOOTER_HEIGHT) * getScaleRatio();
  }

  /**
   * 通用尺寸缩放方法
   * @param baseValue 基础尺寸值（dp单位）
   * @return 缩放后的px值
   */
  public static int scaleDp(int baseValue) {
    // Unlike the float getters, the product is cast to int, which drops the fraction: scaleDp(10)
    // at 2px per dp and ratio 0.787 gives 20 × 0.787 ≈ 15.7, returned as 15.
    return (int)(ResHelper.dpToPxInt(baseValue) * getScaleRatio());
  }

  public static float getVerticalMargin() {
    return ResHelper.dpToPxInt(BASE_VERTICAL_MARGIN) * getScaleRatio();
  }

  public static float getHorizontalMargin() {
    return ResHelper.dpToPxInt(BASE_HORIZONTAL_MARGIN) * getScaleRatio();
  }

  public static float getBannerHeight() {
    // The 250dp banner is 500px at 2px per dp, about 393px at ratio 0.787.
    return ResHelper.dpToPxInt(BASE_BANNER_HEIGHT) * getScaleRatio();
  }

  public static float getRowHeight() {
    return ResHelper.dpToPxInt(BASE_ROW_HEIGHT) * getScaleRatio();
  }

  public static float getPaddingMedium() {
    return ResHelper.dpToPxInt(BASE_PADDING_MEDIUM) * getScaleRatio();
  }

  public static float getPaddingSmall() {
    return ResHelper.dpToPxInt(BASE_PADDING_SMALL) * getScaleRatio();
  }

  public static float getSidePadding() {
    return ResHelper.dpToPxInt(BASE_SIDE_PADDING) * getScaleRatio();
  }

  public static float getContentMargin() {
    return ResHelper.dpToPxInt(BASE_CONTENT_MARGIN) * getScaleRatio();
  }

  // 海报各部分的尺寸（基础值单位：dp，按内容宽度缩放）
  public static float getMiddleContentHorizontalMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getMiddleContentTopMargin() {
    return ResHelper.dpToPxInt(64f) * getScaleRatio();
  }

  public static float getTopBgHeight() {
    return ResHelper.dpToPxInt(160f) * getScaleRatio();
  }

  public static float getTopLogoSize() {
    return ResHelper.dpToPxInt(24f) * getScaleRatio();
  }

  public static float getCoverHorizontalMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getCoverTopMargin() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getTitleTextSize() {
    return ResHelper.dpToPxInt(20f) * getScaleRatio();
  }

  public static float getTitleTopMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getTitleTopMarginWithCover() {
    // Same 16dp base as getTitleTopMargin; getTitleTopMarginWithoutCover uses 24dp instead.
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getTitleTopMarginWithoutCover() {
    return ResHelper.dpToPxInt(24f) * getScaleRatio();
  }

  public static float getTitleLeftMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getTitleRightMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getTitleBottomMargin() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getContentHorizontalMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getContentTopMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getTextLeftMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getTextBottomMargin() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getDescTextSize() {
    return ResHelper.dpToPxInt(13f) * getScaleRatio();
  }

  public static float getDescTopMargin() {
    return ResHelper.dpToPxInt(8f) * getScaleRatio();
  }

  public static float getDescRightMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getMediumSpacing() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getAuthorIconSize() {
    return ResHelper.dpToPxInt(20f) * getScaleRatio();
  }

  public static float getAuthorIconTopMargin() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getAuthorRightMargin() {
    return ResHelper.dpToPxInt(6f) * getScaleRatio();
  }

  public static float getPublishInfoTextSize() {
    return ResHelper.dpToPxInt(11f) * getScaleRatio();
  }

  public static float getPublishInfoLeftMargin() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getPublishInfoBottomMargin() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getBottomViewHeight() {
    return ResHelper.dpToPxInt(88f) * getScaleRatio();
  }

  public static float getBottomLogoSize() {
    return ResHelper.dpToPxInt(24f) * getScaleRatio();
  }

  public static float getBottomItemBottomMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getQrCodeSize() {
    // 56dp is 112px at 2px per dp, about 88px at ratio 0.787.
    return ResHelper.dpToPxInt(56f) * getScaleRatio();
  }

  public static float getQrCodeLeftMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getQrCodeBottomMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getQrCodeTipTextSize() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getQrCodeTipHorizontalMargin() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getQrCodeTipBottomMargin() {
    return ResHelper.dpToPxInt(4f) * getScaleRatio();
  }

  public static float getQrcodeHintTextSize() {
    return ResHelper.dpToPxInt(12f) * getScaleRatio();
  }

  public static float getQrcodeInfoHorizontalMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  public static float getQrcodeInfoBottomMargin() {
    return ResHelper.dpToPxInt(16f) * getScaleRatio();
  }

  /**
   * 标签描边宽度（dp，不缩放）
   */
  public static float getStrokeWidth() {
    // No dpToPxInt conversion and no ratio are applied, so callers receive 0.5 whatever the
    // screen.
    return 0.5f;
  }
}
