/*
 * Callback contract between an order state and its host: the host supplies the Context, and the
 * state calls moveToNext once its request succeeded so that the host advances the order.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Context;
import android.os.Bundle;

/**
 * What an order state sees of the screen that runs the state machine: its context, and the move
 * to the next state once the state's request succeeded.
 */
public interface IStateController {

    Context getContext();

    /**
     * Moves the order to the state after the current one (to the passenger, then waiting, then
     * charging).
     *
     * @param extra data for the next state, may be null
     */
    void moveToNext(Bundle extra);
}
