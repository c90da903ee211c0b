package com.bradano.pingdiqiliepin.common.bean;

/**
 * EventBus message: scode names the event, data carries its payload (any type, may be null).
 */
public class Event<T> {

    private String scode;
    private T data;

    public Event(String scode, T data) {
        this.scode = scode;
        this.data = data;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
