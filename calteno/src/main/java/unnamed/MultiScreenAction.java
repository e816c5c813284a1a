/*
 * Defines a menu action with the id action_multiscreen, a label from the multi_screen string
 * resource and a given sort order. It supplies the icon_c_airplay icon and an icon padding of 10
 * dp converted to pixels. Its click handler does nothing beyond the IpChange check.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import kotlin.jvm.JvmOverloads;

public class MultiScreenAction extends ActionItem {
	private static transient IpChange $ipChange;

	@JvmOverloads
	public MultiScreenAction(int order) {
		// The no-argument constructor below delegates here with order 0.
		super("action_multiscreen", ResHelper.getString(R.string.multi_screen), order);
	}

	@JvmOverloads
	public MultiScreenAction() {
		this(0);
	}

	@Override
	public void onClick() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "50424")) {
			change.ipc$dispatch("50424", new Object[]{this});
		}
	}

	@Override
	public int getIconPadding() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "50423")) {
			return (Integer) change.ipc$dispatch("50423", new Object[]{this});
		}
		// The padding is given as 10 dp and converted to whole pixels by ResHelper.
		return ResHelper.dpToPxInt(10.f);
	}

	@Override
	public int getIconRes() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "50421")) {
			return (Integer) change.ipc$dispatch("50421", new Object[]{this});
		}
		return R.drawable.icon_c_airplay;
	}

}
