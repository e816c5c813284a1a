/*
 * Reports channel edit actions to the Seer tracker as click events and builds the payloads they
 * carry. trackSelectionChanged compares the two lists with isSameSelection, which counts them with
 * countItems, and then serializes them with joinIds before sending. Each event sets a module, an
 * element and their positions as strings, and some events also attach a map of business arguments.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelEditTracker implements IChannelEditTracker {
    private static transient IpChange $ipChange;

    public final boolean isSameSelection(List<ChannelItem> originItems, List<ChannelItem> selectedItems) {
        if (AndroidInstantRuntime.support($ipChange, "41951")) {
            return (Boolean) $ipChange.ipc$dispatch("41951", new Object[]{this, originItems, selectedItems});
        }
        int originCount = countItems(originItems);
        int selectedCount = countItems(selectedItems);
        // A null list counts as zero items, so a null list against an empty list is treated as the
        // same selection.
        if (originCount == selectedCount && originCount == 0) {
            return true;
        }
        if (originCount != selectedCount) {
            return false;
        }
        // Equal nonzero counts already imply that both lists are non-null; this guard keeps the
        // loop below from dereferencing null.
        if (originItems == null || selectedItems == null) {
            return false;
        }
        // The comparison is positional, so order matters: ids [1, 2] against [2, 1] return false
        // even though the same channels are chosen.
        for (int i = 0; i < originItems.size(); i++) {
            ChannelItem originItem = originItems.get(i);
            ChannelItem selectedItem = selectedItems.get(i);
            if (originItem.id != selectedItem.id) {
                return false;
            }
        }
        return true;
    }

    public final String joinIds(List<ChannelItem> items) {
        if (AndroidInstantRuntime.support($ipChange, "41956")) {
            return (String) $ipChange.ipc$dispatch("41956", new Object[]{this, items});
        }
        // A list that CollectionUtils3.isCollectionEmpty reports as empty yields an empty string.
        if (CollectionUtils3.isCollectionEmpty(items)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (ChannelItem channelItem : items) {
            sb.append(channelItem.id);
            sb.append(",");
        }
        // Each id is followed by a comma, so the last character is always a separator to drop: ids
        // 3, 5 and 8 give "3,5,8".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public final int countItems(List<ChannelItem> items) {
        if (AndroidInstantRuntime.support($ipChange, "41961")) {
            return ((Integer) $ipChange.ipc$dispatch("41961", new Object[]{this, items})).intValue();
        }
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    @Override // com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker
    public void trackEditClick(boolean isEditMode, boolean hasChanged) {
        if (AndroidInstantRuntime.support($ipChange, "41966")) {
            $ipChange.ipc$dispatch("41966", new Object[]{this, Boolean.valueOf(isEditMode), Boolean.valueOf(hasChanged)});
        } else if (hasChanged && isEditMode) {
            ClickEvent ev = new ClickEvent();
            ev.setModule("ch_edit");
            ev.setModulePosition("0");
            ev.setElement("finish_btn");
            ev.setElementPosition("0");
            Seer.getTracker().click(ev);
        }
    }

    @Override // com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker
    public void trackSelectionChanged(List<ChannelItem> before, List<ChannelItem> after) {
        if (AndroidInstantRuntime.support($ipChange, "41981")) {
            $ipChange.ipc$dispatch("41981", new Object[]{this, before, after});
        } else if (isSameSelection(before, after)) {
        } else {
            ClickEvent ev = new ClickEvent();
            ev.setModule("ch_edit");
            ev.setModulePosition("0");
            ev.setElement("0");
            ev.setElementPosition("0");
            Map<String, String> bizArgs = new HashMap<>();
            // Both lists are sent as comma-joined id strings, for example before_ch "1,2" and
            // after_ch "1,2,7".
            bizArgs.put("before_ch", joinIds(before));
            bizArgs.put("after_ch", joinIds(after));
            ev.setBizArgs(bizArgs);
            Seer.getTracker().click(ev);
        }
    }

    @Override // com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker
    public void trackUnselectClick(ChannelItem unselect) {
        if (AndroidInstantRuntime.support($ipChange, "41988")) {
            $ipChange.ipc$dispatch("41988", new Object[]{this, unselect});
            return;
        }
        ClickEvent ev = new ClickEvent();
        ev.setModule("ch_add");
        ev.setModulePosition("0");
        ev.setElement("add_btn");
        ev.setElementPosition("0");
        Map<String, String> bizArgs = new HashMap<>();
        // The channel id is turned into text and sent with the channel name under add_cid and
        // add_cname. The unselect argument must be non-null, because its fields are read directly.
        bizArgs.put("add_cid", String.valueOf(unselect.id));
        bizArgs.put("add_cname", unselect.name);
        ev.setBizArgs(bizArgs);
        Seer.getTracker().click(ev);
    }

    @Override // com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker
    public void trackSelectedClick(boolean isEditMode, ChannelItem selected) {
        if (AndroidInstantRuntime.support($ipChange, "41977")) {
            $ipChange.ipc$dispatch("41977", new Object[]{this, Boolean.valueOf(isEditMode), selected});
        }
    }

    @Override // com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker
    public void trackSelectionChanged(long channelId) {
        if (AndroidInstantRuntime.support($ipChange, "41984")) {
            $ipChange.ipc$dispatch("41984", new Object[]{this, Long.valueOf(channelId)});
        }
    }
}
