/*
 * Converts between Date and RFC 3339 text, for JSON adapters. Writing always goes through one UTC
 * formatter. Reading picks between a bare date and a full timestamp by the string's length, and
 * turns any parse failure into Moshi's JsonDataException.
 */
package unnamed;

import com.squareup.moshi.JsonDataException;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * RFC 3339 text for dates: written in UTC with milliseconds ("2024-01-31T10:15:30.000Z"), read
 * with any offset, optional fractional seconds, or as a bare date taken at midnight UTC.
 */
public final class DateFormatting {

    /**
     * The literal 'Z' is correct only because the zone is fixed to UTC, and SSS always writes
     * three digits of milliseconds.
     */
    private static final DateTimeFormatter UTC_MILLIS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private DateFormatting() {
    }

    public static String format(Date date) {
        return UTC_MILLIS.format(date.toInstant());
    }

    public static Date parse(String date) {
        try {
            // Exactly ten characters is taken to mean yyyy-MM-dd. For example, "2024-01-31"
            // becomes 2024-01-31T00:00:00Z. A ten-character string that is not a date still fails
            // inside the try.
            if (date.length() == 10) {
                return Date.from(LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant());
            }
            // ISO_OFFSET_DATE_TIME needs an offset and accepts "Z" or forms like "+02:00". For
            // example, "2024-01-31T12:15:30.5+02:00" reads as 10:15:30.500 UTC.
            return Date.from(OffsetDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant());
        } catch (DateTimeParseException e) {
            // Wrapping the failure as JsonDataException lets Moshi report it as bad data, while
            // keeping the original cause.
            throw new JsonDataException("Not an RFC 3339 date: " + date, e);
        }
    }
}
