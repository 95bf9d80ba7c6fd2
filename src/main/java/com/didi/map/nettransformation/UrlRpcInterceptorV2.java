package com.didi.map.nettransformation;

/**
 * The interceptor the sug RPC services name: each request of those services goes through the same
 * https-to-http downgrade as UrlOkInterceptor (Apollo "net_transform_https2http_v2").
 */
public class UrlRpcInterceptorV2 extends UrlOkInterceptor {
}
