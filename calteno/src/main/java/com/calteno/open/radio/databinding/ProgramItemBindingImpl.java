/*
 * Concrete binding for program_item. The constructor maps five views (root layout, time, title,
 * state button, animation view) and creates one click callback. Setters store a variable, set a
 * bit in mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads the
 * data item once, and pushes text, colours, visibility, background and the root click handler onto
 * the views. Bit 0x1 means data changed, 0x2 itemClick changed, and 0x4 everything; bits from 0x8
 * upward record which side of each condition was taken. Clicks on the root go through
 * _internalCallbackOnClick to the current listener.
 */
package com.calteno.open.radio.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.radio.adapter.ProgramListAdapter;

import unnamed.AudioBindingIds;
import unnamed.ColorResources;
import unnamed.DrawableResources;

public class ProgramItemBindingImpl extends ProgramItemBinding implements com.calteno.open.radio.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Five view slots: index 0 is the root, 1 time, 2 title, 3 the state button and 4 the animation
   * view, as cast in the next constructor.
   */
  public ProgramItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProgramItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used by data at index 0 in setData and onFieldChange.
    super(bindingComponent, root, 1
        , (com.calteno.open.themelottie.ThemeLottieView) bindings[4]
        , (com.calteno.open.framework.ui.designtoken.DesignTokenButton) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.itemPlaying.setTag(null);
    this.itemState.setTag(null);
    this.itemTime.setTag(null);
    this.itemTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.calteno.open.radio.generated.callback.OnClickListener(this, 1);
    // Marks everything dirty, so the first executeBindings fills every view even if no setter is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: 0x4 alone already covers every view update, since
        // executeBindings tests the 0x5 mask.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than data or itemClick, so callers can tell the variable was
    // not taken.
    if (AudioBindingIds.data == variableId) {
      setData((com.calteno.open.biz.audio.bean.ProgramViewData) variable);
    }
    else if (AudioBindingIds.itemClick == variableId) {
      setItemClick((com.calteno.open.radio.adapter.ProgramListAdapter.OnItemClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ProgramViewData Data) {
    // Moves the slot-0 registration to the new object, so later change notifications from it
    // arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(AudioBindingIds.data);
    super.requestRebind();
  }
  @Override
  public void setItemClick(@Nullable ProgramListAdapter.OnItemClickListener ItemClick) {
    this.mItemClick = ItemClick;
    synchronized(this) {
      // Bit 0x2 lies outside the 0x5 mask in executeBindings, so a listener change alone updates
      // no view; the click callback picks up mItemClick when the click happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(AudioBindingIds.itemClick);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((com.calteno.open.biz.audio.bean.ProgramViewData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(ProgramViewData Data, int fieldId) {
    // Only a change reported for all properties marks data dirty; a single-property change returns
    // false and triggers no rebind.
    if (fieldId == AudioBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Snapshots and clears the bits under the lock, so a setter called while binding sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataStartTimeDesc = null;
    // Read once into a local. With data null, every derived value keeps its default: not the play
    // item, state 0, null texts.
    com.calteno.open.biz.audio.bean.ProgramViewData data = mData;
    boolean dataIsPlayItem = false;
    int dataState = 0;
    java.lang.String dataName = null;
    int dataIsPlayItemItemTitleCommonPrimary1ColorCommonLevel1Color = 0;
    int dataIsPlayItemItemTimeCommonPrimary1ColorCommonLevel1Color = 0;
    int dataIsPlayItemViewVISIBLEViewGONE = 0;
    boolean dataStateEqualsInt2 = false;
    boolean dataStateEqualsInt4 = false;
    Drawable dataStateEqualsInt2ItemStateDesignTokenButtonLevel1BgDesignTokenButtonLevel2Bg = null;
    boolean dataStateEqualsInt2DataStateEqualsInt4 = false;
    boolean dataStateDescIsEmpty = false;
    boolean dataIsPlayItemDataStateDescIsEmpty = false;
    int dataIsPlayItemDataStateDescIsEmptyViewGONEViewVISIBLE = 0;

    // Runs when data changed or everything was invalidated. With data null, the defaults give
    // level1 colours, a GONE animation view and the level2 button background.
    if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.startTimeDesc
                    dataStartTimeDesc = data.getStartTimeDesc();
                    // read data.isPlayItem()
                    dataIsPlayItem = data.isPlayItem();
                    // read data.state
                    dataState = data.getState();
                    // read data.name
                    dataName = data.getName();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(dataIsPlayItem) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read data.isPlayItem() ? common_primary1_color : common_level1_color
                dataIsPlayItemItemTitleCommonPrimary1ColorCommonLevel1Color = getColorFromResource(this.itemTitle, dataIsPlayItem ? ColorResources.common_primary1_color : ColorResources.common_level1_color);
                // Title and time both get common_primary1_color for the play item and
                // common_level1_color otherwise; the animation view is VISIBLE only for the play
                // item.
                dataIsPlayItemItemTimeCommonPrimary1ColorCommonLevel1Color = getColorFromResource(this.itemTime, dataIsPlayItem ? ColorResources.common_primary1_color : ColorResources.common_level1_color);
                // read data.isPlayItem() ? View.VISIBLE : View.GONE
                dataIsPlayItemViewVISIBLEViewGONE = dataIsPlayItem ? View.VISIBLE : View.GONE;

                // read data.state == 4
                dataStateEqualsInt4 = (dataState) == (4);
                // read data.state == 2
                dataStateEqualsInt2 = (dataState) == (2);
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataStateEqualsInt4) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataStateEqualsInt2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read data.state == 2 ? design_token_button_level1_bg : design_token_button_level2_bg
                dataStateEqualsInt2ItemStateDesignTokenButtonLevel1BgDesignTokenButtonLevel2Bg = dataStateEqualsInt2 ? getDrawableFromResource(this.itemState, DrawableResources.design_token_button_level1_bg) : getDrawableFromResource(this.itemState, DrawableResources.design_token_button_level2_bg);
    }
    // The row is clickable only for state 2 or 4; any other state, including 0 when data is null,
    // yields false.
    if ((dirtyFlags & 0x5L) != 0) {
            // read data.state == 2 || data.state == 4
            dataStateEqualsInt2DataStateEqualsInt4 = dataStateEqualsInt2 || dataStateEqualsInt4;
            if((dirtyFlags & 0x5L) != 0) {
                if(dataStateEqualsInt2DataStateEqualsInt4) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
    }
    // Bit 0x8000 is set in the else branch above, when the item is not the play item, so the state
    // description is read only when it can change the result.
    if ((dirtyFlags & 0x8000L) != 0) {
            // read TextUtils.isEmpty(data.stateDesc)
            dataStateDescIsEmpty = TextUtils.isEmpty(data != null ? data.getStateDesc() : null);
    }
    // Example: the play item gives GONE. Otherwise an empty or null state description gives GONE,
    // and a non-empty one gives VISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {
            // read data.isPlayItem() || TextUtils.isEmpty(data.stateDesc)
            dataIsPlayItemDataStateDescIsEmpty = dataIsPlayItem || dataStateDescIsEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsPlayItemDataStateDescIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read data.isPlayItem() || TextUtils.isEmpty(data.stateDesc) ? View.GONE : View.VISIBLE
            dataIsPlayItemDataStateDescIsEmptyViewGONEViewVISIBLE = dataIsPlayItemDataStateDescIsEmpty ? View.GONE : View.VISIBLE;
    }
            // batch finished
            if ((dirtyFlags & 0x5L) != 0) {
                // Every view update sits under the 0x5 mask, so only data changes or a full
                // invalidate touch the views.
                this.itemPlaying.setVisibility(dataIsPlayItemViewVISIBLEViewGONE);
                ViewBindingAdapter.setBackground(this.itemState, dataStateEqualsInt2ItemStateDesignTokenButtonLevel1BgDesignTokenButtonLevel2Bg);
                this.itemState.setVisibility(dataIsPlayItemDataStateDescIsEmptyViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.itemTime, dataStartTimeDesc);
                this.itemTime.setTextColor(dataIsPlayItemItemTimeCommonPrimary1ColorCommonLevel1Color);
                TextViewBindingAdapter.setText(this.itemTitle, dataName);
                this.itemTitle.setTextColor(dataIsPlayItemItemTitleCommonPrimary1ColorCommonLevel1Color);
                // Sets mCallback1 on the root row and sets its clickable flag from the state 2 or
                // 4 result.
                ViewBindingAdapter.setOnClick(this.mboundView0, mCallback1, dataStateEqualsInt2DataStateEqualsInt4);
        }
    }
    // listener callback implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;
        // data
        com.calteno.open.biz.audio.bean.ProgramViewData data = mData;
        // itemClick
        com.calteno.open.radio.adapter.ProgramListAdapter.OnItemClickListener itemClick = mItemClick;

        // Reads both variables at click time, so the listener and item current at that moment are
        // used. With no listener the click is ignored; data may be null.
        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {
            itemClick.onClick(callbackArg_0, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
