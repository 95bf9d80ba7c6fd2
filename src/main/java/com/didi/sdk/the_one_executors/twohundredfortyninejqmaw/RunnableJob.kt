/*
 * A Runnable under its own type name, declaring no extra members.
 */
package com.didi.sdk.the_one_executors.twohundredfortyninejqmaw

interface RunnableJob : Runnable
