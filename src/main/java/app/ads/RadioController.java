package app.ads;

/**
 * The radio page's state holder. The page creates one and keeps it, but reads nothing from it.
 */
public final class RadioController {
}
