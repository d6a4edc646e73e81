// Part of the small working replacement for the circle progress library (not served here).
package at.grabner.circleprogress;

public enum TextMode {
    /** The text given with setText. */
    TEXT,
    /** The value as a percentage of the maximum. */
    PERCENT
}
