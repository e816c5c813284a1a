package unnamed;

/** The styleable ids these callers name, as aapt numbers them in R. */
public final class CalendarItemStyleable {
    public static final int[] BaseProgressIndicator = R.styleable.BaseProgressIndicator;
    public static final int BaseProgressIndicator_hideAnimationBehavior = R.styleable.BaseProgressIndicator_hideAnimationBehavior;
    public static final int BaseProgressIndicator_indicatorColor = R.styleable.BaseProgressIndicator_indicatorColor;
    public static final int BaseProgressIndicator_showAnimationBehavior = R.styleable.BaseProgressIndicator_showAnimationBehavior;
    public static final int BaseProgressIndicator_trackColor = R.styleable.BaseProgressIndicator_trackColor;
    public static final int BaseProgressIndicator_trackCornerRadius = R.styleable.BaseProgressIndicator_trackCornerRadius;
    public static final int BaseProgressIndicator_trackThickness = R.styleable.BaseProgressIndicator_trackThickness;
    public static final int[] MaterialCalendar = R.styleable.MaterialCalendar;
    public static final int[] MaterialCalendarItem = R.styleable.MaterialCalendarItem;
    public static final int MaterialCalendarItem_android_insetBottom = R.styleable.MaterialCalendarItem_android_insetBottom;
    public static final int MaterialCalendarItem_android_insetLeft = R.styleable.MaterialCalendarItem_android_insetLeft;
    public static final int MaterialCalendarItem_android_insetRight = R.styleable.MaterialCalendarItem_android_insetRight;
    public static final int MaterialCalendarItem_android_insetTop = R.styleable.MaterialCalendarItem_android_insetTop;
    public static final int MaterialCalendarItem_itemFillColor = R.styleable.MaterialCalendarItem_itemFillColor;
    public static final int MaterialCalendarItem_itemShapeAppearance = R.styleable.MaterialCalendarItem_itemShapeAppearance;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay;
    public static final int MaterialCalendarItem_itemStrokeColor = R.styleable.MaterialCalendarItem_itemStrokeColor;
    public static final int MaterialCalendarItem_itemStrokeWidth = R.styleable.MaterialCalendarItem_itemStrokeWidth;
    public static final int MaterialCalendarItem_itemTextColor = R.styleable.MaterialCalendarItem_itemTextColor;
    public static final int MaterialCalendar_dayInvalidStyle = R.styleable.MaterialCalendar_dayInvalidStyle;
    public static final int MaterialCalendar_daySelectedStyle = R.styleable.MaterialCalendar_daySelectedStyle;
    public static final int MaterialCalendar_dayStyle = R.styleable.MaterialCalendar_dayStyle;
    public static final int MaterialCalendar_dayTodayStyle = R.styleable.MaterialCalendar_dayTodayStyle;
    public static final int MaterialCalendar_rangeFillColor = R.styleable.MaterialCalendar_rangeFillColor;
    public static final int MaterialCalendar_yearSelectedStyle = R.styleable.MaterialCalendar_yearSelectedStyle;
    public static final int MaterialCalendar_yearStyle = R.styleable.MaterialCalendar_yearStyle;
    public static final int MaterialCalendar_yearTodayStyle = R.styleable.MaterialCalendar_yearTodayStyle;
}
