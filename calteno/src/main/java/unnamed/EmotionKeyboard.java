/*
 * Configures an emotion keyboard through a mutable Builder. Its public fields hold a lifecycle
 * owner, selected bar, content view, loading view provider, click listener, local load listener,
 * an enabled flag and a start position listener. A caller gets a Builder from createBuilder,
 * chains the setters, then calls build. build wraps the builder in a keyboard and hands that
 * keyboard to the content view. The keyboard keeps a reference to the same builder, not a copy,
 * and its getters read through the Builder's static read helpers. Any change made to the builder
 * after build therefore shows up in the keyboard. release clears the lifecycle owner and drops the
 * builder, so no getter may be called after it.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.emotionkeyboard.listener.IEmotionContentView;
import com.calteno.open.emotionkeyboard.listener.IEmotionStartPosListener;
import com.calteno.open.emotionkeyboard.listener.ISelectedBar;
import com.calteno.open.emotionkeyboard.listener.LoadLocalEmotionListener;
import com.calteno.open.emotionkeyboard.listener.OnEmotionClickListener;
import com.calteno.open.emotionkeyboard.view.LoadErrorView;

/**
 * 表情键盘
 */
public class EmotionKeyboard {

    /**
     * Shared by the outer class's methods. When AndroidInstantRuntime.support accepts it for a
     * method's key, that method returns ipc$dispatch's result and skips its own body.
     */
    private static transient IpChange $ipChange;



    //--------------------------------------------------------------------------------------
    //
    // BUILDER，表情键盘配置工具
    //
    //--------------------------------------------------------------------------------------

    /**
     * 创建配置工具
     */
    public static Builder createBuilder() {
        IpChange ipChange = $ipChange;
        // Static method, so the dispatch passes an empty argument array; otherwise a new Builder
        // is returned each call, with every field null and enabled false.
        if (AndroidInstantRuntime.support(ipChange, "5625")) {
            return (Builder) ipChange.ipc$dispatch("5625", new Object[0]);
        } else {
            return new Builder();
        }
    }
    /**
     * Setters store their argument without checks and return this for chaining. The static read
     * and write helpers give the keyboard field access without the dispatch check.
     */
    public static final class Builder {

        /**
         * A separate static from the outer class's, checked by every Builder setter and by build.
         */
        private static transient IpChange $ipChange;



        //--------------------------------------------------------------------------------------
        //
        // 表情键盘应用环境
        //
        //--------------------------------------------------------------------------------------

        /**
         * 生命周期持有者
         */
        public LifecycleOwner lifecycleOwner;



        //--------------------------------------------------------------------------------------
        //
        // 表情键盘配置项
        //
        //--------------------------------------------------------------------------------------

        /**
         * 表情入口
         */
        public ISelectedBar selectedBar;

        /**
         * 表情列表
         */
        public IEmotionContentView contentView;

        /**
         * 表情列表加载提供
         */
        public LoadErrorView.ILoadingViewProvider loadingViewProvider;

        /**
         * 点击监听
         */
        public OnEmotionClickListener clickListener;

        /**
         * 加载本地表情列表
         */
        public LoadLocalEmotionListener loadLocalListener;

        /**
         * 是否自动处理
         */
        public boolean enabled;

        /**
         * 自定义位置
         */
        public IEmotionStartPosListener startPosListener;



        //--------------------------------------------------------------------------------------
        //
        // 配置方法
        //
        //--------------------------------------------------------------------------------------

        public Builder setLifecycleOwner(@androidx.annotation.NonNull LifecycleOwner lifecycleOwner) {
            IpChange ipChange = $ipChange;
            // The argument array passes this first, then the value, so a dispatched call can act
            // on this builder.
            if (AndroidInstantRuntime.support(ipChange, "4758")) {
                return (Builder) ipChange.ipc$dispatch("4758", new Object[]{this, lifecycleOwner});
            } else {
                // The NonNull annotation is the only guard; nothing here checks the value.
                this.lifecycleOwner = lifecycleOwner;
                return this;
            }
        }



