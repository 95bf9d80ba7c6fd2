/*
 * Declares no members; ProjectionDelegate extends it as a shared supertype.
 */
package com.didi.common.map.controls;

public interface ProjectionBase {

}
