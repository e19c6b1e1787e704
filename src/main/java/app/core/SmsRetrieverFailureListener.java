package app.core;

public final class SmsRetrieverFailureListener implements FailureListener {
    public SmsRetrieverFailureListener(SmsRetrieverHelper helper) {
    }

    @Override
    public final void onFailure(Exception exc) {
        // String.valueOf turns a null message into "null" instead of throwing.
        SmsRetrieverHelper.getLogger().log("SmsRetrieverClient failed to start: ".concat(String.valueOf(exc.getMessage())));
    }
}
