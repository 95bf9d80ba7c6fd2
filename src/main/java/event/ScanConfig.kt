package event

/**
 * Posted on the default EventBus when a filter of the SFC order list changed; carries no data, the
 * list reads the filters again.
 */
class ScanConfig
