/*
 * Callback contract that receives the clicked view and its item data.
 */
package com.calteno.open.biz.audio.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClick(View view, T data);
}
