/*
 * Restyles the platform SearchView as a wide, rounded search field, taking icons, colors and the
 * cursor from the ConvertInterface.ISearchWidget service. The constructor fetches this service
 * from ConvertManager and throws IllegalStateException if there is none. Callers construct the
 * view and then call an initSearchView overload; the int overloads resolve the hint through
 * ResHelper.getString3, and every overload ends in the (Activity, String, boolean) form. That form
 * finds the framework's internal child views by their ids in the android package and restyles each
 * one. The text field it finds is kept in mEtTextArea; until then the listener helpers do nothing
 * and the getters return null. Editor actions on that field go to the OnSearchBtnClick callback.
 */
package com.calteno.open.search.widget;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import java.lang.reflect.Field;

import unnamed.AppContextHolder4;
import unnamed.ConvertManager;
import unnamed.Drawables;
import unnamed.FontLoader;
import unnamed.IconDrawable;
import unnamed.ResHelper;

public class GlobalSearchView extends SearchView {
	private static transient IpChange $ipChange;

	/**
	 * Tag for the log written when the cursor color cannot be set.
	 */
	private static final String TAG = GlobalSearchView.class.getSimpleName();
	/**
	 * Non-null after construction; the style methods read icons, colors and the cursor drawable
	 * from it.
	 */
	public ConvertInterface.ISearchWidget mSearchWidget;
	public EditText mEtTextArea;

	/**
	 * Set to this by initSearchView, so it refers to the same object.
	 */
	private GlobalSearchView mSearchView;
	private LinearLayout mSearchFrame;
	private OnSearchBtnClick mSearchBtnClick;

	public GlobalSearchView(Context context) {
		this(context, null);
	}

