// Stand-in for FirebaseRemoteConfigInfo (com.google.firebase.remoteconfig), which is not served: the
// settings the remote config runs with.
package com.google.firebase.e;

public class d_2 {

    f settings = new f.a_2().a();

    /**
     * getConfigSettings.
     */
    public f a() {
        return settings;
    }
}
