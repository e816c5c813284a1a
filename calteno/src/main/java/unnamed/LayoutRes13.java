package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes13 {
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_search_global = R.layout.activity_search_global;
    public static final int fragment_middle = R.layout.fragment_middle;
    public static final int fragment_news = R.layout.fragment_news;
    public static final int fragment_suggest = R.layout.fragment_suggest;
    public static final int item_scroller_topic = R.layout.item_scroller_topic;
    public static final int item_search_subject = R.layout.item_search_subject;
    public static final int item_suggest = R.layout.item_suggest;
    public static final int item_tagflow = R.layout.item_tagflow;
    public static final int item_topic = R.layout.item_topic;
    public static final int item_topic_head = R.layout.item_topic_head;
    public static final int layout_middle_tag_head = R.layout.layout_middle_tag_head;
    public static final int layout_search_head = R.layout.layout_search_head;
    public static final int tag_text = R.layout.tag_text;
}
