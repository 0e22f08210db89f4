/*
 * A single type that can both serialize and deserialize values of T.
 */
package unnamed

public interface ElementSerializer<T> : Serializer<T>, Deserializer<T>
