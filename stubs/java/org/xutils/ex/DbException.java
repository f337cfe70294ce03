// Stand-in for xUtils3's org.xutils.ex.DbException (not served by any registry): a failure of the
// DbManager stand-in.
package org.xutils.ex;

import java.io.IOException;

public class DbException extends IOException {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
