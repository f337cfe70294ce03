// Stand-in for xUtils3's org.xutils.db.sqlite.WhereBuilder (not served by any registry): one
// condition "column op ?"; the value is passed to SQLite as a bound argument.
package org.xutils.db.sqlite;

public class WhereBuilder {

    private final String sql;
    private final String[] args;

    private WhereBuilder(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }

    /**
     * A null value binds as the text "null"; xUtils writes IS NULL instead.
     */
    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder("\"" + columnName + "\" " + op + " ?", new String[]{String.valueOf(value)});
    }

    /** The condition with a "?" for the value (used by the DbManager stand-in). */
    public String getSql() {
        return sql;
    }

    /** The bound values of getSql() (used by the DbManager stand-in). */
    public String[] getArgs() {
        return args;
    }
}
