/*
 * Immutable holder pairing a SecondaryRecord with an integer index and a title.
 */
package unnamed;

public final class IndexedEntry {
  public final SecondaryRecord entry;
  public final int index;
  public final String title;

  public IndexedEntry(int index, String title, SecondaryRecord entry) {
    this.index = index;
    this.title = title;
    this.entry = entry;
  }
}
