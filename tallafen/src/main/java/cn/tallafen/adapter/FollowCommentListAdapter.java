/*
 * Feeds a two-level expandable list in which each group row is a comment and its children are that
 * comment's replies, found in a map keyed by the comment's pid. Group rows show the text, date,
 * author, a default avatar chosen from the author id, and like and reply counts. Taps on those
 * rows go either to a like request or to the owning fragment's reply input. Child rows render the
 * author and message as HTML, and the last loaded reply can fetch the next page into the same map
 * list. Likes already given are read once from the local database for the current item and user,
 * kept in memory, and extended after each successful like post.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.base.App;
import cn.tallafen.entity.CommentEntity;
import cn.tallafen.entity.CommentReplyEntity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LikeRecord;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.fragment.FollowCommentFragment;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.ExpandableTextView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowCommentListAdapter extends BaseExpandableListAdapter {

	private List<CommentEntity> comments;
	/**
	 * Maps a comment's pid to its reply list; these lists are changed in place when more pages
	 * arrive, so the caller's map sees the additions.
	 */
	private HashMap<String, List> commentReplys;
	private FollowCommentFragment fragment;
	private Item item;
	private App app;
	private FinalHttp finalHttp;
	private FinalDb finalDb;
	protected LoginUserInfo userInfo;
	/**
	 * Likes the current user has given on this item; setLikeState loads it once, and it stays null
	 * while there is no user.
	 */
	private List<LikeRecord> likeCollection;
	private ViewHolder viewHolder;
	private Context context;
	/**
	 * Index of the most recently bound group row, updated on every getGroupView call.
	 */
	private int mLastShowPosition;
	/**
	 * Used both as the page size sent to the server and as the cap on the count shown in the
	 * "more" link.
	 */
	private final int PAGESIZE = 20;
	/**
	 * Six default avatars; setViewHeaderVarAuthorId picks one by the author id modulo this length.
	 */
	private final int[] HEAD_RES={R.drawable.def_userhead_0,R.drawable.def_userhead_1,R.drawable.def_userhead_2,R.drawable.def_userhead_3,
			R.drawable.def_userhead_4,R.drawable.def_userhead_5};
	public FollowCommentListAdapter(Context context,
			List<CommentEntity> comments,
			HashMap<String, List> commentReplys,
			FollowCommentFragment fragment) {
		this.context = context;
		this.comments = comments;
		this.commentReplys = commentReplys;
		this.fragment = fragment;
		// The item must be set before setLikeState, because its query filters on the item id.
		item = fragment.getItem();
		app = (App) context.getApplicationContext();
		finalHttp = app.httpRequest();
		finalDb = app.Db();
		setLikeState();

	}

	/** @return base64 编码后的数据 */
	public static String getBase64Data(String userId) {
		byte[] byteArray = null;
		String str = null;
		// Builds "uid=<id>&time=<millis>", so the value changes with the timestamp on each call.
		String base64Str = "uid=" + userId + "&time="
				+ String.valueOf(System.currentTimeMillis());
		try {
			byteArray = base64Str.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (byteArray != null)
			str = Base64.encodeToString(byteArray, Base64.DEFAULT);
		return URLEncoder.encode(str);
	}

	public void setLikeState() {
		// Returns early once loaded, so only the first call reads the database.
		if (likeCollection != null)
			return;
		userInfo = UserUtil.getLoginUserInfo();
		if (userInfo == null) {
			// With no logged-in user, a placeholder identity is made only when this config flag
			// equals "1"; otherwise userInfo stays null and tapping like opens the login screen.
			if ("1".equals(MainConfig.getConfigData("anonymous_comment_enable"))) {
				userInfo = new LoginUserInfo();
				String userId = TextUtils.isEmpty(Utils.getImei()) ? "11111111" : Utils.getImei();
				userInfo.setUserid(userId);
				// The nickname is a fixed prefix plus the last eight characters of the id; for
				// example, an id ending in 12345678 gives the prefix followed by 12345678.
				userInfo.setNickname("央视网友"+userId.substring(userId.length() - 8, userId.length()));
			}
		}

		if (userInfo != null) {
			// Both values are concatenated into the where clause, so each goes through escapeSql
			// first.
			likeCollection = finalDb.findAllByWhere(LikeRecord.class,
					"itemId='" + escapeSql(item.getItemID()) + "' and userId='"
							+ escapeSql(userInfo.getUserid()) + "'");
		}
	}

	/** 转义 SQL 字符串字面量中的单引号 */
	private static String escapeSql(String value) {
		// Doubles each single quote, so O'Neil becomes O''Neil and the value cannot end the quoted
		// literal early.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public int getGroupCount() {
		return comments.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A comment with no entry in the map has zero children.
		List childList = commentReplys.get(comments.get(groupPosition).getPid());
		return childList == null ? 0 : childList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return comments.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return commentReplys.get(comments.get(groupPosition).getPid()).get(
				childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	public int getLastShowPosition() {
		return mLastShowPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		mLastShowPosition = groupPosition;
		if (convertView == null) {
			// For a fresh row, each child view is looked up once and kept in a holder on the row's
			// tag, so recycled rows skip findViewById.
			convertView = View.inflate(context, R.layout.item_comment, null);
			viewHolder = new ViewHolder();
			viewHolder.extv_content = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
			viewHolder.ib_extv_operate = (ImageView) convertView.findViewById(R.id.expand_collapse);
			viewHolder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_publish_time);
			viewHolder.tv_comment_writer = (TextView) convertView.findViewById(R.id.tv_comment_publish_writer);
			viewHolder.tv_comment_like = (ImageView) convertView.findViewById(R.id.iv_comment_like);
			viewHolder.tv_comment_reply = (ImageView) convertView.findViewById(R.id.iv_comment_reply);
			viewHolder.tv_like_sun = (TextView) convertView.findViewById(R.id.tv_like_sun);
			viewHolder.tv_reply_sun = (TextView) convertView.findViewById(R.id.tv_reply_sun);
			viewHolder.iv_comment_writer_head = (ImageView) convertView.findViewById(R.id.iv_comment_writer_head);
			viewHolder.v_driver = convertView.findViewById(R.id.line_driver);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String creatTime = "";
		// A null or empty dateline leaves the time label blank.
		if (comments.get(groupPosition).getDateline() != null
				&& !"".equals(comments.get(groupPosition).getDateline())) {
			creatTime = DateUtil.getSimpleTimeStr(comments.get(groupPosition).getDateline(), "yyyy.MM.dd");
			System.out.println("Dateline= " + creatTime);
		}
		final CommentEntity entity = comments.get(groupPosition);
		viewHolder.extv_content.setText(entity.getMessage());
		viewHolder.extv_content.setOperateView(viewHolder.ib_extv_operate);
		viewHolder.tv_comment_time.setText(creatTime);
		viewHolder.tv_comment_writer.setText(entity.getAuthor());
		setViewHeaderVarAuthorId(viewHolder.iv_comment_writer_head,entity.getAuthorid());
		viewHolder.tv_like_sun.setText(entity.getAgree() + "");
		viewHolder.tv_reply_sun.setText(entity.getSub_count() + "");
		viewHolder.tv_comment_like.setTag(groupPosition);
		// The icon is reset to unselected first, because a recycled row may still show the
		// selected icon of a comment it displayed earlier.
		viewHolder.tv_comment_like.setImageResource(R.drawable.icon_greate_unselected);

		// The divider is visible only when the comment has no loaded replies, so it separates
		// comment blocks rather than a comment from its own replies.
		if (commentReplys.get(entity.getPid()) == null || commentReplys.get(entity.getPid()).size() == 0) {
			viewHolder.v_driver.setVisibility(View.VISIBLE);
		} else {
			viewHolder.v_driver.setVisibility(View.INVISIBLE);
		}

		// 设置点赞状态
		if (userInfo != null && likeCollection != null) {
			// The comment counts as liked when any stored record's comment id equals its pid.
			for (LikeRecord record : likeCollection) {
				if (comments.get(groupPosition).getPid()
						.equals(record.getCommentId())) {
					viewHolder.tv_comment_like
							.setImageResource(R.drawable.icon_greate_selected);
					break;
				}
			}
		}

		// These views are captured in finals so the async like callback updates the row bound
		// here.
		final TextView likeSunView = viewHolder.tv_like_sun;
		final ImageView likeIconView = viewHolder.tv_comment_like;

		// 点赞 事件处理
		final View.OnClickListener likeClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				String commentUrl = MainConfig
						.getConfigData("commentNewUpUrl");
				if (userInfo == null) {
					Intent loginIntent = new Intent(context,
							LoginActivity.class);
					context.startActivity(loginIntent);

				} else {
					AjaxParams params = new AjaxParams();
					// The position comes from the tapped view's tag; both the icon and the count
					// label carry it.
					CommentEntity comment = comments.get(Integer.parseInt(v
							.getTag().toString()));
					// 检查是否重复点赞
					for (LikeRecord record : likeCollection) {
						if (comment.getPid().equals(record.getCommentId())) {
							Toast.makeText(context, "您已经赞过该互动评论!",
									Toast.LENGTH_SHORT).show();
							NBSEventTraceEngine.onClickEventExit();
							return;
						}
					}

					params.put("authorid", userInfo.getUserid());
					params.put("author", userInfo.getNickname());
					params.put("app", "news");
					params.put("itemid", item.getItemID());
					params.put("tid", comment.getTid());
					params.put("pid", comment.getPid());

					// The "data" field carries the URL-encoded Base64 of the user id and current
					// time.
					params.put("data", getBase64Data(userInfo.getUserid()));

					doCommentUp(commentUrl, params, likeIconView, likeSunView,
							comment);
					System.out.println("position===="
							+ Integer.parseInt(v.getTag().toString()) + "pid=="
							+ comments.get(Integer.parseInt(v.getTag()
									.toString())).getPid() + "用户id==="
							+ userInfo.getUserid() + "用户===" + userInfo.getNickname());

				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};

		// 留言 事件处理
		final View.OnClickListener replyClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The fragment receives the group position, pid and author, so its input box knows
				// which comment the reply targets.
				fragment.setReplyTargetTid(groupPosition, comments
						.get(groupPosition).getPid(), entity.getAuthor());

				fragment.showSoftKeyboard();
				NBSEventTraceEngine.onClickEventExit();
			}
		};
		viewHolder.tv_comment_like.setTag(groupPosition);
		viewHolder.tv_like_sun.setTag(groupPosition);
		viewHolder.tv_comment_like.setOnClickListener(likeClickListener);
		viewHolder.tv_like_sun.setOnClickListener(likeClickListener);
		viewHolder.tv_comment_reply.setOnClickListener(replyClickListener);
		viewHolder.tv_reply_sun.setOnClickListener(replyClickListener);
		return convertView;
	}

	/**
	 * Cached child views of one comment row, stored as that row's tag.
	 */
	class ViewHolder {
		ExpandableTextView extv_content;
		ImageView ib_extv_operate;
		TextView tv_comment_time;
		TextView tv_comment_writer;
		ImageView iv_comment_writer_head;
		ImageView tv_comment_like;
		ImageView tv_comment_reply;
		TextView tv_like_sun;
		TextView tv_reply_sun;
		View v_driver;

	}
	private void setViewHeaderVarAuthorId(ImageView imageView, String authorid) {
		int headerId=HEAD_RES[0];
		if(!TextUtils.isEmpty(authorid)){
			try {
				// Non-numeric ids throw here, and negative ids give a negative remainder that
				// throws on the array read; both cases are caught and keep the first avatar. For
				// example, "13" gives 13 % 6 = 1, the second avatar.
				Integer userid=Integer.valueOf(authorid);
				int headIndex=userid%HEAD_RES.length;
				headerId=HEAD_RES[headIndex];
			} catch (Exception e) {
			}

		}
		imageView.setImageDrawable(context.getResources().getDrawable(headerId));


	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_comment_reply,
					null);
		}
		ExpandableTextView content = (ExpandableTextView) convertView
				.findViewById(R.id.expand_text_view);
		ImageView operate = (ImageView) convertView.findViewById(R.id.expand_collapse);
		content.setOperateView(operate);
		TextView more = (TextView) convertView.findViewById(R.id.tv_more);
		// Reply rows keep no holder, so every bind looks up the views again.
		final String pid = comments.get(groupPosition).getPid();
		final List<CommentReplyEntity> replys = commentReplys.get(pid);
		CommentReplyEntity reply = replys.get(childPosition);
		String message = reply.getMessage();
		String writer = reply.getAuthor();
		// The author name and the message are wrapped in two differently colored font spans.
		content.setText(Html
				.fromHtml("<font color='#326ab3'>"
						+ writer + "：</font>" + "<font color='#000000'>"
						+ message + "</font>"));

		// Only a group's last child can show the "more" link, with the number of unloaded replies
		// capped at one page. For example, sub_count 45 with 20 loaded leaves 25, which is shown
		// as 20.
		if (isLastChild) {
			int subLength = comments.get(groupPosition).getSub_count();
			int leftCount = subLength - replys.size();
			if (leftCount > 0) {
				if (leftCount > PAGESIZE) {
					leftCount = PAGESIZE;
				}
				more.setText("查看更多" + leftCount + "条");
				more.setVisibility(View.VISIBLE);
			} else {
				more.setVisibility(View.GONE);
			}
		} else {
			more.setVisibility(View.GONE);
		}

		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				int visibleSize = replys.size();
				// The next page number comes from the loaded count: 20 replies give 20 / 20 + 1 =
				// 2, while 5 replies give page 1, which makes the callback replace the list
				// instead of appending.
				int pagenum = visibleSize / PAGESIZE + 1;
				requestMoreReplys(pid,pagenum);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		AutoUtils.autoSize(convertView);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 请求更多回复
	 */
	private void requestMoreReplys(final String pid,final int pageNum) {
		String moreUrl = MainConfig.getConfigData("commentListUrl");
		// Without a configured list URL, no request is sent and a toast is shown instead.
		if(TextUtils.isEmpty(moreUrl)){
			ToastUtil.showToast(context,"获取数据失败，请检查网络！",ToastUtil.LENGTH_SHORT);
			return;
		}
		// replyid selects the parent comment, prepage sets the page size and subpage sets the page
		// to fetch.
		String params = "?app=news&itemid=" + item.getItemID()
				+ "&nature=1&itemtype=0&replyid=" + pid + "&prepage="
				+ PAGESIZE + "&subpage=" + pageNum;

		String requestUrl = moreUrl + params;

		finalHttp.get(requestUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jsonObject = NBSJSONObjectInstrumentation.init(t);
					JSONObject data = jsonObject.getJSONObject("data");
					// Replies are read from data.reply; if parsing throws, the exception is
					// printed and the list is left as it was.
					ArrayList<CommentReplyEntity> replys =(ArrayList) ParseUtil.parseDataToCollection(data
							.getJSONArray("reply"),CommentReplyEntity.class);
					if (replys != null) {
						ArrayList<CommentReplyEntity> list = (ArrayList<CommentReplyEntity>) commentReplys.get(pid);
						// Page 1 replaces the current replies so they are not duplicated; later
						// pages are appended.
						if(1 == pageNum){//第一页，加载的数据需要清除掉以前的数据
							list.clear();
						}
						list.addAll(replys);
						// The adapter is refreshed so child counts and the "more" link are
						// recomputed from the grown list.
						notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void doCommentUp(String commentUrl, AjaxParams params,
							 final ImageView ivCommentHeart, final TextView tvCommentLike,
							 final CommentEntity comment) {
		finalHttp.post(commentUrl, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String t) {
				JSONObject jsonObject;
				if (t != null) {
					try {
						jsonObject = NBSJSONObjectInstrumentation.init(t);
						int code = jsonObject.getInt("code");
						// Only code 0 counts as success; any other code changes nothing and shows
						// no message.
						if (code == 0) {// 点赞成功
							// 点赞后增加点赞数并显示点赞图标
							int count = comment.getAgree();
							// The count is raised locally from the entity's own value rather than
							// read back from the server.
							comment.setAgree(count + 1);
							ivCommentHeart
									.setImageResource(R.drawable.icon_greate_selected);
							tvCommentLike.setText(comment.getAgree() + "");
							setCommentMobileAppTracker("点赞");
							// 记录点赞
							LikeRecord likeRecord = new LikeRecord();
							likeRecord.setUserId(userInfo.getUserid());
							likeRecord.setItemId(item.getItemID());
							likeRecord.setCommentId(comment.getPid());
							// The record is stored both in the database and in the in-memory list,
							// so the like survives restarts and further taps on this comment are
							// refused at once.
							finalDb.save(likeRecord);
							likeCollection.add(likeRecord);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(context, R.string.server_data_exception,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// A null body gives a server-error toast, a body that is not valid JSON or has
					// no code gives a data-error toast, and a transport failure gives a
					// network-error toast.
					Toast.makeText(context, R.string.server_exception,
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(context, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void setCommentMobileAppTracker(String interactType) {
		String item_name = item.getItemTitle();
		String item_id = item.getItemID();
		String item_attach = "评论";
		// The category falls back to a fixed label when the item has no header bar title.
		String item_cat = item.getHeaderBarTitle() != null ? item
				.getHeaderBarTitle() : "直播";
		// Titles containing this marker switch the attach and category to fixed values and blank
		// the item name and id.
		if (item.getHeaderBarTitle() != null
				&& item.getHeaderBarTitle().contains("电视+")) {
			item_attach = "对话主播";
			item_cat = "电视+看电视";
			item_name = "";
			item_id = "";
		}
		MobileAppTracker.trackEvent(item_name, item_attach, item_cat, 15,
				item_id, interactType, context);
	}
}
