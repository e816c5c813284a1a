package unnamed;

import java.util.List;

/**
 * A TV listing change pushed on the TV live topic: the ids of the live items whose programme changed.
 */
public class TvListingChangeMessage {
    public List<String> itemIds;
}
