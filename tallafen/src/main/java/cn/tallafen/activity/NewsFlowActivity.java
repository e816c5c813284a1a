/*
 * Lets the user reorder news channels received through the launching intent and returns the chosen
 * channel and any new order to the caller. An ItemTouchHelper drives drag moves in
 * NewsFlowAdapter, and the adapter's move callback sets isDrag. A header button toggles between
 * browse mode, where tapping a row picks that channel and finishes, and sort mode, where rows can
 * be dragged. Once isDrag is set, leaving by row tap, close button, back key or switching back to
 * browse mode writes the adapter's list into the result intent and into shared preferences as
 * JSON.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.NewsFlowAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.view.ItemDecorationDivider;
import cn.tallafen.view.ItemTouchCallback;
import cn.tallafen.view.RecyclerItemClickListener;

import com.google.gson.Gson;
import com.alnonia.mobiledissector.MobileAppTracker;

import java.io.Serializable;
import java.util.List;

/*
*
*新闻列表排序页面
* */
public class NewsFlowActivity extends BaseActivity implements NewsFlowAdapter.ItemHeaderIconTouchListener {

    /**
     * Holds the list from the "mChannelItems" extra and is replaced by the adapter's reordered
     * list whenever a result is written.
     */
    private List<ChannelItem> mChannelItems;
    private RecyclerView mRvNewsFlow;
    private NewsFlowAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private TextView mTvNewsState ,mTvNewsFlowTitle;
    private  ImageView mTvNewsClose;
    /**
     * True in browse mode, where a row tap selects a channel; false in sort mode, where row taps
     * are ignored.
     */
    private boolean isShow=true;
    /**
     * The launching intent is reused as the result intent, so the result also carries the incoming
     * extras, such as "mChannelItems", unless a key is overwritten.
     */
    private Intent mIntent;
    private String mCurrentPageTitle;
    /**
     * Becomes true once the adapter reports a move and is never reset, so it gates every write of
     * "result" and of the saved JSON.
     */
    private boolean isDrag = false;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         mContext=this;
        mIntent = getIntent();
        mChannelItems = (List<ChannelItem>) mIntent.getSerializableExtra("mChannelItems");
        mCurrentPageTitle = mIntent.getStringExtra("mCurrentPage");
        // A null or empty list toasts and finishes at once; the return keeps the adapter and
        // listeners from being set up with nothing to show.
        if (mChannelItems == null || mChannelItems.size() <= 0) {
            ToastUtil.showToast(this, "数据异常，请重试");
            finish();
            return;
        } else {
            mAdapter = new NewsFlowAdapter(this,mChannelItems);
            // Depends on findViews having already assigned mRvNewsFlow before this line runs.
            mRvNewsFlow.setAdapter(mAdapter);
        }

        mAdapter.setItemHeaderIconTouchListener(this);
        mRvNewsFlow.setLayoutManager(new LinearLayoutManager(this));
        ItemDecorationDivider itemDecoration = new ItemDecorationDivider(this,LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(R.drawable.shape_bg_recyclerview_divider);
        mRvNewsFlow.addItemDecoration(itemDecoration);
        // The callback forwards drag moves to the adapter through setItemCallback, and attaching
        // the helper makes drags on this RecyclerView go through that callback.
        ItemTouchCallback callback = new ItemTouchCallback();
        mItemTouchHelper = new ItemTouchHelper(callback);
        callback.setItemCallback(mAdapter);
        mItemTouchHelper.attachToRecyclerView(mRvNewsFlow);
        // The adapter calls OnDrag when rows move, which marks the order as changed.
        mAdapter.setOnMoveCallBack(new NewsFlowAdapter.OnMoveCallBack() { //排序二级栏目切换 可以拖拽
            @Override
            public void OnDrag() {
                isDrag=true;
            }
        });
        mRvNewsFlow.addOnItemTouchListener(new RecyclerItemClickListener(this, mRvNewsFlow, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(isShow) {
                    // When a drag has happened, the new order is stored before the tapped position
                    // is returned.
                    if(isDrag){
                        mChannelItems=mAdapter.getDatas();
                        mIntent.putExtra("result", (Serializable)mChannelItems);
                        saveSpArray(mChannelItems);
                    }
                    // Replaces the incoming title string under "mCurrentPage" with the tapped row
                    // index, for example 2 for the third row.
                    mIntent.putExtra("mCurrentPage", position);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        }));
        setListensers();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_news_flow;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mTvNewsState=(TextView)findViewById(R.id.tv_news_state);
        mTvNewsFlowTitle=(TextView)findViewById(R.id.tv_news_flow_title);
        mTvNewsClose=(ImageView)findViewById(R.id.tv_news_close);
        mRvNewsFlow=(RecyclerView)findViewById(R.id.rv_news_flow);

    }

    @Override
    protected void setListensers() {

        mTvNewsState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter gets the mode from before the toggle, so it receives true when
                // entering sort mode and false when returning to browse mode.
                mAdapter.setData(isShow);
                isShow=!isShow;
                if(isShow)
                {
                    mTvNewsFlowTitle.setText(R.string.flow_title);
                    mTvNewsState.setBackground(getResources().getDrawable(R.drawable.ic_flow_edit));
                    // Returning to browse mode after a drag sets the result but keeps the screen
                    // open.
                    if(isDrag){
                        setIntentResult();
                    }
                } else {
                    mTvNewsFlowTitle.setText(R.string.flow_sort);
                    mTvNewsState.setBackground(getResources().getDrawable(R.drawable.ic_flow_finish));
                    //排序
                    MobileAppTracker.trackEvent("拖动排序按钮", "", "栏目排序", 15, mContext);
                }

            }
        });
        mTvNewsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDrag){
                    setIntentResult();
                }
                finish();
            }
        });

    }

    private void setIntentResult(){
        mChannelItems=mAdapter.getDatas();
        mIntent.putExtra("result", (Serializable)mChannelItems);
        // Finds the new index of the page that was open when the screen started. For example, if
        // [A, B, C] is dragged to [C, A, B] and the title is "B", "mCurrentPage" becomes 2. With
        // duplicate titles the last match wins; with no match the incoming string value stays in
        // place.
        for (int i = 0; i < mChannelItems.size(); i++) {
            if (mChannelItems.get(i).getTitle().equals(mCurrentPageTitle)) {
                mIntent.putExtra("mCurrentPage",i);
            }
        }
        setResult(RESULT_OK, mIntent);
        saveSpArray(mChannelItems);

    }

    @Override
    public void onTouchDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter calls this when a row's header icon is touched, so a drag can start from
        // that icon.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onClickBackButton() {
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the one in onCreate for empty data, plays the slide-out-right
        // exit animation.
        super.finish();
        overridePendingTransition(0,R.anim.base_push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before default back handling finishes the activity, so it reaches the
        // caller.
        if(keyCode==KeyEvent.KEYCODE_BACK && isDrag){
            setIntentResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存或更新排序后资讯频道
     *
     * @param list
     */
    public void saveSpArray(List<ChannelItem> list){
        // Stores the list as Gson JSON under "alterSampleJson" in the private "AlterSamplesList"
        // preferences, replacing any earlier value; commit writes synchronously and its boolean
        // result is not checked.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("AlterSamplesList", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String mJsonStr = gson.toJson(list);
        editor.putString("alterSampleJson", mJsonStr);
        editor.commit();
    }

}
