/*
 * Opens one session over a SQLite database and builds a DAO for each of the reader's tables. Each
 * DAO gets its own copy of the configuration registered in the map, with an identity scope of the
 * requested type. The map must hold a configuration for every DAO class, or the constructor fails
 * with IllegalStateException before the session is usable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.ixtazo.twipe_sdk.old.data.database.dao.AdvertiseDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemMappingDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session on the reader's database: a DAO for each of its tables, sharing one identity scope
 * type.
 */
public final class DaoSession extends AbstractDaoSession {
    public final ContentPackageDao contentPackageDao;
    public final ContentPackagePublicationDao contentPackagePublicationDao;
    public final PublicationPageDao publicationPageDao;
    public final PublicationPageContentDao publicationPageContentDao;
    public final PublicationPageContentItemDao publicationPageContentItemDao;
    public final ContentDao contentDao;
    public final ContentItemDao contentItemDao;
    public final ContentItemMappingDao contentItemMappingDao;
    public final AdvertiseDao advertiseDao;

    /**
     * The map is looked up by exact DAO class and is never modified here. The type is applied to
     * every DAO alike.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // AbstractDaoSession works on greenDAO's Database wrapper, so the platform SQLiteDatabase
        // is wrapped first.
        super(new StandardDatabase(db));
        // The DAOs are constructed in the order they are declared. A missing configuration stops
        // construction at the first DAO that lacks one.
        contentPackageDao = new ContentPackageDao(config(daoConfigMap, ContentPackageDao.class, type));
        // Only these three DAOs get the session reference. It is assigned right after each DAO is
        // constructed, while this constructor is still running.
        contentPackageDao.daoSession = this;
        contentPackagePublicationDao = new ContentPackagePublicationDao(config(daoConfigMap, ContentPackagePublicationDao.class, type));
        contentPackagePublicationDao.daoSession = this;
        publicationPageDao = new PublicationPageDao(config(daoConfigMap, PublicationPageDao.class, type));
        publicationPageDao.daoSession = this;
        publicationPageContentDao = new PublicationPageContentDao(config(daoConfigMap, PublicationPageContentDao.class, type));
        // The DAOs from here on receive no session reference.
        publicationPageContentItemDao = new PublicationPageContentItemDao(config(daoConfigMap, PublicationPageContentItemDao.class, type));
        contentDao = new ContentDao(config(daoConfigMap, ContentDao.class, type));
        contentItemDao = new ContentItemDao(config(daoConfigMap, ContentItemDao.class, type));
        contentItemMappingDao = new ContentItemMappingDao(config(daoConfigMap, ContentItemMappingDao.class, type));
        advertiseDao = new AdvertiseDao(config(daoConfigMap, AdvertiseDao.class, type));
    }

    /** A copy of the registered configuration of the DAO class, with its own identity scope. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<?> daoClass, IdentityScopeType type) {
        // The lookup uses the DAO class as the key. A null result means the class was never
        // registered, and the exception names that class.
        DaoConfig registered = daoConfigMap.get(daoClass);
        if (registered == null) {
            throw new IllegalStateException(daoClass.getSimpleName() + " is not registered on the DaoMaster");
        }
        // Identity scope settings are applied to a clone, so the registered configuration in the
        // map is left as it was. Other sessions built from the same map start from an unchanged
        // configuration.
        DaoConfig config = registered.clone();
        // Every DAO built with this configuration is given an identity scope of the requested
        // type.
        config.initIdentityScope(type);
        return config;
    }
}
