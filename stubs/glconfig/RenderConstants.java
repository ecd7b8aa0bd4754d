package glconfig;

/**
 * Stand-in for a constant of the GL render pipeline library (EZFilter, not served by any
 * registry): the GL ES client version its surfaces ask for.
 */
public class RenderConstants {
    public static int value = 2;
}
