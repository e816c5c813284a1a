/*
 * A panel picker widget whose items are Strings shown in TextViewHolder rows. Its only logic is
 * createAdapter, which builds a SpeedPickerAdapter for the given PanelStyle.
 */
package com.calteno.open.torch.video.adapter.widget.panelpicker

import android.content.Context
import android.util.AttributeSet
import com.calteno.open.torch.video.adapter.common.adapter.BasePanelPickerAdapter
import com.calteno.open.torch.video.adapter.common.adapter.SpeedPickerAdapter
import com.calteno.open.torch.video.adapter.common.viewholder.TextViewHolder
import kotlin.jvm.JvmOverloads

class SpeedPickerWidget @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : BasePanelPickerWidget<String, TextViewHolder>(context, attrs, defStyleAttr) {

    /**
     * Builds a new SpeedPickerAdapter on each call and passes the style through unchanged. Nothing
     * is cached here.
     */
    override fun createAdapter(panelStyle: PanelStyle): BasePanelPickerAdapter<String, TextViewHolder> {
        return SpeedPickerAdapter(
            panelStyle
        )
    }
}
