// Stand-in for the replica reader SDK's delete query on its database (greenDAO's DeleteQuery).
package unnamed;

import org.greenrobot.greendao.query.DeleteQuery;

/**
 * A built delete of the rows a {@link QueryBuilder} matches.
 */
public final class DaoDeleteQuery<T> {
    private final DeleteQuery<T> query;

    DaoDeleteQuery(DeleteQuery<T> query) {
        this.query = query;
    }

    public void execute() {
        query.forCurrentThread().executeDeleteWithoutDetachingEntities();
    }
}
