package app.core;

/**
 * Requests an unbounded amount from a subscription.
 */
public enum UnboundedRequest implements ThrowingConsumer<UpstreamSubscription> {
    /**
     * A single constant gives one shared, stateless consumer.
     */
    INSTANCE;

    @Override
    public void accept(UpstreamSubscription s) throws Exception {
        s.request(Long.MAX_VALUE);
    }
}
