package com.didi.sdk.business.core.sfc.selectcity.model.appctx

/**
 * A label row of the city picker: a letter group's title or the nearby-cities title.
 */
class CityModel(val name: String?)
