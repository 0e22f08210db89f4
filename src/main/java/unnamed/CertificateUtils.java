/*
 * Turns a list of Base64 strings into a LinkedList of EncodedCertificate objects, one per element
 * and in the same order, and rejects the whole list at the first bad entry.
 */
package unnamed;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

public class CertificateUtils {
    private CertificateUtils() {
    }

    public static LinkedList parseCertificates(List list) throws ParseException {
        // A null list gives null rather than an empty list, while an empty list gives an empty
        // LinkedList.
        if (list == null) {
            return null;
        }
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj == null) {
                // The error offset is always 0, so the failing index appears only in the message
                // text.
                throw new ParseException("The X.509 certificate at position " + i + " must not be null", 0);
            }
            if (obj instanceof String) {
                linkedList.add(new EncodedCertificate((String) obj));
            } else {
                throw new ParseException("The X.509 certificate at position " + i + " must be encoded as a Base64 string", 0);
            }
        }
        return linkedList;
    }
}
