package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.entity.CommentInfo;

import java.util.List;

/**
 * 电视+聊天的评论列表：作者、时间和内容
 */
public class TvPlusCommentAdapter extends BaseAdapter {

	private Context context;
	private List<CommentInfo> comments;

	public TvPlusCommentAdapter(Context context, List<CommentInfo> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.tv_plus_comment_item, null);
		}
		CommentInfo comment = comments.get(position);
		((TextView) convertView.findViewById(R.id.tv_comment_author)).setText(comment.getAuthor());
		((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(comment.getDateline());
		((TextView) convertView.findViewById(R.id.tv_comment_message)).setText(comment.getMessage());
		return convertView;
	}
}
