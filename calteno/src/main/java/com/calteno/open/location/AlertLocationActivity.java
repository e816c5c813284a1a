/*
 * Shows a centered, dialog-sized screen about location, and acts on the user's choice only when
 * the screen is destroyed. Each button just records the choice and finishes. onDestroy then reads
 * mShouldRequestAlert and either asks the location module service for its default alert and
 * reports OPEN, or reports CLOSE. The dialog impression is tracked once, in onCreate.
 */
package com.calteno.open.location;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.service.module.services.location.ILocationModuleService;

import unnamed.DimenRes2;
import unnamed.FontLoader;
import unnamed.LayoutIds;
import unnamed.ResHelper;
import unnamed.ViewIds;

@FloatingHide
@FloatingRemove({2, 5})
public class AlertLocationActivity extends AppCompatActivity {
	private static transient IpChange $ipChange;
	// Only the confirm button sets this. Cancel, back or any other way of closing leaves it false,
	// and onDestroy reports that as CLOSE.
	private boolean mShouldRequestAlert;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		IpChange change = $ipChange;
		// When the change object says it supports this key, the whole call goes to it and the body
		// below is skipped. Every method in these files starts with this same guard.
		if (AndroidInstantRuntime.support(change, "477")) {
			change.ipc$dispatch("477", new Object[]{this, savedInstanceState});
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.location_dialog);
		// The width comes from a dimension resource and the height wraps the content, so the
		// window is sized like a dialog instead of filling the screen.
		getWindow().setLayout(ResHelper.getDimenAsInt(DimenRes2.location_dialog_with),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);

		TextView cancel = (TextView) findViewById(ViewIds.dialog_cancel);
		if (cancel != null) {
			cancel.setOnClickListener(new View.OnClickListener() {
				private static transient IpChange $ipChange;

				@Override
				public void onClick(View v) {
					IpChange change = $ipChange;
					if (AndroidInstantRuntime.support(change, "23")) {
						change.ipc$dispatch("23", new Object[]{this, v});
						return;
					}
					finish();
				}
			});
		}

		TextView confirm = (TextView) findViewById(ViewIds.confirm_button);
		confirm.setOnClickListener(new View.OnClickListener() {
			private static transient IpChange $ipChange;

			@Override
			public void onClick(View v) {
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "198")) {
					change.ipc$dispatch("198", new Object[]{this, v});
					return;
				}
				// Set before finish so that onDestroy sees the choice.
				mShouldRequestAlert = true;
				finish();
			}
		});
		confirm.setTypeface(FontLoader.getBoldTypeface());
		LocationTracker.trackDialogShown();
	}

	@Override
	public void onDestroy() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "708")) {
			change.ipc$dispatch("708", new Object[]{this});
			return;
		}
		super.onDestroy();
		// The request runs here, after teardown, rather than in the click handler. If the service
		// is missing, the request is skipped but OPEN is still tracked.
		if (mShouldRequestAlert) {
			ILocationModuleService service = ServiceManager.INSTANCE.getService(ILocationModuleService.class);
			if (service != null)
				service.requestDefaultAlert();

			LocationTracker.trackClick(LocationTracker.LocationClickType.OPEN);
		} else {
			LocationTracker.trackClick(LocationTracker.LocationClickType.CLOSE);
		}
	}

	@Override
	public void onPause() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "904")) {
			change.ipc$dispatch("904", new Object[]{this});
			return;
		}
		// Passing zero for both resources turns off the transition animation when the screen
		// leaves.
		overridePendingTransition(0, 0);
		super.onPause();
	}
}
