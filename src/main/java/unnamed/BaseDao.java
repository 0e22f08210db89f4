/*
 * Subclasses implement the offset-free readEntity, readKey and updateKeyAfterInsert, plus
 * greenDAO's SQLiteStatement bindValues, and the final overrides here route greenDAO's calls to
 * them. The raw SQLiteDatabase is kept for direct queries. loadByKey and findById are two names
 * for the same lookup by primary key.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtazo.twipe_sdk.modules.greenrobot.dao.DaoException;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * Base of the reader's DAOs: greenDAO's AbstractDao, read and written through the one-column-set
 * methods each DAO implements (readEntity, readKey, updateKeyAfterInsert, bindValues).
 */
public abstract class BaseDao extends AbstractDao<Object, Object> {
    public final DaoConfig config;
    public final SQLiteDatabase db;

    public BaseDao(DaoConfig config) {
        super(config);
        this.config = config;
        // The cast holds only when the DaoConfig wraps a standard Android SQLiteDatabase; any
        // other database type throws a ClassCastException here.
        this.db = (SQLiteDatabase) config.db.getRawDatabase();
    }

    public abstract Object readEntity(Cursor cursor);

    public abstract Object readKey(Cursor cursor);

    public abstract Object updateKeyAfterInsert(long rowId, Object entity);

    @Override
    protected final Object readEntity(Cursor cursor, int offset) {
        // The offset is not passed on; implementations choose the column positions themselves.
        return readEntity(cursor);
    }

    @Override
    protected final Object readKey(Cursor cursor, int offset) {
        return readKey(cursor);
    }

    @Override
    protected final void readEntity(Cursor cursor, Object entity, int offset) {
        // Any in-place refresh of an entity ends here with a DaoException naming the table.
        throw new DaoException("Refreshing an entity in place is not supported by " + config.tablename);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected final Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert(rowId, entity);
    }

    @Override
    protected final boolean hasKey(Object entity) {
        // An entity whose key is null counts as not yet stored.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public List<Object> loadAllAndCloseCursor(Cursor cursor) {
        return super.loadAllAndCloseCursor(cursor);
    }

    public Object loadByKey(long key) {
        return load(key);
    }

    public Object findById(long key) {
        return load(key);
    }
}
