/*
 * A callback interface with one method that takes the date as text.
 */
package app.listeners;

/** Receives the formatted date from a {@link app.database.DateTicker}. */
public interface TextUpdateListener {
    void onTextUpdated(String date);
}
