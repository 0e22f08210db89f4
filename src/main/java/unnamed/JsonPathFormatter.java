/*
 * Builds a JSONPath-style location from parallel stacks, starting at "$". Array scopes 1 and 2
 * append "[index]", object scopes 3 to 5 append "." plus the name, and other scope values add
 * nothing. Example: scopes [3, 1], names ["items", null], ids [0, 2] give "$.items[2]".
 */
package unnamed;

public final class JsonPathFormatter {
    private JsonPathFormatter() {
    }

    public static String format(int stackSize, int[] scopes, String[] names, int[] ids) {
        StringBuilder result = new StringBuilder("$");
        for (int i = 0; i < stackSize; ++i) {
            int scope = scopes[i];
            switch (scope) {
                // array scopes
                case 1:
                case 2:
                    result.append('[');
                    result.append(ids[i]);
                    result.append(']');
                    break;
                // object scopes
                case 3:
                case 4:
                case 5:
                    result.append('.');
                    String name = names[i];
                    // A null name still leaves the dot, so the path keeps one segment for each
                    // object level.
                    if (name != null) result.append(name);
                    break;
            }
        }
        return result.toString();
    }
}
