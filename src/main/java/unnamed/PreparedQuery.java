/*
 * Lets one built query run many times with a different first parameter. setParameter stores this
 * thread's copy holding the value, and the next list() on the same thread uses it. A value set on
 * one thread never reaches another.
 */
package unnamed;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;

/**
 * A built query of a DAO with one parameter that later calls change before listing again. greenDAO queries
 * belong to the thread that built them: each thread sets and lists its own copy (forCurrentThread).
 */
public final class PreparedQuery<T> {
    private final Query<T> query;
    private final ThreadLocal<Query<T>> parameterized = new ThreadLocal<>();

    PreparedQuery(Query<T> query) {
        this.query = query;
    }

    public PreparedQuery<T> setParameter(Object value) {
        Query<T> forThread = query.forCurrentThread();
        forThread.setParameter(0, value);
        parameterized.set(forThread);
        return this;
    }

    /** Lists with the parameter this thread set last, or with the one the query was built with. */
    public ArrayList<T> list() {
        Query<T> forThread = parameterized.get();
        // Clearing here means one setParameter serves exactly one list(), and the thread keeps no
        // reference to the copy afterwards.
        parameterized.remove();
        return new ArrayList<>((forThread != null ? forThread : query.forCurrentThread()).list());
    }
}
