/*
 * Contract for an error view that is shown with a code and hidden.
 */
package com.didi.onehybrid.business.function.error

interface IErrorView {

    fun show(code: Int)

    fun hide()
}
