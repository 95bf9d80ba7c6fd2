/*
 * The lowercase constant names are what name() returns for each tag.
 */
package com.didichuxing.bigdata.dp.locsdk.trace.data;

/**
 * Where a traced fix came from: the satellite/fused chain or the network (NLP) chain.
 */
public enum ETraceSource {
    gps,
    nlp
}
