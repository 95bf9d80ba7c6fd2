/*
 * Stand-in for the maker's navigation SDK (one-word package mapcontroller), not available here:
 * the track facts of the order being navigated.
 */
package mapcontroller;

public interface MapController {

    boolean isCarpool();

    String getCarpoolTrackId();

    String getTrackId();

    int getOrderStatus();
}
