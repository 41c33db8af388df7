/*
 * Event sent to the server as JSON through NetworkApi.event. type is set only by the constructor,
 * while context and status can be changed later.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class Event {
    private String type;
    private String context;
    private String status;

    public Event() {
    }

    public Event(String type, String context) {
        this.type = type;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
