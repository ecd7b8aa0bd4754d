/*
 * Lists the five languages the word clock can spell the time in.
 */
package app.wordclock;

/** The languages of the word clock. */
public enum ClockLanguage {
    ENGLISH, FRENCH, GERMAN, DUTCH, SPANISH
}
