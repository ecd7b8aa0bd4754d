/*
 * Target for a title, a reset request and the background, dark and light colors.
 */
package app.handlers;

public interface IntEventSink {
    void setTitle(String str);

    void reset();

    void setBackgroundColor(int i);

    void setDarkColor(int i);

    void setLightColor(int i);
}
