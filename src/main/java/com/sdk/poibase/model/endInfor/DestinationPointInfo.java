package com.sdk.poibase.model.endInfor;

import java.io.Serializable;

/**
 * Answer of the destination point query.
 */
public class DestinationPointInfo implements Serializable {
}
