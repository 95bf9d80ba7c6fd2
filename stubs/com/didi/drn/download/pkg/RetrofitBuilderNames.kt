// Stands in for the Retrofit.Builder member that FileDownloader calls under a minified name
// (twohundredfortyninekuukbowz(factory)): adds the converter factory, as Builder.addConverterFactory.
package com.didi.drn.download.pkg

import retrofit2.Converter
import retrofit2.Retrofit

internal fun Retrofit.Builder.twohundredfortyninekuukbowz(factory: Converter.Factory): Retrofit.Builder =
    addConverterFactory(factory)
