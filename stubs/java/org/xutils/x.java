// Stand-in for xUtils3's entry class org.xutils.x (not served by any registry): x.Ext.init,
// x.app(), x.http() and x.getDb().
package org.xutils;

import android.app.Application;

public final class x {

    private static Application app;
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    /**
     * Null before Ext.init here; xUtils instead throws a RuntimeException outside IDE previews.
     */
    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    /** Opens (creating it if needed) the SQLite database named in the config, in x.app()'s databases folder. */
    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManager.getInstance(daoConfig);
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
