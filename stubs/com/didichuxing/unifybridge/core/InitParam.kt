// Stands in for the maker's unified JS bridge SDK (com.didichuxing.unifybridge.core.InitParam): the bridge's setup, its namespace.
package com.didichuxing.unifybridge.core

class InitParam(val namespace: String)
