package com.didi.sdk.foundation.net.biz;

/**
 * Key-value store of the network layer, held by NetRequestManager (getKvStorage()); nothing is
 * kept in it yet.
 */
public class NetKVStorage {
}
