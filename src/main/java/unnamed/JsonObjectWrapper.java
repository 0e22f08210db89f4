package unnamed;

/**
 * JSON object node whose equality and hash code depend only on its member map, so two objects with
 * equal members compare equal.
 */
public final class JsonObjectWrapper extends JsonSerializableBase {
    public final OrderedTreeMap<String, JsonSerializableBase> members = new OrderedTreeMap<>(OrderedTreeMap.DEFAULT_COMPARATOR, false);

    @Override
    public final boolean equals(Object other) {
        // Returns true at once for the same instance; otherwise it compares the member maps.
        return other == this || ((other instanceof JsonObjectWrapper) && ((JsonObjectWrapper) other).members.equals(this.members));
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }
}
