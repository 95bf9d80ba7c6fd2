/*
 * Stand-in for the maker's order type (one-word package tg), not available here: an order as the
 * broad-order filter reads it, its status and business id. The app's serving order implements it.
 */
package tg;

public interface MapController {

    int getStatus();

    int getBusinessId();
}
