package unnamed;

/**
 * T does not appear in getSession's declared return type.
 */
public interface SessionHolder<T> {
	JsonSerializableBase getSession();
}
