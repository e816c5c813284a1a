/*
 * Shows or hides a new-comment alert by toggling its own visibility, using a layout inflated into
 * itself.
 */
package com.calteno.open.comment.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calteno.open.comment.module.factory.INewCommentAlertView;

import unnamed.LayoutResources;

/**
 * 有新评论提示，可自由定制UI
 *
 */
public class NewsCommentAlertView extends LinearLayout implements INewCommentAlertView {

  public NewsCommentAlertView(final Context context) {
    this(context, null);
  }

  /**
   * The layout is attached directly to this LinearLayout, which is why getView can return the
   * alert itself.
   */
  public NewsCommentAlertView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(LayoutResources.view_new_comment_alert, this, true);
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * GONE rather than INVISIBLE, so the hidden alert takes up no space.
   */
  @Override
  public void hide() {
    setVisibility(GONE);
  }

  @Override
  public void show() {
    setVisibility(VISIBLE);
  }
}
