package unnamed;

/**
 * 提供开关函数的[BaseState]
 */
public abstract class BaseBooleanSwitch extends BaseState {

    /**
     * 检查开关是否打开
     */
    public abstract boolean isEnabled();

}
