/*
 * Web page screen for voting: initValues_Vote titles the header, hides the top bar, saves the item
 * and exposes an android JavaScript object. When the page calls voteOnAndroid, a Vote row is saved
 * for the item and voteOperateFlag is set. On back, if a vote row exists and a vote was just cast,
 * the themed URL is reloaded with voteflag=1 and history is cleared, and the next back finishes
 * the screen; in the other cases back jumps to the first history entry.
 */
package cn.tallafen.activity;

import android.database.DatabaseUtils;
import android.webkit.JavascriptInterface;

import cn.tallafen.R;
import cn.tallafen.entity.Vote;
import cn.tallafen.util.DBOperateUtils;

public class WebActivityVote extends WebActivity{
	private String TAG = "WebActivityVote";
	private boolean voteOperateFlag = false;
	private boolean loadAgainVoteUrl = false ;
	private Vote vote;
	
	
	  @Override
	protected void doScrollLeft() {};

	protected void initValues_Vote(){
		getmHeaderTitleBtn().setText("投票");
		//隐藏上半部的bar
		hideTopBar();
		// The item is saved by itemID, with the id quoted as an SQL literal.
		DBOperateUtils.getInstance(mContext).saveByWhere(item, "itemID=" + sqlLiteral(item.getItemID()));
		//导入javascript接口
		webview.addJavascriptInterface(new InJavaScript(), "android");
	}
	@Override
	protected void onKeyDown_onClickBackButton_Vote() {
		list = webview.copyBackForwardList();
		step = list.getCurrentIndex();
		DBOperateUtils oops= DBOperateUtils.getInstance(mContext);
		String itemID = item.getItemID();
		if (oops.isExistWhere(Vote.class,"voteItemID=" + sqlLiteral(itemID))){
			//点击完投票链接，进行了网页刷新
			if(voteOperateFlag){				
				webview.loadUrl(getThemeUrl(weburl));
				// History is cleared after the reload, and step is read again so that a later jump
				// counts from the reloaded page.
				webview.clearHistory();
				voteOperateFlag = false;
				loadAgainVoteUrl = true;
				list = webview.copyBackForwardList();
				step = list.getCurrentIndex();
			}else if(loadAgainVoteUrl){
				loadAgainVoteUrl = false;
				finish();
				overridePendingTransition(R.anim.push_stay,
						R.anim.push_right_out);
			}else{
				// step is the current history index, so with index 3 this moves -3 to the first
				// entry.
				webview.goBackOrForward(-step);
			}
		}else {		
			webview.goBackOrForward(-step);
		}
	}
	protected String getThemeUrl(String _webUrl) {
		if (item != null) {
			DBOperateUtils oops= DBOperateUtils.getInstance(mContext);
			String itemID = item.getItemID();
			if (oops.isExistWhere(Vote.class,"voteItemID=" + sqlLiteral(itemID)))
				return super.getThemeUrl(_webUrl)+"&voteflag=1";
		}
		return super.getThemeUrl(_webUrl);
	}

	private static String sqlLiteral(String value) {
		// String.valueOf turns null into the text null; sqlEscapeString then wraps the value in
		// single quotes and doubles any quote inside, so O'x becomes 'O''x'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * 存储投票的状态
	 */
	final class InJavaScript {
		@JavascriptInterface
		public void voteOnAndroid() {
			vote = new Vote();
			vote.setVoteItemID(item.getItemID());
			// Saved through the parent's finalDb; the flag set next makes the following back press
			// reload the page.
			finalDb.save(vote);
			voteOperateFlag = true;
		}
	}
}
