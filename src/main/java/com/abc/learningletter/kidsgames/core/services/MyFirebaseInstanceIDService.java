/*
 * When the Firebase instance-ID token refreshes, this fetches the current token, logs it and
 * passes it to sendRegistrationToServer.
 */
package com.abc.learningletter.kidsgames.core.services;

import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // The token returned here is logged and passed on as is, with no null check.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Utils.printLog("Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }
}
