package com.peltelin.driver.order_serving.serving.model;

import java.io.Serializable;

/**
 * The server's late-arrival control of an order, kept on the order as the server sent it.
 */
public class OrderLateControl implements Serializable {
}
