/*
 * Creates DAOs over one database, and the index fixed at construction picks which type invoke
 * builds.
 */
package unnamed;

import com.dalbenex.eyecareplus.app.AppDatabase_Impl;

public final class DaoFactory implements Callback {
    public final int index;
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0: {
                return new PrimaryDao(database);
            }
            // Any index other than 0, negatives included, yields a SecondaryDao, and each call
            // returns a new instance.
            default: {
                return new SecondaryDao(database);
            }
        }
    }
}
