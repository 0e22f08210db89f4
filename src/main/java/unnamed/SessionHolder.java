/*
 * Generic interface that exposes a session as a Gson JsonElement.
 */
package unnamed;

public interface SessionHolder<T> {
	com.google.gson.JsonElement getSession();
}
