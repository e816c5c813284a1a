/*
 * Binds editor list items whose type is "audio" to an audio card. isForViewType selects this
 * binder and getContentLayoutRes supplies the layout. onBindView styles the card with a shadowed
 * background and a round play button, and onBindData fills in the title and formatted duration
 * from the item's ManuscriptAudioEntity payload. Each overridden method first lets the dispatcher
 * in $ipChange handle the call.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.service.module.services.draft.ManuscriptAudioEntity;
import com.calteno.open.text.editor.BaseEditorItemBinder;
import com.calteno.open.text.editor.EditorEntranceViewModel;
import com.calteno.open.text.editor.pojo.AudioItem;

/**
 * 音频
 */
public class AudioItemBinder extends BaseEditorItemBinder<AudioItem> {
    /**
     * When the dispatcher supports a method's key, that method returns the dispatcher's result and
     * skips its own body.
     */
    private static transient IpChange $ipChange;

    public AudioItemBinder(EditorEntranceViewModel entranceViewModel, IItemBinderListener listener) {
        super(entranceViewModel, listener);
    }

    @Override
    public int getContentLayoutRes() {
        if (AndroidInstantRuntime.support($ipChange, "67")) {
            return (Integer) $ipChange.ipc$dispatch("67", new Object[]{this});
        }
        return LayoutIds4.item_audio_binder;
    }

    /**
     * The payload must be a ManuscriptAudioEntity, or the casts throw ClassCastException. The
     * stored duration is multiplied by 1000 before formatting, so a stored 90 is passed on as
     * 90000.
     */
    @Override
    public void onBindData(@NonNull BaseViewHolder<AudioItem> holder, @NonNull AudioItem data, int payloadType, int listSize) {
        if (AndroidInstantRuntime.support($ipChange, "350")) {
            $ipChange.ipc$dispatch("350", new Object[]{this, holder, data, payloadType, listSize});
            return;
        }
        super.bindData(holder, data, payloadType, listSize);
        //音频标题
        holder.setText(ViewIds14.tv_audio_title, ((ManuscriptAudioEntity) data.getData()).title);

        //时长
        holder.setText(ViewIds14.tv_audio_duration, TimeUtils2.formatElapsedTime(((ManuscriptAudioEntity) data.getData()).duration * 1000L));
    }

    /**
     * Only AudioItem instances whose type is exactly "audio" match. Because the literal is the
     * receiver of equals, a null type gives false rather than an exception.
     */
    @Override
    public boolean isForViewType(@NonNull Object item, int subType) {
        if (AndroidInstantRuntime.support($ipChange, "142")) {
            return (Boolean) $ipChange.ipc$dispatch("142", new Object[]{this, item, subType});
        }
        if (item instanceof AudioItem) {
            return "audio".equals(((AudioItem) item).type);
        }
        return false;
    }

    /**
     * A new shadow drawable is built on every call: a white fill with 4dp corners and an 8dp
     * half-black shadow shifted 2dp down with no horizontal offset.
     */
    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<AudioItem> holder) {
        if (AndroidInstantRuntime.support($ipChange, "449")) {
            $ipChange.ipc$dispatch("449", new Object[]{this, recyclerView, holder});
            return;
        }
        super.onBindView(recyclerView, holder);
        ShadowDrawable2 shadow = new ShadowDrawable2.Builder()
                .setCornerRadius(ResourceUtils.dpToPxInt(4.0F))
                .setColor(ResourceUtils.getColor(ColorResources10.common_white_color))
                .setShadowRadius(ResourceUtils.dpToPxInt(8.0F))
                .setShadowColor(ResourceUtils.getColor(ColorResources10.common_black_50_color))
                .setOffsetX(0)
                .setOffsetY(ResourceUtils.dpToPxInt(2.0F))
                .build();
        View itemView = holder.getView(ViewIds14.layout_audio);
        // The shadow is applied only when the card container is found, and that view is switched
        // to software rendering before the drawable becomes its background.
        if (null != itemView) {
            itemView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            //设置阴影
            itemView.setBackground(shadow);
        }
        //播放按钮
        holder.setBackground(ViewIds14.iv_play, DrawableUtils.createUniformRoundRect(ResourceUtils.dpToPxInt(22f), ResourceUtils.getColor(ColorResources10.common_fg_light_color)));
    }
}
