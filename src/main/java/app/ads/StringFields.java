package app.ads;

/**
 * Mutable holder for four strings. Every field starts null until assigned.
 * One row of the clock gallery: a region time zone's city, region, offset from GMT and name.
 */
public final class StringFields {
    public String city;
    public String region;
    public String gmtOffset;
    public String zoneName;
}
