package app.ads;

/**
 * Mutable holder for four strings. Every field starts null until assigned.
 */
public final class StringFields {
    public String valueOne;
    public String valueTwo;
    public String valueThree;
    public String valueFour;
}
