// Stand-in for the maker's face-detection SDK (com.didichuxing.diface.jsbridge.DiFaceDetectionModule):
// the web bridge module of face detection; it offers no calls here.
package com.didichuxing.diface.jsbridge;

public class DiFaceDetectionModule {
}
