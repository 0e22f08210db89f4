/*
 * Factory contract that returns a TypeAdapter for the requested TypeToken, given a Gson2 instance.
 */
package unnamed;

public interface TypeAdapterFactory {

  <T> TypeAdapter<T> create(Gson2 gson2, TypeToken<T> type);
}
