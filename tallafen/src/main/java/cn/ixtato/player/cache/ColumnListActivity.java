/*
 * Hosts a DownloadVideoFragment in normal view mode for one column, given by either a
 * CoulmnListItem or a CacheColumn extra. initView runs from both onCreate and onNewIntent, so a
 * new intent delivered to an existing instance swaps in a fresh fragment for the new column.
 */
package cn.ixtato.player.cache;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.ixtato.player.cache.entity.CacheColumn;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.CoulmnListItem;

public class ColumnListActivity extends BaseSwipeBackActivity {
    CoulmnListItem coulmnListItem;
    CacheColumn cacheColumn;
    private DownloadVideoFragment downloadVideoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHead();
        initView(getIntent());
    }

    private void initView(Intent intent) {
        if (intent == null)
            return;
        // Both fields are reset first so a value from an earlier intent cannot carry over into the
        // next fragment. When both extras are present, CoulmnListItem wins and cacheColumn stays
        // null.
        coulmnListItem = null;
        cacheColumn = null;
        if (intent.getSerializableExtra(CoulmnListItem.class.getName()) != null) {
            coulmnListItem = (CoulmnListItem) intent.getSerializableExtra(CoulmnListItem.class.getName());
        } else if (intent.getSerializableExtra(CacheColumn.class.getName()) != null) {
            cacheColumn = (CacheColumn) intent.getSerializableExtra(CacheColumn.class.getName());
        }
        addDownloadView();
    }

    private void addDownloadView() {
        // An intent with neither extra leaves the current fragment, if any, in place.
        if (coulmnListItem == null && cacheColumn == null)
            return;
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTran = fragMgr.beginTransaction();
        downloadVideoFragment = DownloadVideoFragment.newInstance(DownloadVideoFragment.VIEW_TYPE_NORAMAL, coulmnListItem, cacheColumn);
        // The instance is newly created, so it is not yet added. Each call replaces whatever
        // fragment the container already holds.
        if (!downloadVideoFragment.isAdded()) {
            fragTran.replace(R.id.rl_download_column, downloadVideoFragment, "downloadVideoFragment");
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved, such as when onNewIntent arrives in the background. The cost is that
            // the change may be lost on restore.
            fragTran.commitAllowingStateLoss();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.cache_column_download_list;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    protected void setListensers() {
        super.setListensers();
    }

}
