package com.privivio.beast.domain.common;

/**
 * The body of every API answer, with the payload under "data".
 */
public class Response<T> {
    /**
     * Null until set, e.g. for an answer without a "data" member.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
