package unnamed;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;

/**
 * A built query of a DAO with one parameter that later calls change before listing again.
 */
public final class PreparedQuery<T> {
    private final Query<T> query;

    PreparedQuery(Query<T> query) {
        this.query = query;
    }

    public PreparedQuery<T> setParameter(Object value) {
        query.setParameter(0, value);
        return this;
    }

    public ArrayList<T> list() {
        return new ArrayList<>(query.forCurrentThread().list());
    }
}
