package cn.tallafen.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ItemImages;
import cn.tallafen.entity.PItem;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.ImageUtils;

/**
 * 频道（President）列表：大图条目（SecondPageItem）在前，普通条目（PItem）在后；点击打开条目所指的页面
 */
public class PresidentAdapter extends RecyclerView.Adapter<PresidentAdapter.Holder> {

	private final Context mContext;
	private final List<Object> mData;
	private final Fragment mFragment;

	public PresidentAdapter(Context context, List<Object> data, Fragment fragment) {
		mContext = context;
		mData = data;
		mFragment = fragment;
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView image;
		final TextView title;

		Holder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.iv_image);
			title = (TextView) view.findViewById(R.id.tv_title);
		}
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(View.inflate(mContext, R.layout.president_item, null));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		Object data = mData.get(position);
		final Item item;
		String image = null;
		if (data instanceof SecondPageItem) {
			SecondPageItem big = (SecondPageItem) data;
			item = new Item();
			item.setItemID(big.getItemID());
			item.setItemTitle(big.getItemTitle());
			item.setItemType(big.getItemType());
			item.setDetailUrl(big.getDetailUrl());
			item.setItemImage(new ItemImages(big.getItemImage()));
			image = big.getItemImage();
		} else {
			item = (PItem) data;
			if (item.getItemImage() != null) {
				image = item.getItemImage().getImgUrl1();
			}
		}
		holder.title.setText(item.getItemTitle());
		if (image != null) {
			ImageUtils.getInstance().displayImage(image, holder.image);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFragment.getActivity() instanceof BaseActivity) {
					((BaseActivity) mFragment.getActivity()).turnToActivity(item.getItemType(), item);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}
}
