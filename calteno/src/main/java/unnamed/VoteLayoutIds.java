package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class VoteLayoutIds {
    public static final int multi_vote_item_layout = R.layout.multi_vote_item_layout;
    public static final int multi_vote_layout = R.layout.multi_vote_layout;
    public static final int multi_vote_title_layout = R.layout.multi_vote_title_layout;
    public static final int vs_vote_layout = R.layout.vs_vote_layout;
    public static final int vs_vote_result_layout = R.layout.vs_vote_result_layout;
}
