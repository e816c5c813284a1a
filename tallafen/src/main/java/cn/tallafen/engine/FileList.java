/*
 * Builds absolute paths to skin image files by appending each image's file name and extension to
 * one skin folder inside the app's private data directory. All fields are static strings evaluated
 * in declaration order when the class loads, so sdPath has to stay declared above every field that
 * reads it; a field moved above it would not compile.
 */
package cn.tallafen.engine;

public class FileList {
	/**
	 * Root skin directory, written without a trailing slash; sdPath supplies the separator before
	 * the folder name and adds the trailing one that every file name below relies on.
	 */
	public static final String sdPaths = "/data/data/" + "cn.tallafen"
			+ "/skin.dir";
	/**
	 * Example: sdPath is "/data/data/cn.tallafen/skin.dir/_session_red/", so baseIconMenu is
	 * ".../_session_red/base_icon_menu.png". Every field below is concatenated once, at class
	 * initialisation. Assigning a new sdPath later does not change them.
	 */
	public static String sdPath = sdPaths + "/" + "_session_red" + "/";

	/**
	 * A .9.png suffix marks an Android nine-patch image whose stretchable areas are defined in the
	 * file itself, so the extension must match the file on disk exactly.
	 */
	public static String baseHeaderBg = sdPath + "base_header_bg" + ".9.png";
	public static String baseIconMenu = sdPath + "base_icon_menu" + ".png";

	public static String columSearchBtnBg = sdPath + "colum_search_btn_bg"
			+ ".9.png";
	public static String baseHeaderLoading = sdPath + "base_header_loading"
			+ ".png";
	public static String baseHeaderListen1 = sdPath + "base_header_listen1"
			+ ".png";
	public static String baseHeaderListen2 = sdPath + "base_header_listen2"
			+ ".png";
	public static String baseHeaderListen3 = sdPath + "base_header_listen3"
			+ ".png";
	public static String baseIconRecommend = sdPath + "base_icon_recommend"
			+ ".png";

	public static String baseIconHome = sdPath + "base_icon_home" + ".png";
	public static String baseIconBack = sdPath + "base_icon_back" + ".png";

	public static String shurukuangFang = sdPath + "shurukuang_fang" + ".9.png";
	public static String iconUnderlyingChat = sdPath
			+ "icon_underlying_chat" + ".png";

	/**
	 * Field names and file names are not always the same: this one reads icon_detail_share1s, so
	 * lookups must use the file name string, not a name derived from the field.
	 */
	public static String iconDetailShare = sdPath + "icon_detail_share1s"
			+ ".png";
	public static String iconDetailShareHover = sdPath
			+ "icon_detail_share_hover2s" + ".png";
	public static String iconDetailFav = sdPath + "icon_detail_fav1s" + ".png";
	
	public static String iconDetailFav1 = sdPath + "icon_detail_fav_2s" + ".png";

	public static String navigationListFocus = sdPath
			+ "navigation_list_foucs" + ".png";
	public static String navigationListBackground = sdPath
			+ "navigation_list_background" + ".png";

	public static String shouYe1 = sdPath + "shou_ye_1" + ".png";
	public static String shouYe2 = sdPath + "shou_ye_2" + ".png";

	/**
	 * The file name here contains a double underscore, she_zhi__1, and must be kept as written to
	 * match the stored image.
	 */
	public static String sheZhi1 = sdPath + "she_zhi__1" + ".png";
	public static String sheZhi2 = sdPath + "she_zhi__2" + ".png";
	
	public static String shouCang1 = sdPath + "shou_cang_1" + ".png";
	public static String shouCang2 = sdPath + "shou_cang_2" + ".png";
	
	public static String souSuo1 = sdPath + "sou_suo_1" + ".png";
	public static String souSuo2 = sdPath + "sou_suo_2" + ".png";
	
	public static String zhangHao1 = sdPath + "zhang_hao_1" + ".png";
	public static String zhangHao2 = sdPath + "zhang_hao_2" + ".png";
	
	public static String leiXingFenGe2 = sdPath + "lei_xing_fen_ge2" + ".png";
	
	public static String diWen = sdPath + "di_wen" + ".9.png";
	public static String fenGeXian = sdPath + "fen_ge_xian" + ".png";
	public static String diCengDaoHang = sdPath + "di_ceng_dao_hang_bg" + ".png";
	public static String iconUnderlyingChat2 = sdPath + "icon_underlying_chat2" + ".png";
	public static String arrowRight = sdPath + "arrow_right" + ".png";
	
	public static String epgLiving = sdPath + "epg_living" + ".png";
	public static String timeLine = sdPath + "timeline_bg_2s" + ".png";
	
	public static String tinajia = sdPath+"tianjia2s"+".png";
	
	public static String ivEpgHeaderLeft = sdPath+"iv_left_epg"+".png";
	public static String dengLu1 = sdPath+"deng_lu1_s"+".png";
    public static String dengLu2 = sdPath+"deng_lu2_s"+".png";
	
}
