/*
 * Loads the live effect list through the view model and passes a non-empty result to the caller's
 * callback; an empty result, a failed load, or a call made while a load is still running shows a
 * short loading toast instead. The disposable field marks a load in flight: loadEffects stores the
 * subscription and both handlers reset it to null, so a later call can start a new load.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.bean.EffectInfoBean;
import com.calteno.open.live.utils.function.Action1;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public final class EffectListLoader {
    @NonNull
    public final LiveViewModel viewModel;

    @NonNull
    public final LifecycleOwner lifecycleOwner;

    @Nullable
    public Disposable disposable;

    public EffectListLoader(@NonNull LiveViewModel viewModel, @NonNull LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * The marker is cleared before onSuccess runs, so a callback that calls loadEffects again is
     * not turned away as a duplicate; an empty list never reaches onSuccess.
     */
    private void onEffectsLoaded(Action1<List<EffectInfoBean>> onSuccess, List<EffectInfoBean> effectList) throws Throwable {
        disposable = null;
        if (CollectionUtils3.isCollectionEmpty(effectList)) {
            showLoadingTip();
        } else {
            onSuccess.run(effectList);
        }
    }

    /**
     * A failure reaches the user only as the same loading tip; the throwable is not passed on to
     * the caller.
     */
    private void onLoadError(Throwable e) throws Throwable {
        disposable = null;
        showLoadingTip();
    }

    public final void loadEffects(@NonNull final Action1<List<EffectInfoBean>> onSuccess) {
        // A load is still running: only show the tip
        if (disposable != null && !disposable.isDisposed()) {
            showLoadingTip();
            return;
        }

        // Keeping the returned Disposable is what the in-flight check above relies on.
        disposable = viewModel.loadLiveEffectList()
                .to(AutoDisposeBinder.bindOwner(lifecycleOwner, Lifecycle.Event.ON_DESTROY))
                .subscribe(effectInfoBeans -> onEffectsLoaded(onSuccess, effectInfoBeans),
                        throwable -> onLoadError(throwable));
    }

    /**
     * 提供外部请求Effect列表的入口
     *
     * @param onSuccess 只有列表数据有值的时候才回调这里
     */
    public void requestEffects(@NonNull Action1<List<EffectInfoBean>> onSuccess) {
        loadEffects(onSuccess);
    }

    public final void showLoadingTip() {
        ToastManager.getInstance().showText(ResHelper.getString(R.string.live_effect_list_loading_tips), Toast.LENGTH_SHORT);
    }
}
