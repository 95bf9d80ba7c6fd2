/*
 * A Callable under its own type name, adding no members.
 */
package com.didi.sdk.the_one_executors.twohundredfortyninejqmaw

import java.util.concurrent.Callable

interface CallableJob<T> : Callable<T>
