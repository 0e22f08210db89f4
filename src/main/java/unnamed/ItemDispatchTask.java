/*
 * Job whose execute passes its items to the owner's store through addItems and returns null.
 */
package unnamed;

public final class ItemDispatchTask implements Jobs.Job {
  public final ItemOwner owner;
  public final Iterable items;

  public ItemDispatchTask(ItemOwner owner, Iterable items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final Object execute() {
    owner.store.addItems(items);
    return null;
  }
}
