/*
 * A generic single-type transform: the output type equals the input type, so steps can be chained.
 */
package com.didi.aoe.extensions.support.common

/**
 * One processing step of the inference pipeline: takes a value and gives the processed one.
 */
interface Operator<T> {
    fun apply(input: T): T
}
