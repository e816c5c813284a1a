/*
 * Shows feedback types as radio buttons styled as a single choice: the row at mSelectedPosition
 * gets the check icon, dark text and right padding, and every other row gets an empty icon and
 * grey text. The selected index lives in mSelectedPosition and the button currently styled as
 * selected lives in mSelectedRb. getView restyles each bound row from the index, while a row's
 * click listener updates both fields and unstyles the previously selected button directly, so a
 * click needs no rebind. Callers read the choice with getSelectedPosition or preset it with
 * setmSelectedPosition.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import cn.tallafen.R;
import cn.tallafen.entity.FbType;

import java.util.List;

/**
 * 反馈业务Adapter
 */
public class FbTypeAdapter extends BaseAdapter {
	private List<FbType> mData;
	private Context context;
	/**
	 * -1 means nothing is selected; no row position matches it, so every row draws unselected.
	 */
	private int mSelectedPosition = -1;// 选中的位置
	private Drawable mSelectedDrawable;
	private Drawable mUnselectedDrawable;
	private RadioButton mSelectedRb;

	public FbTypeAdapter(Context context, List<FbType> mData) {
		this.context = context;
		this.mData = mData;
		mSelectedDrawable = context.getResources().getDrawable(
				R.drawable.icon_fdadapter_choose);
		mSelectedDrawable.setBounds(0, 0, mSelectedDrawable.getMinimumWidth(),
				mSelectedDrawable.getMinimumHeight());
		// An empty drawable given the same bounds as the check icon, so swapping between the two
		// keeps the compound drawable slot the same size.
		mUnselectedDrawable = new BitmapDrawable();
		mUnselectedDrawable.setBounds(0, 0,
				mSelectedDrawable.getMinimumWidth(),
				mSelectedDrawable.getMinimumHeight());
	}

	public void setData(List<FbType> mData) {
		this.mData = mData;
	}

	/**
	 * Changes only the stored index; rows show it the next time getView binds them.
	 */
	public void setmSelectedPosition(int mSelectedPosition) {
		this.mSelectedPosition = mSelectedPosition;
	}

	public int getSelectedPosition() {
		return mSelectedPosition;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.feedback_radiobutton, null);
			viewHolder = new ViewHolder();
			viewHolder.rb_type = (RadioButton) convertView
					.findViewById(R.id.rb_feedback_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.rb_type.setText(mData.get(position).getType());
		final int fPosition = position;
		viewHolder.rb_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((RadioButton) v).setTextColor(ContextCompat.getColor(context,R.color.color_333333));
				((RadioButton) v).setCompoundDrawables(null, null,
						mSelectedDrawable, null);
				((RadioButton) v).setPadding(0, 0, 20, 0);
				// Skips the reset when the same row is clicked again, and when no button is
				// tracked yet.
				if (fPosition!=mSelectedPosition&&mSelectedRb!=null) {
					mSelectedRb.setChecked(false);
					mSelectedRb.setCompoundDrawables(null, null,
							mUnselectedDrawable, null);
					mSelectedRb.setTextColor(ContextCompat.getColor(context,R.color.color_999999));
					mSelectedRb.setPadding(0, 0, -20, 0);
				}
				mSelectedPosition=fPosition;
				mSelectedRb = (RadioButton) v;
			}
		});
		if (mSelectedPosition!=position) {
			// A recycled view can carry a button that was selected for another row; forgetting it
			// here keeps a later click from unstyling a button that now shows an unselected row.
			if (mSelectedRb == viewHolder.rb_type) {
				mSelectedRb = null;
			}
			viewHolder.rb_type.setChecked(false);
			viewHolder.rb_type.setCompoundDrawables(null, null,
					mUnselectedDrawable, null);
			viewHolder.rb_type.setTextColor(ContextCompat.getColor(context,R.color.color_999999));
			viewHolder.rb_type.setPadding(0, 0, -20, 0);
		}else {
			mSelectedRb = viewHolder.rb_type;
			viewHolder.rb_type.setChecked(true);
			viewHolder.rb_type.setCompoundDrawables(null, null,
					mSelectedDrawable, null);
			viewHolder.rb_type.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
			viewHolder.rb_type.setPadding(0, 0, 20, 0);
		}
		return convertView;
	}

	static class ViewHolder {
		RadioButton rb_type;
	}
}
