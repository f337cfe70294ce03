// Part of the stand-in for xUtils3's database (not served by any registry): reads the @Table and
// @Column annotations of an entity class and does the SQL for DbManager and Selector on Android's
// SQLite. Values always travel as bound arguments / ContentValues. The id column is an int that
// SQLite assigns (autoGen, the only kind the app's entity uses).
package org.xutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class EntityTable {

    private final Class<?> type;
    private final String name;
    private final Field id;
    private final List<Field> columns = new ArrayList<>(); // every column but the id

    public EntityTable(Class<?> type) throws DbException {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(type.getName() + " has no @Table");
        }
        this.type = type;
        this.name = table.name();
        Field idField = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col == null) {
                    continue;
                }
                sqlType(f);
                f.setAccessible(true);
                if (col.isId()) {
                    idField = f;
                } else {
                    columns.add(f);
                }
            }
        }
        if (idField == null) {
            throw new DbException(type.getName() + " has no @Column(isId = true)");
        }
        this.id = idField;
    }

    /**
     * Only int, long and String map to SQLite types. xUtils' column converters also cover boolean,
     * double, Date, byte[] and more, and any of those throws DbException here when the entity is
     * first used.
     */
    private static String sqlType(Field f) throws DbException {
        Class<?> t = f.getType();
        if (t == int.class || t == long.class) {
            return "INTEGER";
        }
        if (t == String.class) {
            return "TEXT";
        }
        throw new DbException("unsupported column type " + t + " of " + f);
    }

    private static String column(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    public boolean exists(SQLiteDatabase db) {
        return DatabaseUtils.longForQuery(db,
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name}) > 0;
    }

    public void createIfNotExists(SQLiteDatabase db) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (")
                .append(quote(column(id))).append(' ').append(sqlType(id)).append(" PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            sql.append(", ").append(quote(column(f))).append(' ').append(sqlType(f));
        }
        db.execSQL(sql.append(')').toString());
    }

    /** Inserts the entity; the id SQLite assigns is written back into it. */
    public void insert(SQLiteDatabase db, Object entity) throws DbException {
        long rowId = db.insertOrThrow(quote(name), null, values(entity));
        try {
            id.setInt(entity, (int) rowId);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** Updates every column of the row with the entity's id. */
    public void update(SQLiteDatabase db, Object entity) throws DbException {
        try {
            Object idValue = id.get(entity);
            db.update(quote(name), values(entity), quote(column(id)) + " = ?",
                    new String[]{String.valueOf(idValue)});
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public int delete(SQLiteDatabase db, WhereBuilder where) {
        return db.delete(quote(name), where.getSql(), where.getArgs());
    }

    /** The matching rows as entities; null when the table does not exist. */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(SQLiteDatabase db, WhereBuilder where) throws DbException {
        if (!exists(db)) {
            return null;
        }
        String sql = "SELECT * FROM " + quote(name) + (where == null ? "" : " WHERE " + where.getSql());
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, where == null ? null : where.getArgs());
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object entity = ctor.newInstance();
                read(cursor, id, entity);
                for (Field f : columns) {
                    read(cursor, f, entity);
                }
                result.add((T) entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private ContentValues values(Object entity) throws DbException {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            put(values, f, entity);
        }
        return values;
    }

    private static void put(ContentValues values, Field f, Object entity) throws DbException {
        try {
            Class<?> t = f.getType();
            if (t == int.class) {
                values.put(column(f), f.getInt(entity));
            } else if (t == long.class) {
                values.put(column(f), f.getLong(entity));
            } else {
                values.put(column(f), (String) f.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static void read(Cursor cursor, Field f, Object entity) throws IllegalAccessException {
        int index = cursor.getColumnIndex(column(f));
        if (index < 0) {
            return;
        }
        Class<?> t = f.getType();
        if (t == int.class) {
            f.setInt(entity, cursor.getInt(index));
        } else if (t == long.class) {
            f.setLong(entity, cursor.getLong(index));
        } else {
            f.set(entity, cursor.isNull(index) ? null : cursor.getString(index));
        }
    }
}
