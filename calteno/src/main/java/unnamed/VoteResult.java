package unnamed;

/**
 * A vote reply's "dataStr", parsed by VoteApi with Gson. The fields that VoteCardModel reads
 * (questions, voteCount, myVoteOptionList) come with that card's vote model.
 */
public class VoteResult {
}
