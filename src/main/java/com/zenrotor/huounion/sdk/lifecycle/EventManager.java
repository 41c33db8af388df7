/*
 * Keeps at most one pending event per event type and reports it to the server when it finishes.
 * createEvent stores an Event under its type. finishEvent fetches that event, or creates an empty
 * one, sets its status and context, and sends it through NetworkApi asynchronously.
 */
package com.zenrotor.huounion.sdk.lifecycle;

import com.zenrotor.huounion.sdk.domain.BaseServerCallback;
import com.zenrotor.huounion.sdk.domain.NetworkApi;
import com.zenrotor.huounion.sdk.domain.pojo.Event;
import com.zenrotor.huounion.sdk.domain.pojo.Result;
import com.zenrotor.huounion.sdk.util.stream.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EventManager {

    public static String EVENT_INIT = "init";
    public static String EVENT_LOGIN = "login";
    public static String EVENT_SWITCH_LOGIN = "switchLogin";
    public static String EVENT_LOGOUT = "logout";
    public static String EVENT_SUBMIT_ROLE = "submitRoleEvent";
    public static String EVENT_PAY = "pay";

    /**
     * Keyed by event type, so a second createEvent of the same type replaces the first; this class
     * only puts and gets entries and never removes them.
     */
    private Map<String, Event> pendingEvents = new HashMap<>();

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-initialisation lock.
     */
    public static class InstanceHolder {
        private static EventManager instance = new EventManager();
    }

    public static EventManager getInstance() {
        return InstanceHolder.instance;
    }

    public void createEvent(String eventType, String eventContext) {
        Event event = new Event(eventType, eventContext);
        pendingEvents.put(eventType, event);

    }

    public void finishEvent(String eventType, boolean isSuccess, String context) {
        Event event = pendingEvents.get(eventType);

        // This lets finishEvent work without a prior createEvent, starting from an empty context.
        if(event == null) {
            event = new Event(eventType, "");
        }

        event.setStatus(isSuccess ? "2" : "1");
        // Appends the new context after a pipe. An event created with "a" and finished with "b"
        // gives "a|b", and with no stored context the result is just "b". The event stays in the
        // map, so finishing the same type again appends once more.
        event.setContext((StringUtils.isEmpty(event.getContext()) ? "" : event.getContext() + "|") + context);

        // Sent asynchronously with empty handlers, so the caller never learns whether the server
        // accepted the event.
        NetworkApi.getInstance()
                .event(event)
                .enqueue(new BaseServerCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {

                    }

                    @Override
                    public void onError(Result<Object> result, String message) {

                    }
                });
    }

}
