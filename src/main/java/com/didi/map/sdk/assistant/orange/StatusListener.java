/*
 * A two-way link: bindPresenter gives the view its presenter, and setStatus passes each integer
 * status to it.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * A view that shows the assistant's status; it is bound to the presenter and told each status code.
 */
public interface StatusListener {

    void bindPresenter(IOrangePresenter presenter);

    void setStatus(int status);
}
