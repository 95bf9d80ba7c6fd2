package com.didi.speech.res.report

import com.didichuxing.apollo.sdk.IExperiment
import com.didichuxing.apollo.sdk.IToggle
import org.json.JSONObject

// The toggle and experiment members under the names SpeechConfigUtil calls them by.

internal fun IToggle.twohundredfortyninejqmaw(): Boolean = allow()

internal fun IToggle.twohundredfortynineqdgeenczm(): IExperiment? = experiment

internal fun IExperiment.twohundredfortynineqjnahadl(): JSONObject = toJson()
