package order;

/**
 * An order as the trip recording reads it.
 */
public interface OrderInfo {

    /** A tailwind (hitch) order, whose recording is not extended after the trip. */
    boolean isTailwindOrder();
}
