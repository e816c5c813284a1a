/*
 * Backs a RecyclerView with a list of strings, each shown in the one TextView of an inflated item
 * layout. setData appends a trailing resource string to any non-empty list, so the list holds one
 * more entry than the caller passed. The insert, move, change and remove methods edit that list
 * and then call the matching notify method, so only the affected rows update; a position of -1 is
 * treated as no position and ignored.
 */
package com.calteno.open.speech.ui.view.recyclerview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.StringResIds;
import unnamed.ViewIds;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> {
  private final String TAG = "RecyclerAdapter";
  /**
   * Stays null until setData or insertItem runs; getItemCount treats null as zero items.
   */
  private List<String> list;

  public RecyclerAdapter() {
  }

  public RecyclerAdapter(List<String> list) {
    setData(list);
  }

  @Override public int getItemCount() {
    return list != null ? list.size() : 0;
  }

  @Override public long getItemId(int position) {
    return super.getItemId(position);
  }

  /**
   * 插入新项目
   */
  public void insertItem(int position, String item) {
    // Empty or null items are skipped, and only this method creates the list when it is missing.
    if (position != -1 && !TextUtils.isEmpty(item)) {
      if (list == null) {
        list = new ArrayList<>();
      }
      list.add(position, item);
      notifyItemInserted(position);
    }
  }

  /**
   * 移动项目
   */
  public void moveItem(int fromPostion, int toPostion) {
    if (fromPostion != -1 && toPostion != -1) {
      // 交换位置
      if (fromPostion < toPostion) {
        // Adjacent swaps shift the item one step at a time and keep the order of the others:
        // moving 1 to 3 in [a,b,c,d] gives [a,c,b,d], then [a,c,d,b].
        for (int i = fromPostion; i < toPostion; i++) {
          Collections.swap(list, i, i + 1);
        }
      } else {
        for (int i = fromPostion; i > toPostion; i--) {
          Collections.swap(list, i, i - 1);
        }
      }
      notifyItemMoved(fromPostion, toPostion);
    }
  }

  /**
   * 修改项目
   */
  public void notifyItem(int position, String item) {
    if (position != -1 && !TextUtils.isEmpty(item)) {
      // Needs a list set by setData or insertItem and a position within range; otherwise the list
      // call throws.
      list.set(position, item);
      notifyItemChanged(position);
    }
  }

  /**
   * 删除项目
   */
  public void removeItem(int position) {
    if (position != -1) {
      list.remove(position);
      notifyItemRemoved(position);
    }
  }

  public void setData(List<String> dataList) {
    if (!CollectionUtils.isCollectionEmpty(dataList)) {
      // Append the trailing dot item
      dataList.add(ResHelper.getString(StringResIds.speech_recycleItemDot));
    }
    list = dataList;
  }

  /**
   * Adapter核心
   */
  @Override public void onBindViewHolder(@NonNull RecyclerViewHolder viewHolder, int i) {
    // With a null list the count is 0, so the list is never touched here.
    if (getItemCount() > 0) {
      viewHolder.textView.setText(list.get(i));
    } else {
      Logger.warn(TAG, "onBindViewHolder:NULL");
    }
  }

  @NonNull @Override
  public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    Context context = AppContextHolder.getAppContext();
    // 加载布局
    View view = LayoutInflater.from(context).inflate(LayoutIds.recycleritem, viewGroup, false);
    return new RecyclerViewHolder(view);
  }

  @Override public void onViewRecycled(@NonNull RecyclerViewHolder holder) {
    super.onViewRecycled(holder);
  }

  public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    public RecyclerViewHolder(View itemView) {
      super(itemView);
      // The TextView is looked up once per holder, so binding does not search the view tree again.
      textView = itemView.findViewById(ViewIds.pushTitle);
    }

    public TextView getTextView() {
      return textView;
    }
  }
}
