package com.privivio.beast.domain.common;

/**
 * The body sent to the API, with the payload under "data".
 */
public class Request<T> {
    /**
     * The only field, so the body is just the payload under "data".
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
