package cn.tallafen.wxapi;

/**
 * 第三方账号登录后向本站换取登录态的结果回调（微信、QQ、微博共用）
 */
public class WXLoginHelper {

	public interface LoginCallback {
		void loginSuccess();

		void loginFaild(String errNo, String errMsg);
	}
}
