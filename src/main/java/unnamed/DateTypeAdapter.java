/*
 * Base for converters that hold a target class and turn a Date into another Date; DATE_ADAPTER is
 * the factory for java.util.Date.
 */
package unnamed;

import java.util.Date;

public abstract class DateTypeAdapter {
    public static final DateAdapterFactory DATE_ADAPTER = new DateAdapterFactory(Date.class);
    public final Class type;

    public DateTypeAdapter(Class cls) {
        this.type = cls;
    }

    public abstract Date convert(Date date);
}
