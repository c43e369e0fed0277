package com.zeus.core.api.policy;

/**
 * Stand-in for the Zeus SDK's privacy policy listener (the SDK is not served): the player's answer
 * to the consent dialog.
 */
public interface OnPrivacyPolicyListener {

    void onAccept();

    void onRefuse();
}
