package com.didichuxing.apollo.sdk.dataprovider;

/**
 * A source of toggle data set through Apollo.setDataProvider; Apollo keeps it for its host.
 */
public interface IDataProvider {
}
