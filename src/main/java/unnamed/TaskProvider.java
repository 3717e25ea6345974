/*
 * Supplies a Task object through a single getter.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {
    Task getTask();
}
