/*
 * Binds a list of comments for one item and lets the user like each comment once. The constructor
 * maps the item's type to the numeric itemtype sent with likes and calls setLikeState, which picks
 * the logged-in user (or an anonymous one built from the device id when config allows) and loads
 * that user's saved likes for the item from the local database. getView draws each row, marks
 * liked comments from that list, and wires the like icon and count to a listener that checks the
 * list, then posts through doCommentUp. A successful post updates the row, saves a LikeRecord and
 * appends it to the list.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.base.App;
import cn.tallafen.entity.CommentInfo;
import cn.tallafen.entity.CommentReply;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LikeRecord;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;

/**
 * 跟帖adapter
 */
public class FollowCommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentInfo> comments;
    private Item item;
    private App app;
    private FinalDb finalDb;
    private ViewHolder viewHolder;
    private EditText input;
    private FinalHttp finalHttp;
    private PopupWindow popupWindow;
    /**
     * Raw screen Y of the most recent press on a comment body, set by the touch listener in
     * getView.
     */
    private int currentY;
    private int currentX;
    private String itemtype;
    protected LoginUserInfo userInfo;
    private List<LikeRecord> likeCollection;

    public FollowCommentAdapter(Context context, List<CommentInfo> comments, Item item, EditText input) {
        this.context = context;
        this.comments = comments;
        this.item = item;
        this.input = input;
        this.app = (App) context.getApplicationContext();
        finalHttp = app.httpRequest();
        finalDb = app.Db();

        //将条目类型转换为评论接口的itemtype
        if (item.getItemType().equals("article_flag")) {
            itemtype = "0";
        } else if (item.getItemType().equals("album_flag")) {
            itemtype = "1";
        } else if (item.getItemType().equals("video_flag")) {
            itemtype = "2";
        }  else if (item.getItemType().equals("it_flag")) {
            itemtype = "4";
        } else if (item.getItemType().equals("ad_url_flag")) {
            itemtype = "5";
        } else if (item.getItemType().equals("vote_flag")) {
            itemtype = "6";
        } else {
            itemtype = "0";
        }

        setLikeState();
    }

    /**
     * Swaps the list only; the list view is not refreshed here.
     */
    public void setComments(List<CommentInfo> comments) {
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

    /**
     * Builds "uid=<uid>&time=<current millis>", encodes its UTF-8 bytes as Base64 with the DEFAULT
     * flag, which ends the text with a line break, and URL-encodes the result so '+', '/', '=' and
     * the line break survive as a request parameter; the timestamp makes the value differ on every
     * call.
     */
    public static String getBase64Data(String uid) {

        byte[] bt = null;
        String content = "uid=" + uid + "&time=" + System.currentTimeMillis();
        try {
            bt = content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encoded = null;
        if (bt != null) {
            encoded = Base64.encodeToString(bt, Base64.DEFAULT);
        }
        return URLEncoder.encode(encoded);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.follow_comment_detail_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_comment_body = (LinearLayout) convertView.findViewById(R.id.ll_comment_body);

            viewHolder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_publish_time);
            viewHolder.tv_comment_writer = (TextView) convertView.findViewById(R.id.tv_comment_publish_writer);

            viewHolder.ll_comment_parent = (LinearLayout) convertView.findViewById(R.id.ll_comment_parent);
            viewHolder.tv_comment_parent_content = (TextView) convertView.findViewById(R.id.tv_comment_parent_content);

            viewHolder.tv_comment_like = (ImageView) convertView.findViewById(R.id.iv_comment_like);
            viewHolder.tv_like_sun = (TextView) convertView.findViewById(R.id.tv_like_sun);

            viewHolder.iv_comment_writer_head = (ImageView) convertView.findViewById(R.id.iv_comment_writer_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String dataline = "";
        // The dateline is formatted only when present; otherwise the time view gets an empty
        // string, so a recycled row shows no stale time.
        if (comments.get(position).getDateline() != null && !"".equals(comments.get(position).getDateline())) {
            dataline = DateUtil.getSimpleTimeStr(comments.get(position).getDateline(), null);
            System.out.println("Dateline= " + dataline);
        }
        // Every row gets the default head image; no per-user avatar is loaded.
        viewHolder.iv_comment_writer_head.setImageResource(R.drawable.def_user_head);
        viewHolder.tv_comment_content.setText(comments.get(position).getMessage());
        viewHolder.tv_comment_time.setText(dataline);
        viewHolder.tv_comment_writer.setText(comments.get(position).getAuthor());
        viewHolder.tv_like_sun.setText(comments.get(position).getAgree() + "");

        //给每个跟帖重新设置tag
        viewHolder.tv_comment_like.setTag(position);
        //判断回复评论是否存在，存在则显示，否则隐藏
        CommentReply replies = comments.get(position).getReplay();
        // A comment with a quoted reply shows the reply text in the parent block; other comments
        // hide that block entirely.
        if (replies != null) {
            viewHolder.ll_comment_parent.setVisibility(View.VISIBLE);
            viewHolder.tv_comment_parent_content.setText(replies.getComment());
        } else {
            viewHolder.ll_comment_parent.setVisibility(View.GONE);
        }
        viewHolder.ll_comment_body.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    currentY = (int) event.getRawY();
                }
                // Returns false so the touch is not consumed and clicks or scrolling on the body
                // still work.
                return false;
            }
        });
        //判断点赞与否
        viewHolder.tv_comment_like.setImageResource(R.drawable.icon_greate_unselected);
        // The icon was reset to unselected just above because a recycled row may still show
        // another comment's like; it turns selected only when the loaded like records contain this
        // comment's pid.
        if (userInfo != null && likeCollection != null){
            for (LikeRecord record : likeCollection){
                if (comments.get(position).getPid().equals(record.getCommentId())){
                    viewHolder.tv_comment_like.setImageResource(R.drawable.icon_greate_selected);
                    break;
                }
            }
        }
        // Final copies of this row's views for the listener, since the viewHolder field is
        // overwritten by each getView call.
        final TextView fTvCommentLike = viewHolder.tv_like_sun;
         final ImageView fivCommentHeart = viewHolder.tv_comment_like;
        View.OnClickListener likeClickListener = new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // 顶
                String commentUrl = MainConfig.getConfigData("commentNewUpUrl");
                AjaxParams params = new AjaxParams();
                // With no user, not even an anonymous one, a click opens the login screen instead
                // of liking.
                if (userInfo == null) {
                    Intent login = new Intent(context, LoginActivity.class);
                    context.startActivity(login);
                } else {
                    // The row position is read back from the clicked view's tag, which each bind
                    // resets, so a recycled view resolves to the comment it now shows.
                    CommentInfo comment = comments.get(Integer.parseInt(v.getTag().toString()));
                    //每条信息只能点赞一次.
                    for (LikeRecord record : likeCollection){
                        if (comment.getPid().equals(record.getCommentId())){
                            Toast.makeText(context, "您已经赞过该互动评论!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    params.put("authorid", userInfo.getUserid());
                    params.put("author", userInfo.getNickname());
                    params.put("app", "news");
                    params.put("itemid", item.getItemID());
                    params.put("itemtype", itemtype);
                    params.put("tid", comment.getTid());
                    params.put("pid", comment.getPid());
                    // data carries the Base64, URL-encoded uid and timestamp from getBase64Data.
                    params.put("data", getBase64Data(userInfo.getUserid()));

                    doCommentUp(commentUrl, params, fivCommentHeart, fTvCommentLike, comment);
                    System.out.println("position====" + Integer.parseInt(v.getTag().toString()) + "pid==" + comments.get(Integer.parseInt(v.getTag().toString())).getPid() + "用户id===" + userInfo.getUserid() + "用户===" + userInfo.getNickname());

                }
            }
        };
        // 点赞
        viewHolder.tv_comment_like.setTag(position);
        // Both the heart and the count carry the position tag and share one listener, so a tap on
        // either sends the same like.
        viewHolder.tv_like_sun.setTag(position);
        viewHolder.tv_comment_like.setOnClickListener(likeClickListener);
        viewHolder.tv_like_sun.setOnClickListener(likeClickListener);

        return convertView;
    }

    /**
     * Runs its lookup only once: after likeCollection is set, later calls return at once. When no
     * one is logged in and the anonymous_comment_enable config is "1", a user is made from the
     * device IMEI, or "11111111" if it is empty, with a nickname of a fixed prefix plus the id's
     * last eight characters. If a user results, it becomes userInfo and its like records for this
     * item are loaded; otherwise both fields stay null and clicks lead to login.
     */
    public void setLikeState(){
        if (likeCollection != null)
            return;

        LoginUserInfo user = UserUtil.getLoginUserInfo();
        if (user == null && "1".equals(MainConfig.getConfigData("anonymous_comment_enable"))){
            user = new LoginUserInfo();
            String imei = "";
            if (TextUtils.isEmpty(Utils.getImei())) {
                imei = "11111111";
            } else {
                imei = Utils.getImei();
            }
            user.setUserid(imei);
            user.setNickname("央视网友" + imei.substring(imei.length() - 8, imei.length()));
        }

        if (user != null){
            userInfo = user;
            String itemId = escapeSql(item.getItemID());
            String userId = escapeSql(user.getUserid());
            likeCollection = finalDb.findAllByWhere(LikeRecord.class,"itemId='" + itemId + "' and userId='" +userId + "'");
        }
    }

    // 转义单引号，避免拼接查询条件时被注入
    private static String escapeSql(String value) {
        // Doubles each single quote, so a value like O'Neil becomes O''Neil and stays inside the
        // quoted literal of the where clause; null passes through.
        return value == null ? null : value.replace("'", "''");
    }

    // 提交点赞请求
    private void doCommentUp(String url, AjaxParams params, final ImageView iivcommentHear, final TextView tvNumners, final CommentInfo comment) {
        final String TAG_CODE = "code";

        finalHttp.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onStart() {
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(String commentup) {
                if (commentup != null) {

                    try {

                        // Only code 0 counts as success; any other code leaves the row and the
                        // records unchanged, with no message.
                        int code = new org.json.JSONObject(commentup).getInt(TAG_CODE);

                        if (code == 0) {
                            // agree is kept as a string, so it is parsed and rewritten: "5"
                            // becomes "6", and the count view shows the new value.
                            comment.setAgree((Integer.parseInt(comment.getAgree()) + 1) + "");
                            iivcommentHear.setImageResource(R.drawable.icon_greate_selected);
                            tvNumners.setText(comment.getAgree() + "");
                            MobileAppTracker.trackEvent(item.getItemTitle(), "评论", item.getHeaderBarTitle(), 15, item.getItemID(), "顶", context);

                            // The record is saved to the database for later sessions and added to
                            // likeCollection, so the duplicate check and redraws in this session
                            // see it too.
                            LikeRecord record = new LikeRecord();
                            record.setUserId(userInfo.getUserid());
                            record.setItemId(item.getItemID());
                            record.setCommentId(comment.getPid());
                            finalDb.save(record);
                            likeCollection.add(record);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON, or JSON without an integer code, ends here with a
                        // server-data toast.
                        Toast.makeText(context, R.string.server_data_exception, Toast.LENGTH_SHORT).show();
                    }

                } else

                {
                    Toast.makeText(context, R.string.server_exception, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Network or HTTP failures only show a toast; the row keeps its unliked state.
                Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Holds the views of one row, stored as the row's tag so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        TextView tv_comment_content;
        TextView tv_comment_time;
        TextView tv_comment_writer;
        ImageView iv_comment_writer_head;
        TextView tv_comment_parent_content;
        LinearLayout ll_comment_body;
        ImageView tv_comment_like;
        TextView tv_like_sun;
        LinearLayout ll_comment_parent;
    }

}
