/*
 * Rounded-rectangle transformation with code 1, carrying the corner radius.
 */
package com.didi.nav.driving.glidewrapper.transformation

class RoundRectTransformation(val radius: Int): BitmapTransformationWrapper(1){
}
