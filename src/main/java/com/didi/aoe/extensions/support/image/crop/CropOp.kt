/*
 * Declares CropOp as an empty class with no members or behavior.
 */
package com.didi.aoe.extensions.support.image.crop

class CropOp
