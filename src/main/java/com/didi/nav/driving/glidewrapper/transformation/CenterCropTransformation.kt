/*
 * Center-crop transformation, identified by code 0 in BitmapTransformationWrapper.
 */
package com.didi.nav.driving.glidewrapper.transformation

class CenterCropTransformation: BitmapTransformationWrapper(0) {
}
