package com.app.controller;

/**
 * Receives one server reply on the main thread; null when the server could not be reached or gave
 * no readable reply. The plain class ignores the reply.
 */
public class DataCallback<T> {

    /**
     * Subclasses override this; the plain class drops the reply.
     */
    public void dataCallback(T data) {
    }
}
