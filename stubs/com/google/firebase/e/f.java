// Stand-in for FirebaseRemoteConfigSettings (com.google.firebase.remoteconfig), which is not served.
package com.google.firebase.e;

/**
 * Holds one developer-mode flag, fixed at build time; the builder defaults it to false.
 */
public class f {

    private final boolean developerModeEnabled;

    private f(a_2 builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
    }

    /**
     * isDeveloperModeEnabled.
     */
    public boolean a() {
        return developerModeEnabled;
    }

    /**
     * FirebaseRemoteConfigSettings.Builder.
     */
    public static class a_2 {

        private boolean developerModeEnabled;

        /**
         * setDeveloperModeEnabled.
         */
        public a_2 a(boolean enabled) {
            this.developerModeEnabled = enabled;
            return this;
        }

        /**
         * build.
         */
        public f a() {
            return new f(this);
        }
    }
}
