/*
 * Wraps a greenDAO query builder for one DAO and rewrites property conditions, so a condition
 * built on another DAO's property runs on this DAO's column of the same name. Calls chain on one
 * builder and accumulate, and build, buildDelete, list, unique and count then run everything
 * added.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a query on one of the reader's DAOs; greenDAO's QueryBuilder, opened to the callers.
 */
public final class QueryBuilder<T> {
    private final BaseDao dao;
    private final org.greenrobot.greendao.query.QueryBuilder<T> builder;

    @SuppressWarnings("unchecked")
    public QueryBuilder(BaseDao dao) {
        this.dao = dao;
        // The DAO must be a greenDAO AbstractDao at runtime, or this cast throws.
        this.builder = org.greenrobot.greendao.query.QueryBuilder.internalCreate((AbstractDao<T, ?>) (AbstractDao) dao);
    }

    public QueryBuilder<T> where(WhereCondition condition, WhereCondition... more) {
        WhereCondition[] others = new WhereCondition[more.length];
        for (int i = 0; i < more.length; i++) {
            others[i] = onOwnColumn(more[i]);
        }
        builder.where(onOwnColumn(condition), others);
        return this;
    }

    /** A condition on another DAO's property applies to this DAO's column of the same name. */
    private WhereCondition onOwnColumn(WhereCondition condition) {
        if (!(condition instanceof WhereCondition.PropertyCondition)) {
            return condition;
        }
        WhereCondition.PropertyCondition propertyCondition = (WhereCondition.PropertyCondition) condition;
        // Matched by identity, not name: a condition already on one of this DAO's own properties
        // is returned as it is.
        for (Property property : dao.getProperties()) {
            if (property == propertyCondition.property) {
                return condition;
            }
        }
        // Takes the first property with an equal column name. With none, the condition goes to
        // greenDAO unchanged.
        for (Property property : dao.getProperties()) {
            if (property.columnName.equals(propertyCondition.property.columnName)) {
                List<Object> values = new ArrayList<>();
                propertyCondition.appendValuesTo(values);
                // The value count picks the constructor: none for a value-less operator such as IS
                // NULL, one for a plain comparison, and several as an array, as for three ids of
                // an IN list.
                if (values.isEmpty()) {
                    return new WhereCondition.PropertyCondition(property, propertyCondition.op);
                }
                return values.size() == 1
                        ? new WhereCondition.PropertyCondition(property, propertyCondition.op, values.get(0))
                        : new WhereCondition.PropertyCondition(property, propertyCondition.op, values.toArray());
            }
        }
        return condition;
    }

    /** Orders by the properties in the given direction (" ASC" or " DESC"). */
    public QueryBuilder<T> orderBy(String order, Property... properties) {
        for (Property property : properties) {
            // Trimmed, so " DESC" arrives as DESC. orderBy(" DESC", a, b) adds a and then b, both
            // descending, after any earlier ordering.
            builder.orderCustom(property, order.trim());
        }
        return this;
    }

    /** Lists at most this many rows. */
    public QueryBuilder<T> limit(int limit) {
        builder.limit(limit);
        return this;
    }

    /** A delete of the rows this builder matches. */
    public DaoDeleteQuery<T> buildDelete() {
        return new DaoDeleteQuery<>(builder.buildDelete());
    }

    public PreparedQuery<T> build() {
        return new PreparedQuery<>(builder.build());
    }

    public ArrayList<T> list() {
        return new ArrayList<>(builder.list());
    }

    /** The one row the builder matches, or null (more than one throws). */
    public T unique() {
        return builder.unique();
    }

    public long count() {
        return builder.count();
    }
}
