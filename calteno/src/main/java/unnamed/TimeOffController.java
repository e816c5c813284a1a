/*
 * A base for countdown-based auto-off timers. A subclass supplies the duration options through
 * createItems, which the constructor calls once to fill items, and callers pick one by index with
 * selectItem. Each selection with a positive duration starts a CountDownTimer2 that ticks every
 * second. Its callbacks update remainingMillis and forward onTick and onFinish to the registered
 * CountDownListeners. A zero or negative duration clears the remaining time and reports onCancel
 * instead, and finishing resets the selection to index 0.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 封装的倒计时关闭控制器
 */
public abstract class TimeOffController {
    private transient static IpChange $ipChange;

    /**
     * 日志
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * 计时器
     */
    @Nullable
    public CountDownTimer2 countDownTimer;
    /**
     * 选项
     */
    @NonNull
    public final List<TrackItem> items = new ArrayList<>();
    /**
     * 监听者列表
     */
    @NonNull
    public final List<CountDownListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * 剩余的时间（毫秒）
     */
    public long remainingMillis;
    /**
     * 选中的条目索引
     */
    public int selectedIndex;

    public TimeOffController() {
        // createItems runs inside the base constructor, before any subclass field initializers, so
        // an override must not rely on subclass instance fields.
        initItems();
    }

    /**
     * 获取剩余毫秒
     */
    public long getRemainingMillis() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42379")) {
            return ((Long)change.ipc$dispatch("42379", new Object[]{this})).longValue();
        } else {
            return this.remainingMillis;
        }
    }

    /**
     * 获取倒计时选项列表
     */
    @NonNull
    public List<TrackItem> getItems() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42381")) {
            return (List)change.ipc$dispatch("42381", new Object[]{this});
        } else {
            // Returns the live list, so a caller's changes alter the options that selectItem
            // reads.
            return this.items;
        }
    }

    /**
     * 获取选中的条目索引
     */
    public int getSelectedIndex() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42385")) {
            return ((Integer)change.ipc$dispatch("42385", new Object[]{this})).intValue();
        } else {
            return this.selectedIndex;
        }
    }

    /**
     * 获取倒计时选项名称列表
     */
    @NonNull
    public List<String> getItemNames() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42388")) {
            return (List)change.ipc$dispatch("42388", new Object[]{this});
        } else {
            // Names come out in item order, so each name's position matches the index selectItem
            // expects.
            List<String> names = new ArrayList<>();
            Iterator<TrackItem> iterator = this.items.iterator();

            while(iterator.hasNext()) {
                TrackItem item = iterator.next();
                names.add(item.getText());
            }

            return names;
        }
    }

    /**
     * 初始化
     */
    public final void initItems() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42391")) {
            change.ipc$dispatch("42391", new Object[]{this});
        } else {
            this.items.addAll(this.createItems());
        }
    }

    public void notifyCancel() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42393")) {
            change.ipc$dispatch("42393", new Object[]{this});
        } else {
            // Listeners are called in the order they were added, on the calling thread; the same
            // holds for notifyFinish and notifyTick.
            Iterator<CountDownListener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CountDownListener listener = iterator.next();
                listener.onCancel();
            }

        }
    }

    public void notifyFinish() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42395")) {
            change.ipc$dispatch("42395", new Object[]{this});
        } else {
            Iterator<CountDownListener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CountDownListener listener = iterator.next();
                listener.onFinish();
            }

        }
    }

    public void notifyTick(long millisUntilFinished) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42398")) {
            change.ipc$dispatch("42398", new Object[]{this, millisUntilFinished});
        } else {
            Iterator<CountDownListener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CountDownListener listener = iterator.next();
                listener.onTick(millisUntilFinished);
            }

        }
    }

    /**
     * 创建倒计时选项列表
     */
    @NonNull
    public abstract List<TrackItem> createItems();

    /**
     * 加监听者
     */
    public void addListener(@Nullable CountDownListener listener) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42401")) {
            change.ipc$dispatch("42401", new Object[]{this, listener});
        } else {
            // Duplicates are detected with contains, which uses equals, so equal listeners are
            // kept only once.
            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

        }
    }

    /**
     * 选中
     */
    public void selectItem(int index) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42404")) {
            change.ipc$dispatch("42404", new Object[]{this, index});
        } else {
            // Out-of-range indexes and a repeat of the current index are ignored. Because
            // selectedIndex starts at 0, selecting 0 before anything else does nothing.
            if(index < 0 || index >= this.items.size()) {
                return;
            }

            if(index == this.selectedIndex) {
                return;
            }

            // The old timer is cancelled before the field is replaced, so it is not left running
            // next to the new one.
            if(this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }

            this.selectedIndex = index;
            // getValue is treated as seconds. The 1000L factor makes the product a long, so 1800
            // becomes 1,800,000 ms without int overflow.
            long millis = ((TrackItem)this.items.get(index)).getValue() * 1000L;
            if(millis > 0L) {
                this.countDownTimer = new CountDownTimer2(millis, 1000) {
                    private transient static IpChange $ipChange;

                    @Override
                    public void onFinish() {
                        IpChange change = $ipChange;
                        if(AndroidInstantRuntime.support(change, "42363")) {
                            change.ipc$dispatch("42363", new Object[]{this});
                        } else {
                            Logger4.debug(TimeOffController.this.logTag, "倒计时结束");
                            // Zeroes the time and returns the selection to index 0 before
                            // listeners are told, so they observe the reset state.
                            TimeOffController.this.remainingMillis = 0L;
                            TimeOffController.this.selectedIndex = 0;
                            TimeOffController.this.notifyFinish();
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        IpChange change = $ipChange;
                        if(AndroidInstantRuntime.support(change, "42367")) {
                            change.ipc$dispatch("42367", new Object[]{this, millisUntilFinished});
                        } else {
                            // Integer division truncates, so 59,999 ms is logged as 59 seconds.
                            Logger4.debug(TimeOffController.this.logTag, "倒计时剩余：" + millisUntilFinished / 1000L + "秒");
                            TimeOffController.this.remainingMillis = millisUntilFinished;
                            TimeOffController.this.notifyTick(millisUntilFinished);
                        }
                    }
                };
                this.countDownTimer.start();
            } else {
                // A non-positive value starts no timer and reports onCancel; any earlier timer was
                // already cancelled above.
                this.remainingMillis = 0L;
                this.notifyCancel();
            }

        }
    }

    /**
     * 去除监听者
     */
    public void removeListener(@Nullable CountDownListener listener) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "42408")) {
            change.ipc$dispatch("42408", new Object[]{this, listener});
        } else {
            if (listener != null) {
                this.listeners.remove(listener);
            }

        }
    }


    /**
     * These static setters write the field directly and return the assigned value, bypassing the
     * timer and the listeners.
     */
    public static long setRemainingMillis(TimeOffController controller, long value) {
        return controller.remainingMillis = value;
    }

    public static int setSelectedIndex(TimeOffController controller, int value) {
        return controller.selectedIndex = value;
    }

}
