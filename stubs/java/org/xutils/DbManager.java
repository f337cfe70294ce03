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
            SQLiteDatabase database = x.app().openOrCreateDatabase(config.getDbName(), 0, null);
            if (database.getVersion() != config.getDbVersion()) {
                database.setVersion(config.getDbVersion());
            }
            manager = new DbManager(database);
            OPEN.put(path, manager);
        }
        return manager;
    }

    public void save(Object entity) throws DbException {
        try {
            EntityTable table = EntityTable.of(entity.getClass());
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
            EntityTable table = EntityTable.of(entityType);
            return table.exists(db) ? table.delete(db, whereBuilder) : 0;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Updates the row with the entity's id: the named columns, or every column when none are named. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        try {
            EntityTable table = EntityTable.of(entity.getClass());
            if (table.exists(db)) {
                table.update(db, entity, updateColumnNames);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public static class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }
}
