/*
 * Lists the ten token kinds a JSON stream can yield, ending with END_DOCUMENT.
 */
package unnamed;

public enum JsonTokenType {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
