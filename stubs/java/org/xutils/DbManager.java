// Stand-in for xUtils3's org.xutils.DbManager (not served by any registry), on Android's SQLite
// (android.database.sqlite). Entities are classes annotated with @Table and @Column
// (org.xutils.db.annotation); save() creates the table when it is missing. As in xUtils,
// findAll/selector().findAll() answer null while the table does not exist, delete and update do
// nothing then.
package org.xutils;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.EntityTable;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbManager {

    private static final Map<String, DbManager> OPEN = new HashMap<>();

    private final SQLiteDatabase db;

    private DbManager(SQLiteDatabase db) {
        this.db = db;
    }

    /** One open manager per database file (x.getDb). */
    static synchronized DbManager getInstance(DaoConfig config) {
        String path = x.app().getDatabasePath(config.getDbName()).getPath();
        DbManager manager = OPEN.get(path);
        if (manager == null || !manager.db.isOpen()) {
            manager = new DbManager(x.app().openOrCreateDatabase(config.getDbName(), 0, null));
            OPEN.put(path, manager);
        }
        return manager;
    }

    public void save(Object entity) throws DbException {
        try {
            EntityTable table = new EntityTable(entity.getClass());
            table.createIfNotExists(db);
            table.insert(db, entity);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(db, entityType);
    }

    public int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            EntityTable table = new EntityTable(entityType);
            return table.exists(db) ? table.delete(db, whereBuilder) : 0;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Updates every column of the row with the entity's id. */
    public void update(Object entity) throws DbException {
        try {
            EntityTable table = new EntityTable(entity.getClass());
            if (table.exists(db)) {
                table.update(db, entity);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Only the name can be set; xUtils' DaoConfig also takes a directory, a transaction flag and
     * open, upgrade and table-create listeners.
     */
    public static class DaoConfig {
        private String dbName = "xUtils.db";

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        /** No schema upgrades here, so the version is not kept. */
        public DaoConfig setDbVersion(int dbVersion) {
            return this;
        }

        public String getDbName() {
            return dbName;
        }
    }
}
