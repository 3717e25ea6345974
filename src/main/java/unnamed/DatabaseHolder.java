/*
 * Holds one reference of type androidx.room.c, fixed at construction.
 */
package unnamed;

public final class DatabaseHolder {
    public final androidx.room.c database;

    public DatabaseHolder(androidx.room.c database) {
        this.database = database;
    }
}
