/*
 * A GroupItem built from a SearchParams that wraps the given string. It reports its kind from the
 * mutable state field, which is 0 until changed, label "6" and depth 20. Each getter instead
 * returns the dispatch object's result when the runtime supports its id.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DefaultTokenizer extends unnamed.GroupItem
{
	private static transient IpChange $ipChange;
	public int  state    = 0;
	
	@Override
	public int getKind()
	{
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "27573")) {
			return (Integer) change.ipc$dispatch("27573", new Object[]{this});
		}
		return state;
	}

	@Override
	public String getLabel()
	{
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "27588")) {
			return (String) change.ipc$dispatch("27588", new Object[]{this});
		}
		return "6";
	}

	@Override
	public int getDepth()
	{
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "27597")) {
			return (Integer) change.ipc$dispatch("27597", new Object[]{this});
		}
		return 20;
	}


	public DefaultTokenizer(String str)
	{
		super(new unnamed.SearchParams(str));
	}

}
