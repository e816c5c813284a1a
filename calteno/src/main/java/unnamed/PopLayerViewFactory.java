/*
 * Singleton view factory for the poplayer library: getInstance returns the one instance held in
 * InstanceHolder, and every request builds a new PopLayerGlobalBroadcastView for the given
 * context, whatever param holds.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.port.IViewFactoryEntity;
import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.calteno.open.biz.poplayer.view.PopLayerGlobalBroadcastView;

public class PopLayerViewFactory implements IViewFactoryEntity {


    public static PopLayerViewFactory getInstance(){
        return InstanceHolder.getInstance();
    }

    private PopLayerViewFactory(){
    }

    @Nullable
    @Override
    public BasePoplayerView generatePopLayerView(@Nullable Context context, @Nullable String param) {
        return new PopLayerGlobalBroadcastView(context);
    }

    /**
     * The holder's INSTANCE is created when the holder class is first initialized, so Java class
     * initialization makes that creation happen only once.
     */
    public static class InstanceHolder{

        public static final PopLayerViewFactory INSTANCE = new PopLayerViewFactory();

        private InstanceHolder(){
        }

        public static PopLayerViewFactory getInstance(){
            return INSTANCE;
        }
    }
}