        public Builder setSelectedBar(ISelectedBar selectedBar) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4905")) {
                return (Builder) ipChange.ipc$dispatch("4905", new Object[]{this, selectedBar});
            } else {
                this.selectedBar = selectedBar;
                return this;
            }
        }



        public Builder setContentView(IEmotionContentView contentView) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4530")) {
                return (Builder) ipChange.ipc$dispatch("4530", new Object[]{this, contentView});
            } else {
                this.contentView = contentView;
                return this;
            }
        }



        public Builder setLoadingViewProvider(LoadErrorView.ILoadingViewProvider loadingViewProvider) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4899")) {
                return (Builder) ipChange.ipc$dispatch("4899", new Object[]{this, loadingViewProvider});
            } else {
                this.loadingViewProvider = loadingViewProvider;
                return this;
            }
        }



        public Builder setClickListener(OnEmotionClickListener clickListener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4516")) {
                return (Builder) ipChange.ipc$dispatch("4516", new Object[]{this, clickListener});
            } else {
                this.clickListener = clickListener;
                return this;
            }
        }



        public Builder setLoadLocalListener(LoadLocalEmotionListener loadLocalListener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4791")) {
                return (Builder) ipChange.ipc$dispatch("4791", new Object[]{this, loadLocalListener});
            } else {
                this.loadLocalListener = loadLocalListener;
                return this;
            }
        }



        /**
         * Sets the flag that the keyboard later reports through isAutoHandle.
         */
        public Builder setEnabled(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4693")) {
                // The primitive enabled is boxed to Boolean to fit the Object array.
                return (Builder) ipChange.ipc$dispatch("4693", new Object[]{this, enabled});
            } else {
                this.enabled = enabled;
                return this;
            }
        }



        public Builder setStartPosListener(IEmotionStartPosListener startPosListener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4684")) {
                return (Builder) ipChange.ipc$dispatch("4684", new Object[]{this, startPosListener});
            } else {
                this.startPosListener = startPosListener;
                return this;
            }
        }



        //--------------------------------------------------------------------------------------
        //
        // 构建方法
        //
        //--------------------------------------------------------------------------------------

        public EmotionKeyboard build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4507")) {
                return (EmotionKeyboard) ipChange.ipc$dispatch("4507", new Object[]{this});
            } else {
                // The keyboard shares this builder, so later setter calls still change what its
                // getters return.
                EmotionKeyboard emotionKeyboard = new EmotionKeyboard(this);
                // contentView must be set before build, since it is dereferenced here with no null
                // check. The keyboard is fully constructed before the content view receives it.
                contentView.setKeyboardContext(emotionKeyboard);
                return emotionKeyboard;
            }
        }



        //--------------------------------------------------------------------------------------
        //
        // 字段读取
        //
        //--------------------------------------------------------------------------------------

        public static LifecycleOwner readLifecycleOwner(Builder builder) {
            // Plain field read with no dispatch check, used by the keyboard's getters.
            return builder.lifecycleOwner;


        }



        /**
         * Returns the value it stored, so it can serve as an expression. release uses it to write
         * null.
         */
        public static LifecycleOwner writeLifecycleOwner(Builder builder, LifecycleOwner obj) {
            builder.lifecycleOwner = obj;
            return obj;
        }



        /**
         * Like the other read helpers, it throws NullPointerException when given a null builder,
         * which is what the keyboard holds after release.
         */
        public static ISelectedBar readSelectedBar(Builder builder) {
            return builder.selectedBar;
        }



        public static IEmotionContentView readContentView(Builder builder) {
            return builder.contentView;
        }



        public static LoadErrorView.ILoadingViewProvider readLoadingViewProvider(Builder builder) {
            return builder.loadingViewProvider;
        }



        public static OnEmotionClickListener readClickListener(Builder builder) {
            return builder.clickListener;
        }



        public static LoadLocalEmotionListener readLoadLocalListener(Builder builder) {
            return builder.loadLocalListener;
        }



        /**
         * Backs isAutoHandle, so the enabled field and the auto-handle flag are the same value.
         */
        public static boolean readEnabled(Builder builder) {
            return builder.enabled;
        }



        public static IEmotionStartPosListener readStartPosListener(Builder builder) {
            return builder.startPosListener;
        }
    }



    //--------------------------------------------------------------------------------------
    //
    // 实例字段
    //
    //--------------------------------------------------------------------------------------

    /**
     * 表情键盘配置
     */
    public Builder builder;



    //--------------------------------------------------------------------------------------
    //
    // 构造方法
    //
    //--------------------------------------------------------------------------------------

    public EmotionKeyboard(Builder builder) {
        // Stores the builder without copying it, so the keyboard and whoever holds the builder
        // share all configuration.
        this.builder = builder;
    }



    //--------------------------------------------------------------------------------------
    //
    // Getter
    //
    //--------------------------------------------------------------------------------------

    public ISelectedBar getSelectedBar() {
        // Each getter below follows the same pattern: dispatch if supported, else read the field
        // through the Builder's static helper.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5049")) {
            return (ISelectedBar) ipChange.ipc$dispatch("5049", new Object[]{this});
        } else {
            return Builder.readSelectedBar(builder);
        }
    }



    public IEmotionContentView getContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5271")) {
            return (IEmotionContentView) ipChange.ipc$dispatch("5271", new Object[]{this});
        } else {
            return Builder.readContentView(builder);
        }
    }



    public LifecycleOwner getLifecycleOwner() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5281")) {
            return (LifecycleOwner) ipChange.ipc$dispatch("5281", new Object[]{this});
        } else {
            return Builder.readLifecycleOwner(builder);
        }
    }



    public OnEmotionClickListener getClickListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5297")) {
            return (OnEmotionClickListener) ipChange.ipc$dispatch("5297", new Object[]{this});
        } else {
            return Builder.readClickListener(builder);
        }
    }



    public LoadLocalEmotionListener getLoadLocalListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5308")) {
            return (LoadLocalEmotionListener) ipChange.ipc$dispatch("5308", new Object[]{this});
        } else {
            return Builder.readLoadLocalListener(builder);
        }
    }



    public LoadErrorView.ILoadingViewProvider getLoadingViewProvider() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5329")) {
            return (LoadErrorView.ILoadingViewProvider) ipChange.ipc$dispatch("5329", new Object[]{this});
        } else {
            return Builder.readLoadingViewProvider(builder);
        }
    }



    public IEmotionStartPosListener getStartPosListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5402")) {
            return (IEmotionStartPosListener) ipChange.ipc$dispatch("5402", new Object[]{this});
        } else {
            return Builder.readStartPosListener(builder);
        }
    }



    /**
     * Returns the builder's enabled field; it stays false unless setEnabled(true) was called.
     */
    public boolean isAutoHandle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5539")) {
            return ((Boolean) ipChange.ipc$dispatch("5539", new Object[]{this})).booleanValue();
        } else {
            return Builder.readEnabled(builder);
        }
    }



    //--------------------------------------------------------------------------------------
    //
    // 方法
    //
    //--------------------------------------------------------------------------------------

    /**
     * 释放表情键盘
     */
    public void release() {
        // Releasing twice, or calling any getter afterwards, reaches a null builder.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5778")) {
            ipChange.ipc$dispatch("5778", new Object[]{this});
            return;
        }
        // Clears the lifecycle owner on the shared builder first, so any other holder of that
        // builder also loses it.
        Builder.writeLifecycleOwner(builder, null);
        // Drops this keyboard's reference; the other builder fields stay set on the builder object
        // itself.
        builder = null;
    }
}
