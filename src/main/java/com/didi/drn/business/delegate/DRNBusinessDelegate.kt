/*
 * The property is read-only here, so an implementation may compute it on each access.
 */
package com.didi.drn.business.delegate

import com.facebook.drn.api.ErrorViewDelegate

/** What the business side gives a container: the error view to show on a fatal JS error (null: the default one). */
interface DRNBusinessDelegate {
    val errorViewDelegate: ErrorViewDelegate?
}
