package com.calteno.open.search.listener;

/**
 * A click on a tag of a tag list, with the tag's data and position.
 */
public interface TagClickListener<T> {
    void onTagClick(T data, int position);
}
