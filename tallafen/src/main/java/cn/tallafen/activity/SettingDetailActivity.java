/*
 * Builds the settings screen: a list of SettingItem rows filled from stored preferences and shown
 * through MySettingAdapter, with the current cache size measured in the background and written
 * into the adapter. A tapped row is matched by its title and opens another screen, a
 * cache-clearing confirmation dialog or a version check. Clearing runs on a worker thread that
 * posts a message to mHandler. The handler updates the shown size, shows a toast and closes the
 * loading dialog. deleteflag is shared between deleteCache and that handler.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.MySettingAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.SettingItem;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.version.VersionUtil;
import cn.tallafen.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置（menu页面)
 */
public class SettingDetailActivity extends BaseSwipeBackActivity {
    private ListView mLvSettingDetail;
    private MySettingAdapter mSettingAdapter;
    private List<SettingItem> mSettingItems;
    private AlertDialog mAlertDialog;
    /**
     * Read once in onCreate. Both the background size measurement and the confirm button's
     * deleteCache use this same path.
     */
    private String cachePath;
    private LoadingDialog loadingDialog;
    /**
     * Guard for deleteCache: a value of 1 makes it return at once. The handler sets 2 after
     * success and 0 after failure, so neither value blocks a later clear.
     */
    private int deleteflag=0;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cachePath = Constant.getCachePath(mContext);

        getmHeaderTitleBtn().setText(R.string.setting_detail);
        showBackHeadBar();

        // The list must exist before setData and the adapters are built, since they take
        // mSettingItems as given.
        initSettingData();
        setData();
        
        // This adapter replaces the one set in setData. setCacheSizeText must run after this line,
        // because its result is written into mSettingAdapter.
        mSettingAdapter = new MySettingAdapter(mContext, mSettingItems);
        mLvSettingDetail.setAdapter(mSettingAdapter);
        
