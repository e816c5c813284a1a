package unnamed;

/**
 * Parameter type of the comment wall's data interfaces (IRepository, IDataFetchProtocol); no
 * file reads a member of it.
 */
public class Comment {
}
