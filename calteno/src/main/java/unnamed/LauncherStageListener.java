/*
 * Receives OnLauncherStageListener's three launch stages (app creation, first activity creation
 * and boot finished), and in each one does nothing beyond offering the call to $ipChange through
 * AndroidInstantRuntime.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.OnLauncherStageListener;

public class LauncherStageListener implements OnLauncherStageListener {
    private static transient IpChange $ipChange;

    /**
     * Returns at once when $ipChange takes the call; otherwise the empty body ends it.
     */
    @Override
    public void onAppCreated(Context context){
        if(AndroidInstantRuntime.support($ipChange,"1517")){
            $ipChange.ipc$dispatch("1517", new Object[]{this,context});
            return;
        }

    }
    @Override
    public void onFirstActivityCreated(@NonNull Activity activity){
        if(AndroidInstantRuntime.support($ipChange,"1677")){
            $ipChange.ipc$dispatch("1677", new Object[]{this,activity});
            return;
        }

    }

    @Override
    public void onBootFinished(){
        if(AndroidInstantRuntime.support($ipChange,"1595")){
            $ipChange.ipc$dispatch("1595", new Object[]{this});
            return;
        }

    }
}
