package com.sdk.poibase.model.scene;

import java.io.Serializable;

/**
 * Answer of the scene data query.
 */
public class SceneDataInfo implements Serializable {
}
