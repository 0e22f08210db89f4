/*
 * Derives the Java major version once at class load from java.version. It tries a split parse
 * first, then a leading-digits parse, then falls back to a default.
 */
package unnamed;

public final class JavaVersion {
    public static final int majorVersion;

    static {
        int i;
        String property = System.getProperty("java.version");
        try {
            String[] split = property.split("[._]", 3);
            i = Integer.parseInt(split[0]);
            // Legacy form: "1.8.0_292" splits into "1", "8" and "0_292", so the major version is
            // 8; "17.0.2" yields 17 straight away.
            if (i == 1 && split.length > 1) {
                i = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException e) {
            i = -1;
        }
        // For values like "9-ea" the first split part isn't numeric, so the leading digits give 9;
        // with no leading digits, i stays -1.
        if (i == -1) {
            try {
                StringBuilder sb = new StringBuilder();
                for (int index = 0; index < property.length(); index++) {
                    char charAt = property.charAt(index);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                }
                i = Integer.parseInt(sb.toString());
            } catch (NumberFormatException e) {
            }
        }
        majorVersion = i == -1 ? 6 : i;
    }

    private JavaVersion() {
    }
}
