/*
 * Keeps recent search keywords as SearchParams in a CappedList built with a limit of 30, and lets
 * callers bulk-add, clear, snapshot or re-add a keyword. Each method first asks
 * AndroidInstantRuntime whether its id is supported; if so, the call goes to ipc$dispatch and the
 * local body is skipped.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryList extends CappedList<SearchParams> {
    private static transient IpChange $ipChange;

    public HistoryList() {
        super(30);
    }

    /**
     * Appends straight to getItems() and bypasses add(), so no keyword dedup is done here.
     */
    public void addItems(List<SearchParams> items) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30377")) {
            change.ipc$dispatch("30377", new Object[]{this, items});
        } else {
            getItems().addAll(items);
        }
    }

    public void clearItems() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30397")) {
            change.ipc$dispatch("30397", new Object[]{this});
        } else {
            getItems().clear();
        }
    }

    @NonNull
    public List<SearchParams> copyItems() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30409")) {
            return (List) change.ipc$dispatch("30409", new Object[]{this});
        }
        // A fresh copy, so callers can change it without touching the stored list.
        return new ArrayList<>(getItems());
    }

    public void moveToFront(String keyWord) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30414")) {
            change.ipc$dispatch("30414", new Object[]{this, keyWord});
        } else if (!TextUtils.isEmpty(keyWord)) {
            // Removes at most the first entry with an equal keyword, then re-adds the keyword as a
            // new SearchParams; a null or empty keyword does nothing.
            Iterator<SearchParams> iterator = getItems().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (keyWord.equals(iterator.next().getKeyWord())) {
                    iterator.remove();
                    break;
                }
            }
            add(new SearchParams(keyWord));
        }
    }
}
