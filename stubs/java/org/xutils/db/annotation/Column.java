// Stand-in for xUtils3's org.xutils.db.annotation.Column (not served by any registry): maps an
// entity field (int, long or String) to a column. One column per table must have isId = true: an
// int that SQLite assigns and save() writes back (autoGen = false is not supported here).
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks xUtils' property() element for extra column constraints.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    boolean isId() default false;

    boolean autoGen() default true;
}
