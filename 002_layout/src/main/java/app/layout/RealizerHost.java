package app.layout;

/**
 * The host that graph objects realize themselves with.
 */
public interface RealizerHost {
}
