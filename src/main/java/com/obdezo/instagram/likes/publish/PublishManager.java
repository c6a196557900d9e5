/*
 * Holds one Subscriber and hands it a Subscription. subscribe must run before subscription,
 * because the stored subscriber starts out null.
 */
package com.obdezo.instagram.likes.publish;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PublishManager implements Publisher {

    /**
     * Only the latest subscriber is kept; a second subscribe call replaces it.
     */
    Subscriber<Integer> subscriber;

    public void subscription(Subscription subscription) {
        subscriber.onSubscribe(subscription);
    }

    @Override
    public void subscribe(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public Subscriber<Integer> getSubscriber() {
        return subscriber;
    }

}
