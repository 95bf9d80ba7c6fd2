package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/**
 * Answer of the suggestion queries.
 */
public class RpcRecSug implements Serializable {
}
