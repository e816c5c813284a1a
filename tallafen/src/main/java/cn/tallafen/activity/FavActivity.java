/*
 * Shows the user's saved favourites or viewing history as a list read from finalDb, newest first.
 * The FROM extra chooses which, and must hold the Fav or History class name. onResume reloads the
 * list through initData and leaves edit mode, so returning to the page shows the table as it is
 * now. The header button or a long press enters an edit mode with row checkboxes, while the header
 * button or back key leaves it. mIsDeleteModel and mSelectedSize hold that state, and each change
 * keeps the delete and select-all labels in step. The static helpers pack a column entry into a
 * Fav row and unpack it again.
 */
package cn.tallafen.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.FavAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *<pre>
 *类名:FavActivity
 *使用案例
 *        Intent intent = new Intent(this, FavActivity.class);
		  intent.putExtra("FROM", Fav.class.getName());//收藏页面
		  intent.putExtra("FROM", History.class.getName());//历史页面
 * </pre>
 *
 */
public class FavActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private ListView list_fav;
    private FavAdapter adapter;
    /**
     * Rows of the current table as loaded by initData. Each is cast to Item when read, and it is
     * replaced with a fresh query result on every reload.
     */
    private List mData;
    /**
     * Class name from the FROM extra. It picks both the table that is queried and the header and
     * tracking titles.
     */
    private String from;
    protected Button button;
    /**
     * Maps the FROM class name to its entity class, so deletes can target the table that matches
     * the current list.
     */
    private HashMap<String, Class> map = new HashMap<String, Class>();
    private ImageView layout_fav;
    private FrameLayout listContainer;
    private int themeFlag;
    private LinearLayout llayout;
    /**
     * True while rows show checkboxes. Item clicks then toggle selection instead of opening the
     * item, and the back key leaves this mode instead of closing the page.
     */
    private boolean mIsDeleteModel = false;
    private View mOperations;
    private TextView mTvDelete;
    private TextView mTvSelectAll;
    /**
     * Number of checked rows, kept by hand rather than counted. It must equal the checked items in
     * mData for the select-all label to flip correctly.
     */
    private int mSelectedSize;
    private Intent mIntent;
    /**
     * Page label passed to NeuService in onPause and onResume. It stays empty if FROM matches
     * neither class.
     */
    private String pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = super.getIntent();
        // The intent must carry FROM, because equals is called on the value straight away.
        from = mIntent.getStringExtra("FROM");
        if (from.equals(History.class.getName())) {
            pageName = "历史记录";
        } else if (from.equals(Fav.class.getName())) {
            pageName = "我的收藏";
        }
        map.put(Fav.class.getName(), Fav.class);
        map.put(History.class.getName(), History.class);
        this.showBackHeadBar();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_fav;
    }

    @Override
    protected void findViews() {
        super.findViews();
        list_fav = (ListView) findViewById(R.id.list_fav);
        listContainer = (FrameLayout) findViewById(R.id.list_container);
        // A ColorDrawable built with no colour is transparent, so the 10-pixel divider acts as a
        // blank gap between rows.
        list_fav.setDivider(new ColorDrawable());
        list_fav.setDividerHeight(10);
        layout_fav = (ImageView) findViewById(R.id.layout_fav);
        llayout = (LinearLayout) findViewById(R.id.llayout);

        mOperations = findViewById(R.id.oprations);
        mTvSelectAll = (TextView) findViewById(R.id.tv_all);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        // The right header text doubles as the edit toggle. It reads 编辑 while browsing and 取消 in
        // edit mode.
        mHeaderTextViewRight.setText("编辑");
    }

    /**
     * The edit button is shown only when there are rows to edit, and it is hidden when the list is
     * null or empty.
     */
    private void resetEditView() {
        if (mData != null && mData.size() > 0) {
            mHeaderTextViewRight.setVisibility(View.VISIBLE);
        } else {
            mHeaderTextViewRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        mHeaderTextViewRight.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        list_fav.setOnItemClickListener(new MyOnItemClickListener());
        list_fav.setOnItemLongClickListener(new MyOnItemLongClickListener());
    }

    /**
     * Re-queries the whole table for FROM on every call, ordered by timestamp descending. It swaps
     * the list into the existing adapter, or creates the adapter on first use. With no rows it
     * shows the layout_fav placeholder and hides the list container.
     */
    private void initData() {
        if (Fav.class.getName().equals(from)) {
            getmHeaderTitleBtn().setText("收藏");
            // The where clause 1=1 matches every row, so the whole table is loaded.
            mData = finalDb.findAllByWhere(Fav.class, "1=1", "timestamp desc");
            if (mData.size() > 0) {
                if (adapter == null) {
                    adapter = new FavAdapter(this, mData);
                    list_fav.setAdapter(adapter);
                } else {
                    // Reusing the adapter keeps the ListView attached and only refreshes its
                    // contents.
                    adapter.setListItems(mData);
                    adapter.notifyDataSetChanged();
                }
                layout_fav.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
            } else {
                listContainer.setVisibility(View.GONE);
                layout_fav.setVisibility(View.VISIBLE);
            }
        } else if (History.class.getName().equals(from)) {
            getmHeaderTitleBtn().setText("历史");
            mData = finalDb.findAllByWhere(History.class, "1=1", "timestamp desc");
            if (mData.size() > 0) {
                if (adapter == null) {
                    adapter = new FavAdapter(this, mData);
                    list_fav.setAdapter(adapter);
                } else {
                    adapter.setListItems(mData);
                    adapter.notifyDataSetChanged();
                }
                layout_fav.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
            } else {
                listContainer.setVisibility(View.GONE);
                layout_fav.setVisibility(View.VISIBLE);
            }
        }
        resetEditView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mData != null) {
            mData.clear();
            mData = null;
        }
        if (map != null) {
            map.clear();
            map = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.neusoft.sdk.NeuService.onPause(mContext, pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.neusoft.sdk.NeuService.onResume(mContext, pageName);
        initData();
        // initData has just reloaded mData. hideDeleteModel then drops any edit state left from
        // before the pause, so the page always resumes in browse mode.
        if (adapter != null && mData != null) {
            adapter.setListItems(mData);
            adapter.notifyDataSetChanged();
            hideDeleteModel();
        }
    }

    private void setThemeMode() {
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        switch (themeFlag) {
            case 0:
                list_fav.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.listview_divider)));
                setHeadBg(false);
                break;
            case 1:
                list_fav.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.black)));
                setHeadBg(true);
                break;
            case 2:
                list_fav.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.listview_divider)));
                setHeadBg(false);
                break;
            case 3:
                list_fav.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.black)));
                setHeadBg(true);
                break;
        }
        list_fav.setDividerHeight(1);
    }

    private void setHeadBg(boolean isNight) {
        if (isNight) {
            base_header_layout.setBackgroundResource(R.color.whole_bg_night);
            mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.white));
            llayout.setBackgroundResource(R.color.whole_bg_night);
        } else {
            base_header_layout.setBackgroundResource(R.color.white);
            mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.black));
            llayout.setBackgroundResource(R.color.whole_bg);
        }
    }

    /**
     * Asks for confirmation before clearing the whole current table. The dialog is 8/9 of the
     * screen width, for example 960 pixels on a 1080-pixel screen, and touching outside it does
     * not close it.
     */
    public void showDialogs() {
        if (this != null && !this.isFinishing()) {
            //得到主布局
            View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.dialog_fav, null, false);
            //将布局设置给Dialog
            final Dialog updateInfoDialog = new Dialog(this, R.style.VersionDialog);
            int screenWidth = Utils.getWidthPixels(this);
            updateInfoDialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth * 8 / 9, ViewGroup.LayoutParams.WRAP_CONTENT));
            updateInfoDialog.setCanceledOnTouchOutside(false);
            //取消
            Button cancel_bt = (Button) view.findViewById(R.id.fav_cancel);
            //清空
            Button delete_all_bt = (Button) view.findViewById(R.id.fav_delete_all);
            // 取消
            cancel_bt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    updateInfoDialog.dismiss();
                }
            });
            //清空
            delete_all_bt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Deletes every row of the table picked by FROM. After this, initData finds
                    // nothing and shows the empty placeholder.
                    finalDb.deleteByWhere(map.get(from), "1=1");
                    if (adapter != null) {
                        // mData is cleared before hideDeleteModel, so its uncheck loop has nothing
                        // to walk.
                        mData.clear();
                        hideDeleteModel();
                    }
                    initData();
                    updateInfoDialog.dismiss();
                }
            });
            //对话框
            updateInfoDialog.show();
        }
    }

    /**
     * A long press enters edit mode with the pressed row already checked. A long press while
     * already editing changes nothing.
     */
    private class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {

            if (!mIsDeleteModel) {
                showDeleteModel(position);
            }

            // Returning true consumes the event, so the normal item click does not also fire and
            // toggle the same row back off.
            return true;// 不再执行item的点击事件
        }
    }

    /**
     * In edit mode a tap toggles the row's checkbox. Otherwise the row is opened, but a
     * player_flag row on a mobile network with the alert setting on first shows a confirm dialog
     * that calls doItemClick.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (mIsDeleteModel) {
                addDeleteItem(position);
            } else {
                if (("player_flag".equals(((Item) mData.get(position)).getItemType()))
                        && (NetUtil.isMobileNet(mContext)) && (Utils.isNetAlertOpen(mContext))) {
                    DialogUtil.showDialog(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doItemClick(position);
                        }
                    });
                } else {
                    doItemClick(position);
                }
            }
        }
    }

    /**
     * A position of -1 comes from the header button and starts edit mode with nothing checked. A
     * real position checks that row and raises the count by one.
     */
    private void showDeleteModel(int position) {
        // The flag is set before setDeleteViewInfo runs, so the button reads 删除(n) rather than
        // plain 删除.
        mIsDeleteModel = true;
        mOperations.setVisibility(View.VISIBLE);
        mHeaderTextViewRight.setText("取消");
        if (position >= 0) {
            Item item = (Item) mData.get(position);
            item.setChecked(true);
            setDeleteViewInfo(++mSelectedSize);
        } else {
            setDeleteViewInfo(0);
        }
        adapter.showDeleteCheckBox();
    }

    /**
     * Flips one row's check state and moves mSelectedSize by one to match. For example, with 2 of
     * 3 rows checked, tapping an unchecked row gives 3, which equals the list size, so the label
     * becomes 取消全选.
     */
    private void addDeleteItem(int position) {
        Item item = (Item) mData.get(position);
        if (item.isChecked()) {
            item.setChecked(false);
            setDeleteViewInfo(--mSelectedSize);

        } else {
            item.setChecked(true);
            setDeleteViewInfo(++mSelectedSize);
        }

        setSelecetAllView();

        adapter.setListItems(mData);
        adapter.showDeleteCheckBox();
        mIsDeleteModel = true;
    }

    /**
     * The label offers 取消全选 only when the count equals the list size, and 全选 otherwise.
     */
    private void setSelecetAllView() {
        if (mSelectedSize == mData.size()) {
            mTvSelectAll.setText("取消全选");
        } else {
            mTvSelectAll.setText("全选");
        }
    }

    /**
     * Stores the count and refreshes the delete button. The count is shown only in edit mode, so
     * callers that leave edit mode must clear the flag first to get the plain label.
     */
    private void setDeleteViewInfo(int size) {
        mSelectedSize = size;

        if (mIsDeleteModel) {
            mTvDelete.setText("删除(" + size + ")");
        } else {
            mTvDelete.setText("删除");
        }
    }

    /**
     * Leaves edit mode: it unchecks every row, hides the checkboxes, reloads from the database and
     * resets the count and labels. It needs adapter and mData to be set. Its callers reach it only
     * after initData has built the adapter.
     */
    private void hideDeleteModel() {
        showHeaderBack();

        mHeaderTextViewRight.setText("编辑");
        mTvSelectAll.setText("全选");

        // set check false
        Iterator<Item> iterator = mData.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            item.setChecked(false);
        }

        adapter.hideDeleteCheckBox();
        // The reload runs before mIsDeleteModel is cleared, and it picks up any rows removed from
        // the database by a delete.
        initData();

        // The flag is cleared before setDeleteViewInfo(0), so the delete button goes back to plain
        // 删除.
        mIsDeleteModel = false;
        mOperations.setVisibility(View.GONE);
        setDeleteViewInfo(0);
        resetEditView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no adapter there is no list and so no edit mode, and the key is handled as usual.
        if (adapter == null) {
            return super.onKeyDown(keyCode, event);
        }

        // In edit mode, Back only leaves edit mode and returns true, so the activity is not
        // finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsDeleteModel) {
            hideDeleteModel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the row at position. Rows with an empty type are ignored, and weibo_flag rows do
     * nothing. Column rows, marked with ColumnInfoActivity.FAKE_ITEM_TYPE, open the column page.
     * All other rows are copied into a new Item and opened through turnToActivity.
     */
    private void doItemClick(int position) {
        String itemType = ((Item) mData.get(position)).getItemType();

        if (TextUtils.isEmpty(itemType)) {
            return;
        }
        
        if ("weibo_flag".equals(itemType)) {
            // weibo items are not opened from this list
        } else if (ColumnInfoActivity.FAKE_ITEM_TYPE.equals(itemType)) {
            // Column rows were stored by column2Fav, so fav2Column rebuilds the column entry from
            // the same fields.
            ColumnInfoActivity.skip(this, fav2Column((Fav) mData.get(position)));
        } else {
            Item item = new Item();
            item.setItemTitle(((Item) mData.get(position)).getItemTitle());
            item.setItemType(((Item) mData.get(position)).getItemType());
            item.setDetailUrl(((Item) mData.get(position)).getDetailUrl());
            item.setItemID(((Item) mData.get(position)).getItemID());
            item.setItemType(((Item) mData.get(position)).getItemType());
            item.setVideoPlayID(((Item) mData.get(position)).getVideoPlayID());
            item.setAllow_comment(((Item) mData.get(position)).getAllow_comment());
            item.setAllow_share(((Item) mData.get(position)).getAllow_share());
            // The header title of the opened page names the list the user came from, 我的收藏 or 历史记录.
            item.setIsUpDown(1);
            if (Fav.class.getName().equals(from)) {
                item.setHeaderBarTitle("我的收藏");
            } else {
                item.setHeaderBarTitle("历史记录");
            }

            // After navigating, an event is logged under the same list name.
            turnToActivity(item.getItemType(), item, null, new Object[] { false });
            if (Fav.class.getName().equals(from)) {
                MobileAppTracker.trackEvent(item.getItemTitle(), "列表", "我的收藏",
                15, item.getItemID() + "", "图文浏览", this);
            } else {
                MobileAppTracker.trackEvent(item.getItemTitle(), "列表", "历史记录",
                15, item.getItemID() + "", "图文浏览", this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_header_right_text:
                // The header button toggles edit mode, entering it with no rows checked.
                if (mIsDeleteModel) {
                    hideDeleteModel();
                    mSelectedSize = 0;
                } else {
                    showDeleteModel(-1);
                }
                setSelecetAllView();
                break;

            case R.id.tv_all:
                checkAll();
                break;

            case R.id.tv_delete:
                // Returns early with a toast only when the list itself is empty. Otherwise the
                // checked rows are deleted and edit mode is closed, which also reloads the list.
                if (mData == null || mData.size() == 0) {
                    ToastUtil.showToast(this, "您还没有选中任何项目");
                    return;
                }

                deleteCheckedItem();
                hideDeleteModel();
                break;

            default:
                break;
        }
    }

    /**
     * Works only in edit mode. If every row is already checked it unchecks all and sets the count
     * to 0. Otherwise it checks all rows, so 2 of 5 becomes 5 of 5.
     */
    private void checkAll() {
        if (!mIsDeleteModel) {
            return;
        }

        if (mSelectedSize == mData.size()) {
            for (Object temp : mData) {
                Item item = (Item) temp;
                item.setChecked(false);
            }
            setDeleteViewInfo(0);
        } else {
            for (Object temp : mData) {
                Item item = (Item) temp;
                item.setChecked(true);
            }
            setDeleteViewInfo(mData.size());
        }
        setSelecetAllView();
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes each checked row from the FROM table by itemID, so every stored row with that id
     * goes, duplicates included. Removal goes through the iterator so mData can shrink during the
     * loop.
     */
    private void deleteCheckedItem() {
        Iterator<Item> iterator = mData.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            if (item.isChecked()) {
                // escape quotes so the id stays inside the SQL literal
                finalDb.deleteByWhere(map.get(from),
                        "itemID='" + String.valueOf(item.getItemID()).replace("'", "''") + "'");
                iterator.remove();
            }
        }
    }

    /**
     * Packs a column entry into a Fav row so it can be saved as a favourite. It returns null for
     * null input.
     */
    public static Fav column2Fav(CoulmnListItem coulmnItem) {
        if (coulmnItem == null) {
            return null;
        }
        
        Fav favSelect = new Fav();
        favSelect.setItemID(coulmnItem.getColumnID());
        favSelect.setItemTitle(coulmnItem.getColumnName());
        // This type is how doItemClick later recognises the row as a column and sends it to
        // ColumnInfoActivity.
        favSelect.setItemType(ColumnInfoActivity.FAKE_ITEM_TYPE);// set a fake item type
        favSelect.setDetailUrl(coulmnItem.getColumnVideoUrl());
        // A timestamp of now puts the new favourite at the top of the newest-first list.
        favSelect.setTimestamp(System.currentTimeMillis());
        
        // The remaining column fields are parked in Fav fields of other meanings. fav2Column reads
        // them back from exactly these slots, so the two mappings must change together.
        favSelect.setVideoPlayID(coulmnItem.getColumnVideoDateUrl());
        favSelect.setAllow_share(coulmnItem.getChannelLogo());
        favSelect.setAllow_praise(coulmnItem.getChannelTime());
        favSelect.setAllow_comment(coulmnItem.getColumnImage());
        favSelect.setSource(coulmnItem.getColumnListImage());
        favSelect.setCommentNum(coulmnItem.getColumnNo());
        
        return favSelect;
    }
    
    /**
     * Reverses column2Fav field for field, and returns null for null input. The timestamp and item
     * type are not carried back.
     */
    public static CoulmnListItem fav2Column(Fav item) {
        if (item == null) {
            return null;
        }

        CoulmnListItem coulmnItem = new CoulmnListItem();
        coulmnItem.setColumnID(item.getItemID());
        coulmnItem.setColumnName(item.getItemTitle());
        coulmnItem.setColumnVideoUrl(item.getDetailUrl());
        coulmnItem.setColumnVideoDateUrl(item.getVideoPlayID());
        coulmnItem.setColumnImage(item.getAllow_comment());
        coulmnItem.setChannelLogo(item.getAllow_share());
        coulmnItem.setChannelTime(item.getAllow_praise());
        coulmnItem.setColumnListImage(item.getSource());
        coulmnItem.setColumnNo(item.getCommentNum());
        
        return coulmnItem;
    }

}
