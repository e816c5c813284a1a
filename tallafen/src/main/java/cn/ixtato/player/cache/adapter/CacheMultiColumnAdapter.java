/*
 * Lists cached columns with two row kinds. A column in progress at the top uses a progress layout
 * showing speed, waiting count, sizes and a percentage bar, and other columns show image, video
 * count and total size. The selection, edit mode and click handling come from BaseCacheAdapterT,
 * whose bind runs before the row-specific fields. The progress column is looked up once at
 * construction and can be located in the list with isContainProgressView.
 */
package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.db.DBHelper;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.entity.CacheColumn;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.tallafen.R;
import cn.tallafen.util.ImageUtils;

import java.util.List;

public class CacheMultiColumnAdapter extends BaseCacheAdapterT<CacheColumn> {

    /**
     * The column returned by DBHelper.getProgressColumns when the adapter is built; it may be
     * null.
     */
    private CacheColumn cacheColumn;

    private DbVideoDao dbVideoDao;

    public enum ITEM_TYPE {
        ITEM_TYPE_PROGRESS,
        ITEM_TYPE_NORAMAL
    }

    public CacheMultiColumnAdapter(Context context, List<CacheColumn> datas) {
        super(context, datas);
        this.cacheColumn = DBHelper.getProgressColumns();
        this.dbVideoDao = new DbVideoDao();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHodler holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHodler holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Returns the index of that column in datas (matched by equals), or -1 when there is no such
     * column or it is not in the list.
     */
    public int isContainProgressView() {
        if (cacheColumn == null) {
            return -1;
        }
        return datas.indexOf(cacheColumn);
    }

    @Override
    public int getItemViewType(int position) {
        CacheColumn column = getItem(position);
        // type 1 marks the column that holds the videos still downloading
        if (position == 0 && column.getType() == 1) {
            // Only the first row can get the progress layout; a type 1 column at any other
            // position renders as a normal row. The enum ordinals give the view type numbers 0 and
            // 1.
            return ITEM_TYPE.ITEM_TYPE_PROGRESS.ordinal();
        }

        return ITEM_TYPE.ITEM_TYPE_NORAMAL.ordinal();
    }

    @Override
    public BaseViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type decides both the layout and the holder class, and onBindViewHolder later
        // tells the two apart with instanceof.
        if (viewType == ITEM_TYPE.ITEM_TYPE_PROGRESS.ordinal()) {
            View rootView = mInflater.inflate(R.layout.cache_column_progress_item, parent, false);
            return new ColumnProgressViewHodler(rootView);
        } else {
            View rootView = mInflater.inflate(R.layout.cache_column_item, parent, false);
            return new ColumnViewHodler(rootView);
        }

    }


    @Override
    public void onBindViewHolder(BaseViewHodler holderItem, final int position) {
        // The base bind sets the title and the selection wiring; each branch below then overwrites
        // the title with the column name.
        super.onBindViewHolder(holderItem, position);
        final CacheColumn column = getItem(position);
        if (holderItem instanceof ColumnProgressViewHodler) {
            final ColumnProgressViewHodler progressViewHodler = (ColumnProgressViewHodler) holderItem;

            progressViewHodler.tvTitle.setText(column.getColumnName());
            progressViewHodler.tv_speed.setText(column.getSpeedStr());
            // A speed colour is set in both branches so a recycled holder never keeps the other
            // colour.
            if (column.isShowColor()) {
                progressViewHodler.tv_speed.setTextColor(context.getResources().getColor(R.color.color_285fb1));
            } else {
                progressViewHodler.tv_speed.setTextColor(context.getResources().getColor(R.color.color_333333));
            }

            progressViewHodler.tv_cache_count.setText(column.getWaitingCacheCount());
            // Shows finished size over total size, both passed through FileSizeUtil's formatter.
            String size = String.format("%s/%s",
                    FileSizeUtil.getInstance().FormetFileSize(column.getFinishSize()),
                    FileSizeUtil.getInstance().FormetFileSize(column.getFileSize()));
            progressViewHodler.tv_size.setText(size);
            progressViewHodler.tv_video_name.setText(column.getCacheingVideoName());

            progressViewHodler.progressBar.setMax(100);
            long finishedSize = 0;
            // The bar stays at 0 unless both sizes are positive, which also rules out division by
            // zero. 100L keeps the product in long arithmetic; for example, finished 256 of 1024
            // gives 25.
            if (column.getFileSize() > 0 && column.getFinishSize() > 0) {
                finishedSize = (100L * column.getFinishSize() / column.getFileSize());
            }
            progressViewHodler.progressBar.setProgress((int) finishedSize);

        } else if (holderItem instanceof ColumnViewHodler) {
            ColumnViewHodler columnViewHodler = (ColumnViewHodler) holderItem;
            // Normal rows load the column image as a rounded picture and show the video count and
            // the formatted total size.
            ImageUtils.getInstance().loadRoundImage(context, column.getColumnImage(), columnViewHodler.row_img);
            columnViewHodler.tvTitle.setText(column.getColumnName());
            columnViewHodler.tv_count.setText(column.getVideoCountStr());
            columnViewHodler.tv_size.setText(FileSizeUtil.getInstance().FormetFileSize(column.getVideoSize()));

        }
    }


}
