package com.didi.drn.util.interceptor

/** What goes down an interceptor chain. */
class Request<T>(val data: T)
