/*
 * A base class for a greenDAO master. It wraps the SQLite database once in greenDAO's
 * StandardDatabase and keeps the schema version. For each DAO class a subclass registers, it
 * builds a DaoConfig on that shared wrapper, keyed by the class.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the reader's database and the greenDAO configuration of each registered DAO class.
 */
public abstract class AbstractDaoMaster {
    public final SQLiteDatabase db;
    public final Database database;
    public final int schemaVersion;
    /**
     * Registering the same DAO class twice replaces its earlier DaoConfig.
     */
    public final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();

    public AbstractDaoMaster(SQLiteDatabase db, int schemaVersion) {
        this.db = db;
        this.database = new StandardDatabase(db);
        this.schemaVersion = schemaVersion;
    }

    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        daoConfigMap.put(daoClass, new DaoConfig(database, daoClass));
    }
}
