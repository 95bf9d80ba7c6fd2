package com.sdk.poibase.model.endInfor;

import java.io.Serializable;

/**
 * Request of the destination point query.
 */
public class DestinationPointParam implements Serializable {
}
