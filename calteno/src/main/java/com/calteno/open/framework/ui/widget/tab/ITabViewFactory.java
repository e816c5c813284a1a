/*
 * Supplies a new tab view for a context and the colour for the tab cursor.
 */
package com.calteno.open.framework.ui.widget.tab;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface ITabViewFactory {

	@NonNull
	AbstractTabView createTabView(Context context);

	@ColorInt
	int getCursorColor();

}
