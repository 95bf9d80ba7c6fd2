/*
 * Gives the order flow an order's ids and the two status tests it routes by.
 */
package order;

/**
 * An order as the order flow routes it: to the serving screen, to the home page, or to the trip
 * end.
 */
public interface MapController {

    String getOid();

    String getTravelId();

    /** The order is in service (to the passenger, waiting, charging). */
    boolean isServing();

    /** The order is accepted but not started; the home page shows it. */
    boolean isShownInMainView();
}
