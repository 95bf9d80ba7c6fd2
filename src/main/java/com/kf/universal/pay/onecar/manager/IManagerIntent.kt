/*
 * Marker interface with no members, used as the upper bound for intent types.
 */
package com.kf.universal.pay.onecar.manager

interface IManagerIntent
