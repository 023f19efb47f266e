package com.abc.learningletter.kidsgames.core.billing;

/**
 * The outcome of an in-app billing call: the store's response code and a message for the user.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public String getMessage() {
        return mMessage;
    }
}
