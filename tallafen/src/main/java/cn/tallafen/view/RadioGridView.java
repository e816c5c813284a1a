/*
 * Shows a grid of image resources in which at most one cell is marked selected with a red
 * background, like a radio group. The adapter creates an ImageView per cell and records it in
 * iv_items. The click handler uses that array to whiten the previous cell and redden the new one,
 * stores mClickedPosition and calls the listener. A null items array leaves the layout with no
 * grid.
 */
package cn.tallafen.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class RadioGridView extends LinearLayout {
    private Context mContext;
    /**
     * Drawable resource ids, one per cell.
     */
    private int[] mItems;
    /**
     * Cells indexed by position, filled in by getView.
     */
    private ImageView[] iv_items;
    /**
     * -1 means nothing is selected; getSelectedPosition returns this value.
     */
    private int mClickedPosition = -1;
    public OnGridItemClickListener mOnGridItemClickListener = null;
    public interface OnGridItemClickListener{
		void onItemClick(int index);
	};

    public RadioGridView(Context context,int[] items) {
        super(context);
        this.mContext = context;
        this.mItems = items;
        init();
    }

    private void init(){
        if(mItems != null){
        	iv_items = new ImageView[mItems.length];
            GridView gv = new GridView(mContext);
            addView(gv);
            gv.setBackgroundColor(Color.WHITE);
            gv.setColumnWidth(50);
            // With a 50 px column width and STRETCH_COLUMN_WIDTH, as many columns fit as the width
            // allows, and each is widened to fill the row.
            gv.setNumColumns(GridView.AUTO_FIT);
            gv.setVerticalSpacing(10);
            gv.setHorizontalSpacing(10);
            gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gv.setGravity(Gravity.CENTER);
            final RadioGridViewAdapter adapter = new RadioGridViewAdapter();
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new GridView.OnItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    // The previous cell is reset only once a selection exists.
                    if(mClickedPosition >= 0){
                    	iv_items[mClickedPosition].setBackgroundColor(Color.WHITE);
                    }
                    iv_items[position].setBackgroundColor(Color.RED);
                    mClickedPosition = position;
                    if(null != mOnGridItemClickListener){
                    	mOnGridItemClickListener.onItemClick(position);
                    }
                    
                    // Rebinding runs getView again, which recolours each cell from
                    // mClickedPosition.
                    adapter.notifyDataSetChanged();
                    NBSEventTraceEngine.onItemClickExit();

                }

            });
        }
    }
    public int getSelectedPosition(){
        return this.mClickedPosition;
    }
    
    public void setOnGridItemClickListener(OnGridItemClickListener l){
    	this.mOnGridItemClickListener = l;
    }

    class RadioGridViewAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = new ImageView(mContext);
            }
            iv_items[position] = (ImageView)convertView;
            iv_items[position].setImageResource(mItems[position]);
            // The colour comes from mClickedPosition, so rebound or reused cells keep the
            // selection.
            iv_items[position].setBackgroundColor(position == mClickedPosition ? Color.RED : Color.WHITE);
            return convertView;
        }

    }
}
