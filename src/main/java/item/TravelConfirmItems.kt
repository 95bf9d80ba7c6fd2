package item

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/**
 * Rows of the SFC travel confirm dialog.
 */
class TravelConfirmItems private constructor() {

    /** A car the driver may publish the travel with. */
    class CarSelectItem(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean)

    /** A number of seats (1-based) the driver may offer. */
    class SeatSelectItem(val count: Int, var isSelected: Boolean)
}
