/*
 * Wraps one View of type T as an ILayoutProvider: getLayout returns the view given to the
 * constructor, while bind and unbind do nothing and processCommand returns false unless the
 * IpChange hook takes the call.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.style.view.ILayoutProvider;

public class ViewLayoutProvider2<T extends View> implements ILayoutProvider<T> {
	private static transient /* synthetic */ IpChange $ipChange;
	public T view;

	@Override // com.calteno.open.hybrid.style.view.ILayoutProvider
	public void bind() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "9535")) {
			ipChange.ipc$dispatch("9535", new Object[] { this });
		}
	}

	@Override // com.calteno.open.hybrid.style.view.ILayoutProvider
	public T getLayout() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "9595") ? (T) ipChange.ipc$dispatch("9595", new Object[] { this })
				: this.view;
	}

	@Override // com.calteno.open.hybrid.style.view.ILayoutProvider
	public void unbind() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "9874")) {
			ipChange.ipc$dispatch("9874", new Object[] { this });
		}
	}

	/**
	 * The command and both bundles are not read here; only the hook can make this return true.
	 */
	@Override // com.calteno.open.hybrid.style.view.ILayoutProvider
	public boolean processCommand(int command, RecyclableBundle playerEvent, RecyclableBundle sessionEvent) {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "9665") ? ((Boolean) ipChange
				.ipc$dispatch("9665", new Object[] { this, Integer.valueOf(command), playerEvent, sessionEvent }))
				.booleanValue() : false;
	}

	/**
	 * Stored as given with no null check, so a null view makes getLayout return null.
	 */
	public ViewLayoutProvider2(T view) {
		this.view = view;
	}
}
