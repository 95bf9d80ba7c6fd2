// Stands in for DRouter's handler interface (com.didi.drouter.router.IRouterHandler, the maker's router):
// a handler registered for a scheme path; handle() is called with the request and a result to fill.
package com.didi.drouter.router;

public interface IRouterHandler {
    void handle(Request request, Result result);
}
