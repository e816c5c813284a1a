package cn.tallafen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ItemImages;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.fragment.PresidentFragment;
import cn.tallafen.util.Utils;

/**
 * PresidentFragment 的列表：先是大图条目（SecondPageItem），后是新闻条目（PItem）；点击打开详情
 */
public class PresidentAdapter extends RecyclerView.Adapter<PresidentAdapter.ViewHolder> {

	private final Context mContext;
	private final List<Object> mDatas;
	private final PresidentFragment mFragment;

	public PresidentAdapter(Context context, List<Object> datas, PresidentFragment fragment) {
		mContext = context;
		mDatas = datas;
		mFragment = fragment;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_president, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Item item = toItem(mDatas.get(position));
		holder.title.setText(item.getItemTitle());
		if (item.getItemImage() != null) {
			((App) mContext.getApplicationContext()).getFinalBitmap().display(holder.image, item.getItemImage().getImgUrl1());
		} else {
			holder.image.setImageDrawable(null);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick() && mContext instanceof BaseActivity) {
					((BaseActivity) mContext).turnToActivity(item.getItemType(), item);
				}
			}
		});
	}

	/** 大图条目转成新闻条目 */
	private Item toItem(Object data) {
		if (data instanceof Item) {
			return (Item) data;
		}
		SecondPageItem image = (SecondPageItem) data;
		Item item = new Item();
		item.setItemTitle(image.getItemTitle());
		item.setItemType(image.getItemType());
		item.setDetailUrl(image.getDetailUrl());
		item.setItemID(image.getItemID());
		item.setItemImage(new ItemImages(image.getItemImage()));
		return item;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView image;
		final TextView title;

		ViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.iv_president_image);
			title = (TextView) itemView.findViewById(R.id.tv_president_title);
		}
	}
}
