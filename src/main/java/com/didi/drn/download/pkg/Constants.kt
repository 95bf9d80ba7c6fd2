package com.didi.drn.download.pkg

/**
 * @description
 * 这是Bundle下载模块的log TAG
 */
const val TAG = "DRN-Bundle-Download"
