// Stand-in for the sign-in/share SDK (not served by a registry): remembers the last privacy answer.
package com.mob;

public final class MobSDK {
    private static Boolean policyGrantResult;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGrantResult = granted;
    }

    /** The last answer submitted, null before any. */
    public static Boolean getPolicyGrantResult() {
        return policyGrantResult;
    }
}
