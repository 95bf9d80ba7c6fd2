/*
 * Declares a NavModule implementation that adds no fields or methods.
 */
package com.didi.nav.sdk.driver.twohundredfortyninejqmaw;

import com.didi.nav.sdk.common.NavModule;

public class DefaultDriverModule implements NavModule {

}
