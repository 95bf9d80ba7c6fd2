package com.didi.tools.ultron.loader

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatcher the record installs run on: unzipping and hashing files is IO work.
 */
internal fun Dispatchers.twohundredfortyninettojobdjq(): CoroutineDispatcher = IO
