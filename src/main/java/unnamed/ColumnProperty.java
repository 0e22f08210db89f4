/*
 * Adds nothing to greenDAO's Property; the constructor passes all five arguments straight to it.
 */
package unnamed;

import org.greenrobot.greendao.Property;

/**
 * A column of one of the reader's tables, as listed in each DAO's Properties: greenDAO's Property.
 */
public class ColumnProperty extends Property {

    public ColumnProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
