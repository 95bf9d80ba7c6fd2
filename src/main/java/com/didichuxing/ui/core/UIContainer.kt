/*
 * Container exposing a nullable UIHandler through which callers drive UI updates.
 */
package com.didichuxing.ui.core

interface UIContainer {
     fun getUIHandler(): UIHandler?
}
