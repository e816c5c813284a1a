/*
 * Hands the widget's list adapter requests to a new LoremViewsFactory built from the application
 * context and the intent carrying the widget id.
 */
package cn.tallafen.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * widget列表的service
 */
@SuppressLint("NewApi")
public class WidgetService extends RemoteViewsService {
	
	public WidgetService() {
		super();
	}
	
	private final String TAG="WidgetService";


	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new LoremViewsFactory(getApplicationContext(), intent);
	}
	

}
