/*
 * Creates a Task from a string, its parameters and a callback.
 */
package unnamed;

public interface TaskFactory {
    Task create(String str, TaskParameters parameters, TaskCallback callback);
}
