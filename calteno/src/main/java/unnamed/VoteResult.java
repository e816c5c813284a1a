package unnamed;

import java.util.List;

/**
 * A vote reply's "dataStr", parsed by VoteApi with Gson: the question with its new shares, the
 * number of voters and the options the user now holds.
 */
public class VoteResult {
    public List<VoteQuestion> questions;
    public long voteCount;
    public List<ChoiceQuestion> myVoteOptionList;
}
