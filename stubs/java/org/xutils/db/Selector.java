// Stand-in for xUtils3's org.xutils.db.Selector (not served by any registry):
// db.selector(Entity.class).where(column, op, value).findAll().
package org.xutils.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * Only where and findAll; xUtils' Selector also offers and, or, orderBy, limit, offset, findFirst
 * and count.
 */
public class Selector<T> {

    private final SQLiteDatabase db;
    private final EntityTable table;
    private WhereBuilder where;

    public Selector(SQLiteDatabase db, Class<T> entityType) throws DbException {
        this.db = db;
        this.table = new EntityTable(entityType);
    }

    public Selector<T> where(String columnName, String op, Object value) {
        this.where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    /** The matching rows; null when the table does not exist yet (as in xUtils). */
    public List<T> findAll() throws DbException {
        try {
            return table.query(db, where);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
