/*
 * Narrows the generic Operator interface to TensorBuffer values and adds no members.
 */
package com.didi.aoe.extensions.support.tensorop

import com.didi.aoe.extensions.support.common.Operator
import com.didi.aoe.extensions.support.tensorop.buffer.TensorBuffer

interface TensorOperator : Operator<TensorBuffer>
