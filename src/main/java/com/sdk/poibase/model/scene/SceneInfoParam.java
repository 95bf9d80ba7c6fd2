package com.sdk.poibase.model.scene;

import java.io.Serializable;

/**
 * Request of the scene data query.
 */
public class SceneInfoParam implements Serializable {
}
