/*
 * Builds the SQL schema of the reader's database from its DAO classes and drops it again. Three
 * DAOs supply their own CREATE statement. The others are read by reflection: the public static
 * TABLENAME field gives the table name, and the static ColumnProperty constants of the nested
 * Properties class give the columns. DevOpenHelper calls createAllTables on a fresh database. On
 * any version change it drops every table and creates them all again, so stored rows do not
 * survive an upgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtazo.twipe_sdk.old.data.database.dao.AdvertiseDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemMappingDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Master of the reader's database (schema 34): creates and drops its tables and opens it.
 */
public final class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to AbstractDaoMaster together with the database.
     */
    public static final int SCHEMA_VERSION = 34;

    /** The DAO classes of the schema, one table each. */
    static final Class<?>[] DAO_CLASSES = {
            ContentPackageDao.class, ContentPackagePublicationDao.class, PublicationPageDao.class,
            PublicationPageContentDao.class, PublicationPageContentItemDao.class, ContentDao.class,
            ContentItemDao.class, ContentItemMappingDao.class, AdvertiseDao.class};

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
    }

    /** Creates every table; DAOs without their own createTable get one from their Properties. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // These three DAOs write their own CREATE statements, so the loop below must skip them.
        // Without that skip they would be created twice, and with ifNotExists false the second
        // CREATE fails because the table already exists.
        ContentPackageDao.createTable(ifNotExists, db);
        PublicationPageContentItemDao.createTable(ifNotExists, db);
        ContentItemMappingDao.createTable(ifNotExists, db);
        // The tables are created in the order of DAO_CLASSES.
        for (Class<?> daoClass : DAO_CLASSES) {
            if (daoClass != ContentPackageDao.class && daoClass != PublicationPageContentItemDao.class
                    && daoClass != ContentItemMappingDao.class) {
                // Each remaining table gets its statement from createTableSql.
                db.execSQL(createTableSql(daoClass, ifNotExists));
            }
        }
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        for (Class<?> daoClass : DAO_CLASSES) {
            // The table name is quoted, and "IF EXISTS" lets the drop pass when a table is
            // missing. For example, dropping ContentDao's table gives DROP TABLE IF EXISTS '<its
            // TABLENAME>'.
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + tableName(daoClass) + "'");
        }
    }

    static String tableName(Class<?> daoClass) {
        try {
            // getField only finds public fields, so a DAO without a public static TABLENAME leads
            // to the IllegalStateException below.
            return (String) daoClass.getField("TABLENAME").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(daoClass.getName() + " has no TABLENAME", e);
        }
    }

    /** CREATE TABLE statement built from the columns in the DAO's Properties, in ordinal order. */
    static String createTableSql(Class<?> daoClass, boolean ifNotExists) {
        List<ColumnProperty> columns = new ArrayList<>();
        try {
            // The binary name "Outer$Properties" is how Class.forName finds a nested class.
            for (Field field : Class.forName(daoClass.getName() + "$Properties").getDeclaredFields()) {
                // The static check comes first because Field.get(null) on an instance field throws
                // NullPointerException. A private field throws IllegalAccessException, which the
                // catch below turns into IllegalStateException.
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof ColumnProperty) {
                    columns.add((ColumnProperty) field.get(null));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(daoClass.getName() + " has no Properties", e);
        }
        // getDeclaredFields returns fields in no guaranteed order. Sorting by ordinal fixes the
        // column order.
        columns.sort(Comparator.comparingInt(column -> column.ordinal));
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append("'").append(tableName(daoClass)).append("' (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnProperty column = columns.get(i);
            // A String type maps to TEXT, and every other type maps to INTEGER. For example,
            // columns ordered (id: Long, primary key), (name: String), (count: int) give 'id'
            // INTEGER PRIMARY KEY,'name' TEXT,'count' INTEGER NOT NULL.
            sql.append(i == 0 ? "" : ",").append("'").append(column.columnName).append("' ")
                    .append(column.type == String.class ? "TEXT" : "INTEGER");
            // A primary key column never gets NOT NULL, whatever its type.
            if (column.primaryKey) {
                sql.append(" PRIMARY KEY");
            } else if (column.type.isPrimitive()) {
                sql.append(" NOT NULL");
            }
        }
        // The statement is closed with the column list's parenthesis and a semicolon.
        return sql.append(");").toString();
    }

    /** Opens the reader's database; an upgrade drops all tables and creates them again. */
    public static class DevOpenHelper extends SQLiteOpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // On a new file no table exists yet, so creation runs without IF NOT EXISTS.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // IF EXISTS lets the drop pass even for tables an older schema never had. The recreate
            // then runs the same path as a fresh install.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