        setCacheSizeText();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_setting_detail;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mLvSettingDetail = (ListView) findViewById(R.id.lv_setting_detail);
    }

    /**
     * 设置数据
     */
    private void setData() {
        mSettingAdapter = new MySettingAdapter(mContext, mSettingItems);
        // The empty ViewStub header shifts every row down by one list position, and the item click
        // handler undoes that shift with getHeaderViewsCount. It is added before setAdapter, as
        // ListView on older Android versions requires.
        mLvSettingDetail.addHeaderView(new ViewStub(this));
        mLvSettingDetail.setAdapter(mSettingAdapter);
    }

    /**
     * 清除缓存点击事件
     */
    private void dialogToDeleteCache() {
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        // show() comes before the window edits, so the dialog's own content is already installed
        // when window.setContentView replaces it with dialog_confirm.
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is three quarters of the screen, so a 1080 px wide screen gives 810 px. The
        // height follows the content.
        window.setLayout(Utils.getWidthPixels(mContext) * 3 / 4,
                LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_confirm);

        TextView tvConfirmTitle = (TextView) window
                .findViewById(R.id.tv_confirm_title);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);

        tvConfirmTitle.setText(R.string.setting_delete_cache_confirm);
        
        // 按日间/夜间主题设置按钮背景
        int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        // The stored flag is 0 when unset. Values 0 and 2 pick the day selector, 1 and 3 the night
        // one, and any other value keeps the layout's own button backgrounds.
        switch (themeFlag) {
        case 0:
        case 2:
            btnConfirm.setBackgroundResource(R.drawable.list_selector);
            btnCancel.setBackgroundResource(R.drawable.list_selector);
            break;
        case 1:
        case 3:
            btnConfirm.setBackgroundResource(R.drawable.list_selector_night);
            btnCancel.setBackgroundResource(R.drawable.list_selector_night);
            break;
            
        default:
            break;
        }
        
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                // The dialog is dismissed first and the clear runs after, since deleteCache shows
                // its own loading dialog.
                deleteCache(cachePath);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * 设置缓存大小
     */
    private void setCacheSizeText() {
        // 获取缓存在设置页面展示大小
        new AsyncTask<String, Integer, Long>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Long doInBackground(String... params) {

                // Starts at 0, so a failed measurement still reports a size of zero rather than
                // failing the task.
                long cacheSize = 0;
                try {
                    cacheSize = Utils.getFileSize(
                            new File(params[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cacheSize;
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                // Runs on the main thread after doInBackground, so the adapter can be changed and
                // redrawn here. The label string is joined with the formatted byte count.
                String cacheSizeText = getResources().getString(
                        R.string.current_cache_size);
                mSettingAdapter.setCurrentCache(cacheSizeText
                        + Utils.FormetFileSize(result));
                mSettingAdapter.notifyDataSetChanged();
            }

        }.execute(cachePath);
    }

    /**
     * @ 初始化设置项目
     */
    private void initSettingData() {
        mSettingItems = new ArrayList<SettingItem>();

        mSettingItems.add(new SettingItem(5,
                getString(R.string.setting_off_line), R.drawable.mine_more));
        
        // Each switch row's checked state comes from a stored string compared with "on". Continue
        // play counts as on when nothing is stored, while net alert counts as off.
        boolean isContinuePlay = "on".equals(SharedPrefUtils.getInstance(mContext).getString("continue_play_key", "on"));
        mSettingItems.add(new SettingItem(2,
                getString(R.string.setting_continue_play),0 , isContinuePlay));
        // These type-0 rows have an empty title and no icon. The click handler compares titles
        // with non-empty literals, so tapping them does nothing.
        mSettingItems.add(new SettingItem(0, "",0));

        boolean isNetAlertOpen = "on".equals(SharedPrefUtils.getInstance(mContext).getString("net_alert_key", "off"));
        mSettingItems.add(new SettingItem(2,
                getString(R.string.setting_net_alert),0 , isNetAlertOpen));
        mSettingItems.add(new SettingItem(3,
                getString(R.string.setting_clear_cache),0));
        
        mSettingItems.add(new SettingItem(0, "",0));

        // The push state is read through Utils.getPushSwitch rather than SharedPrefUtils, but it
        // is compared with "on" in the same way.
        boolean isPushOpen = "on".equals(Utils.getPushSwitch(mContext,"push_key"));
        mSettingItems.add(new SettingItem(2,
                getString(R.string.setting_news_push),0 , isPushOpen));

        mSettingItems.add(new SettingItem(4,
                getString(R.string.setting_update),0));
        mSettingItems.add(new SettingItem(4,
                getString(R.string.setting_about), 0));
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        // item点击事件
        mLvSettingDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                    int position, long id) {
            	// Removes the header offset: with one header, a tap on list position 1 becomes
            	// index 0, the first SettingItem. A tap on the header gives a negative index and
            	// is dropped by the check below.
            	position=position-mLvSettingDetail.getHeaderViewsCount();
            	if(position<0||position>=mSettingItems.size()){
            		return;
            	}
                
    			//离线设置
    			if(mSettingItems.get(position).getTitle().equals("\u79bb\u7ebf\u8bbe\u7f6e")){
    				Intent downloadIntent = new Intent(mContext,DownloadSettingActivity.class);
                    startActivity(downloadIntent);
    			}
    			
    			//清除缓存
    			if(mSettingItems.get(position).getTitle().equals("\u6e05\u9664\u7f13\u5b58")){
    				dialogToDeleteCache();
            		
            	}
    			
    			//应用推荐
            	if(mSettingItems.get(position).getTitle().equals("\u5e94\u7528\u63a8\u8350")){
    			    
            	}
            	
            	//关于
            	if(mSettingItems.get(position).getTitle().equals("\u5173\u4e8e")){
    				Intent aboutIntent = new Intent(mContext,SettingAboutActivity.class);
    				startActivity(aboutIntent);
    			}
            	
            	//检测新版本
            	if(mSettingItems.get(position).getTitle().equals("\u68c0\u6d4b\u65b0\u7248\u672c")){
    				checkVersion();
    			}
            	
            	return;
            	
            }
        });
    }

    private void deleteCache(String path) {
    	if(deleteflag==1){
    		return;
    	}
    	
    	loadingDialog = LoadingDialog.newInstance(getString(R.string.remove_cache_running));
    	// The user cannot dismiss the loading dialog; only mHandler closes it, once a result
    	// message arrives.
    	loadingDialog.setCancelable(false);
        loadingDialog.show(getSupportFragmentManager(), "removeCache");
        
        //清除图片缓存
        // Glide clears its memory cache only on the main thread, so this one runs here.
        ImageUtils.getInstance().clearCache();
        // The database and disk clears run on a worker thread, so the screen stays free to draw the
        // loading dialog. The result message is queued only after they all return.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清除本地数据库缓存的所有图文直播数据和离线缓存
                finalDb.deleteByWhere(Item.class, "1=1");
                app.getImageLoader().clearDiscCache();
                //清除缓存文件夹数据
                Constant.cleanApplicationData(mContext, fileCachePath);

                //清除完成后回调
                Message message = new Message();
                // The success message is sent 2000 ms late, so the loading dialog stays up at
                // least that long after the clears finish.
                message.what = CACHE_DELETE_SUCCEED;
                mHandler.sendMessageDelayed(message, 2000);
            }
        }).start();
    }
    
    /**
     * Created while the activity is built on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage may touch views and the adapter.
     */
    Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		
    		switch (msg.what) {
			case CACHE_DELETE_SUCCEED:
				Toast.makeText(mContext, R.string.remove_cache_success, Toast.LENGTH_SHORT).show();
				String cacheSizeText = getResources().getString(
                        R.string.current_cache_size);
				deleteflag=2;
				// The shown size is set straight to 0B instead of being measured again.
				mSettingAdapter.setCurrentCache(cacheSizeText + "0B");
				mSettingAdapter.notifyDataSetChanged();
				break;
			case CACHE_DELETE_FAILED:
				Toast.makeText(mContext, R.string.remove_cache_fail, Toast.LENGTH_SHORT).show();
				deleteflag=0;
				break;
			}
    		
    		// The loading dialog is closed for every message, including codes that match neither
    		// case.
    		if(loadingDialog!=null){
    			loadingDialog.dismiss();
    		}
    	}
    	
    };
	/**
	 * Message codes used in mHandler's what field.
	 */
	public static final int CACHE_DELETE_START = 1;
	public static final int CACHE_DELETE_SUCCEED = 2;
	public static final int CACHE_DELETE_FAILED = 3;
	
	private void checkVersion(){
		// Without a network connection only a toast is shown and no check starts.
		if(!NetUtil.isNetConnect(mContext)){
			Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
			return;
		}
		VersionUtil.checkVersion(SettingDetailActivity.this,true,true,null);
	}
}
