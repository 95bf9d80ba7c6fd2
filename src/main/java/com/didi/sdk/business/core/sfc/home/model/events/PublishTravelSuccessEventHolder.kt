/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.didi.sdk.business.core.sfc.home.model.events

class PublishTravelSuccessEventHolder
