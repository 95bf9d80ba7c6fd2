package com.sdk.poibase.model.recoperation;

import java.io.Serializable;

/**
 * Answer of the recommendation operation query.
 */
public class RpcRecOperation implements Serializable {
}
