/*
 * The calls a scene-card presenter makes on its view: attach itself, show or hide the card, and
 * fill its texts.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view;

import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse;
import com.peltelin.driver.order_serving.serving.component.scenecard.twohundredfortyninejqmaw.SceneCardPresenter;

/**
 * The scene card as its presenter drives it.
 */
public interface SceneCardView2 {

    void setPresenter(SceneCardPresenter presenter);

    /** View.VISIBLE or View.GONE. */
    void setViewVisible(int visibility);

    /**
     * In SceneCardView, null data clears the texts already shown.
     */
    void setSceneCardInfo(SceneCardResponse.Data info);
}
