package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoteApiTest {

    @Test
    public void voteRepliesParseToAResultOnlyWhenTheirDataStrHoldsOne() throws Exception {
        assertEquals("/a1/actVote/addActVote/a1", VoteApi.buildVotePath("a1"));

        // A failed call without data carries neither a result nor a failure.
        Pair<VoteResult, RpcFailedException> failed = VoteApi.parseVoteResult(false, "{}");
        assertNull(failed.first);
        assertNull(failed.second);

        Pair<VoteResult, RpcFailedException> ok = VoteApi.parseVoteResult(true, "{\"dataStr\":\"{}\"}");
        assertNotNull(ok.first);
        assertNull(ok.second);

        try {
            VoteApi.parseVoteResult(true, "{}");
            fail("a successful reply without a result must not pass");
        } catch (Exception expected) {
            assertEquals("vote result parse fail with: ", expected.getMessage());
        }
    }
}