	public GlobalSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSearchWidget = ConvertManager.getInstance().getService(ConvertInterface.ISearchWidget.class);
		if (mSearchWidget == null) {
			throw new IllegalStateException("请先设置ISearchWidget的具体实现");
		}
		// Stores the application Context, not the one passed in, before any init call.
		AppContextHolder4.setContext(context.getApplicationContext());
	}

	/**
	 * 使用字符串资源作为搜索提示词，自动获取焦点
	 */
	public SearchView initSearchView(Activity activity, int menu) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32321")) {
			return (SearchView) ipChange.ipc$dispatch("32321",
					new Object[]{this, activity, new Integer(menu)});
		} else {
			// Here menu is treated as a string resource id for the hint.
			String hint = ResHelper.getString3(menu);
			return initSearchView(activity, hint, true);
		}
	}

	/**
	 * 使用字符串资源作为搜索提示词，可定义是否自动获取焦点
	 */
	public SearchView initSearchView(Activity activity, int menu, boolean requestFocus) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32344")) {
			return (SearchView) ipChange.ipc$dispatch("32344",
					new Object[]{this, activity, new Integer(menu), new Boolean(requestFocus)});
		} else {
			String hint = ResHelper.getString3(menu);
			return initSearchView(activity, hint, requestFocus);
		}
	}

	/**
	 * 带提示搜索，自动获取焦点
	 */
	public SearchView initSearchView(Activity activity, String hint) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32362")) {
			return (SearchView) ipChange.ipc$dispatch("32362", new Object[]{this, activity, hint});
		} else {
			return initSearchView(activity, hint, true);
		}
	}

	/**
	 * 带提示搜索，可定义是否自动获取焦点
	 */
	public SearchView initSearchView(Activity activity, String hint, boolean requestFocus) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32374")) {
			return (SearchView) ipChange.ipc$dispatch("32374",
					new Object[]{this, activity, hint, new Boolean(requestFocus)});
		} else {
			this.mSearchView = this;
			// A 10000 px max width keeps SearchView from capping its own width.
			mSearchView.setMaxWidth(10000);
			// Shows the text field expanded instead of collapsed to an icon.
			mSearchView.setIconifiedByDefault(false);
			// Any Throwable from the searchable lookup is ignored, and styling goes on without
			// SearchableInfo.
			try {
				SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
				mSearchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
			} catch (Throwable e) {
			}
			// Each internal child is looked up by name in the android package. Any exception stops
			// the rest of this block silently, so later children stay unstyled, and mEtTextArea
			// stays null if the failure comes before it is found.
			try {
				int id = mSearchView.getContext().getResources().getIdentifier("search_edit_frame", "id", "android");
				mSearchFrame = mSearchView.findViewById(id);
				updateSearchFrameStyle(mSearchFrame);

				int m = mSearchView.getContext().getResources().getIdentifier("search_plate", "id", "android");
				LinearLayout mPlate = mSearchView.findViewById(m);
				updateSearchPlaceStyle(mPlate);

				m = mSearchView.getContext().getResources().getIdentifier("search_src_text", "id", "android");
				mEtTextArea = mSearchView.findViewById(m);
				// The field's text is not saved or restored with instance state.
				mEtTextArea.setSaveEnabled(false);
				mEtTextArea.setHint(hint);
				// Every editor action, whatever its actionId, reaches the callback. Returning true
				// consumes it; returning false when no callback is set leaves the default handling
				// in place.
				mEtTextArea.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					private static transient IpChange $ipChange;

					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "32202")) {
							return (boolean) ipChange.ipc$dispatch("32202",
									new Object[]{this, v, new Integer(actionId), event});
						} else {
							if (mSearchBtnClick != null) {
								mSearchBtnClick.onClick();
								return true;
							} else {
								return false;
							}
						}
					}
				});
				updateEditStyle(mEtTextArea);
				if (requestFocus) {
					mEtTextArea.requestFocus();
				}

				m = mSearchView.getContext().getResources().getIdentifier("search_mag_icon", "id", "android");
				ImageView mgImage = mSearchView.findViewById(m);
				updateSearchIconStyle(mgImage);

				m = mSearchView.getContext().getResources().getIdentifier("search_close_btn", "id", "android");
				ImageView mgBtn = mSearchView.findViewById(m);
				updateCloseIconStyle(mgBtn);
			} catch (Exception e) {
			}
			return mSearchView;
		}
	}

	/**
	 * The callback can be set before or after init, because it is read only when an editor action
	 * arrives.
	 */
	public void setOnSearchBtnClick(OnSearchBtnClick searchBtnClick) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32465")) {
			ipChange.ipc$dispatch("32465", new Object[]{this, searchBtnClick});
		} else {
			this.mSearchBtnClick = searchBtnClick;
		}
	}

	/**
	 * This does nothing until initSearchView has found the text field.
	 */
	public void setEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32457")) {
			ipChange.ipc$dispatch("32457", new Object[]{this, listener});
		} else {
			if (mEtTextArea != null) {
				mEtTextArea.setOnFocusChangeListener(listener);
			}
		}
	}

	public void removeTextChangeListener(TextWatcher watcher) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32403")) {
			ipChange.ipc$dispatch("32403", new Object[]{this, watcher});
		} else {
			if (mEtTextArea != null) {
				mEtTextArea.removeTextChangedListener(watcher);
			}
		}

	}

	public void addTextChangedListener(TextWatcher watcher) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32258")) {
			ipChange.ipc$dispatch("32258", new Object[]{this, watcher});
		} else {
			if (mEtTextArea != null) {
				mEtTextArea.addTextChangedListener(watcher);
			}
		}
	}

	public EditText getEditText() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32295")) {
			return (EditText) ipChange.ipc$dispatch("32295", new Object[]{this});
		} else {
			return mEtTextArea;
		}
	}

	public LinearLayout getSearchFrame() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32303")) {
			return (LinearLayout) ipChange.ipc$dispatch("32303", new Object[]{this});
		} else {
			return mSearchFrame;
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32267")) {
			return (boolean) ipChange.ipc$dispatch("32267", new Object[]{this, event});
		} else {
			// Back is not routed to the focused child before the IME, and returning false leaves
			// it unconsumed, so it goes on through normal key dispatch.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

				return false;
			} else {
				return super.dispatchKeyEventPreIme(event);
			}
		}

	}

	public void updateSearchFrameStyle(LinearLayout searchFrame) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32501")) {
			ipChange.ipc$dispatch("32501", new Object[]{this, searchFrame});
		} else {
			searchFrame.setBackground(ContextCompat.getDrawable(getContext(), Drawables.search_frame_conor_bg));

			// The cast needs LinearLayout params; a ClassCastException here is swallowed by
			// initSearchView's catch.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchFrame.getLayoutParams();
			layoutParams.height = ResHelper.dpToPxInt(36);
			// The width is a fixed 2000 px, not dp.
			layoutParams.width = 2000;
			layoutParams.bottomMargin = layoutParams.topMargin = ResHelper.dpToPxInt(6);
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = ResHelper.dpToPxInt(10);
			searchFrame.setLayoutParams(layoutParams);
		}
	}

	public void updateSearchPlaceStyle(LinearLayout searchPlace) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32535")) {
			ipChange.ipc$dispatch("32535", new Object[]{this, searchPlace});
		} else {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchPlace.getLayoutParams();
			// The margin is changed in place without calling setLayoutParams.
			layoutParams.leftMargin = ResHelper.dpToPxInt(8);
			searchPlace.setBackgroundResource(Drawables.global_search_plate_selector);
		}

	}

	public void updateSearchIconStyle(ImageView mgImage) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32522")) {
			ipChange.ipc$dispatch("32522", new Object[]{this, mgImage});
		} else {
			// -1 means no icon, so the platform icon is kept but still resized below.
			int search = mSearchWidget.getIconSearch();
			if (search != -1) {
				int colorId = mSearchWidget.getIconSearchColor();
				mgImage.setImageDrawable(new IconDrawable(AppContextHolder4.getString(search), AppContextHolder4.getColor2(colorId)));
			}
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mgImage.getLayoutParams();
			int size = ResHelper.dpToPxInt(16);
			layoutParams.height = size;
			layoutParams.width = size;
			layoutParams.leftMargin = ResHelper.dpToPxInt(12);
		}
	}

	public void updateEditStyle(EditText editText) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32481")) {
			ipChange.ipc$dispatch("32481", new Object[]{this, editText});
		} else {
			// These values are passed straight to setHintTextColor and setTextColor as color ints,
			// while the icon colors go through AppContextHolder4.getColor2.
			int textHintColor = mSearchWidget.getTextHintColor();
			editText.setHintTextColor(textHintColor);

			setCursorDrawableColor(editText);

			int textColor = mSearchWidget.getTextColor();
			editText.setTextColor(textColor);

			// The size is given in px after converting from dp, so it matches 16 dp on any
			// density.
			editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPxInt(16));
			editText.setPadding(0, 0, 0, 0);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
			layoutParams.height = ResHelper.dpToPxInt(36);
			editText.setLayoutParams(layoutParams);

			editText.setTypeface(FontLoader.getTypeface());

		}
	}

	//编辑框的光标颜色
	public void setCursorDrawableColor(EditText searchEditText) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32427")) {
			ipChange.ipc$dispatch("32427", new Object[]{this, searchEditText});
		} else {
			try {
				// Sets TextView's private mCursorDrawableRes field by reflection. Any failure is
				// logged and the default cursor is kept.
				Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
				field.setAccessible(true);
				field.set(searchEditText, mSearchWidget.getCursorDrawableId());
			} catch (Exception e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
		}
	}

	public void updateCloseIconStyle(ImageView mgBtn) {
		IpChange ipChange = GlobalSearchView.$ipChange;
		if (AndroidInstantRuntime.support(ipChange, "32473")) {
			ipChange.ipc$dispatch("32473", new Object[]{this, mgBtn});
		} else {
			int id = mSearchWidget.getIconSearchClear();
			int colorId = mSearchWidget.getIconSearchClearColor();
			// Same -1 convention as the search icon; the button is resized either way.
			if (id != -1) {
				IconDrawable drawable = new IconDrawable(AppContextHolder4.getString(id), AppContextHolder4.getColor2(colorId));
				drawable.setSize(ResHelper.dpToPxInt(15));
				drawable.setWidth(drawable.getIntrinsicWidth());
				drawable.setStrokeWidth(ResHelper.dpToPxInt(1.5f));
				mgBtn.setImageDrawable(drawable);
			}
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mgBtn.getLayoutParams();
			params.gravity = Gravity.CENTER;
			// The clear button is centered in a 38 dp square.
			int size = ResHelper.dpToPxInt(38);
			params.height = size;
			params.width = size;
		}

	}

	/**
	 * Callback that receives every editor action from the search field.
	 */
	public interface OnSearchBtnClick {

		void onClick();
	}
}
