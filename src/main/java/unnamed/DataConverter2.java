/*
 * Conversion contract that maps source items to result items and data items to data items.
 */
package unnamed;

public interface DataConverter2 {
    ResultItem toOutput(SourceItem sourceItem);

    DataItem transformInput(DataItem dataItem);
}
