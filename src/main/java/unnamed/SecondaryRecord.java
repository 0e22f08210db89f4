/*
 * A plain enum with no data; only the constants tell the three modes apart.
 */
package unnamed;

/**
 * How a publication download was asked for: in front of the user, by the WorkManager job, or in
 * the background under the client's control.
 */
public enum SecondaryRecord {
    FOREGROUND,
    BACKGROUND,
    CLIENT_MANAGED_BACKGROUND
}
