package unnamed;

/**
 * Callback told the index at which an item was inserted or removed.
 */
public interface ItemListener {
    void onItemInserted(int pos);

    void onItemRemoved(int pos);
}
