package com.didi.sdk.business.core.sfc.home.model.events

/**
 * Posted on the default EventBus when a travel was published; carries no data.
 */
class TravelSuccessEvent
