/*
 * Declares an empty interface that adds no members for implementers.
 */
package com.facebook.react.turbomodule.core.interfaces

interface CallInvokerHolder
