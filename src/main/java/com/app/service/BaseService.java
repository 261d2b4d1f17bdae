/*
 * Lazily creates one shared MessageService whose message handler is the PushService2 singleton,
 * handed over when MessageService.onCreate asks for it.
 */
package com.app.service;

public class BaseService  extends MessageService {

    private static BaseService instance;

    public static BaseService getInstance(){

        if (instance==null){

            instance = new BaseService();

        }

        return instance;

    }



    protected BaseService() {}



    @Override

    protected BaseMessageReceiver createMessageHandler() {

        return PushService2.getInstance();

    }

}
