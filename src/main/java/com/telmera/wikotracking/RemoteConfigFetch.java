/*
 * Runs a single remote-config fetch. a reads the ORDER_TYPE extra, picks a cache expiration in
 * seconds and passes it to the config object held by RemoteConfigStrategy, then attaches failure
 * and completion listeners to the Task that comes back. After a successful Task, the completion
 * listener calls RemoteConfigStrategy.updateFromRemoteConfig and reruns the analytics roll when a
 * value changed and Firebase is enabled. Errors go to TrackingUtils.recordException, and each
 * listener ends with b(params, false).
 */
package com.telmera.wikotracking;

import android.util.Log;

import com.firebase.jobdispatcher.r;
import com.firebase.jobdispatcher.s;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigFetch extends s {


    @Override
    public boolean a(final r params) {

        Log.d(RemoteConfigFetch.class.getSimpleName(), "start job RemoteConfigFetch");

        String orderType = null;
        if (params.b() != null) {
            if (params.b().getString("ORDER_TYPE") != null) {
                orderType = params.b().getString("ORDER_TYPE");
                Log.d(RemoteConfigFetch.class.getSimpleName(), orderType);
            }
        }

        // The expiration is zero unless the chained check is false and the order is not the
        // initial fetch. In that case it is fetchFrequency hours in seconds, e.g. 24 * 3600 =
        // 86400. Jobs from RemoteConfigStrategy.scheduleFetchJob carry
        // "job-fetch-firebase-remote-config", so they take that path.
        long cacheExpiration = 0;
        if (!RemoteConfigStrategy.getRemoteConfig().c().a().a()) {
            if (!orderType.equals("job-initialfetch-firebase-remote-config")) {
                cacheExpiration = RemoteConfigStrategy.getFetchFrequency() * 3600;
            }
        }

        Log.d(RemoteConfigFetch.class.getSimpleName(), "cache expiration : " + cacheExpiration);

        RemoteConfigStrategy.getRemoteConfig().a(cacheExpiration)

                .addOnFailureListener(new OnFailureListener() { //appelé en cas d'erreur
                    @Override
                    public void onFailure(Exception e) {
                        TrackingUtils.getInstance().recordException(e);

                        if (e.getMessage() != null) {
                            Log.e(RemoteConfigFetch.class.getSimpleName(), e.getMessage());
                        } else {
                            Log.e(RemoteConfigFetch.class.getSimpleName(), "exception sans message");
                        }
                        b(params, false);
                    }
                })

                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    // Runs for failed Tasks too, which is why the else branch handles the Task's
                    // exception.
                    @Override
                    public void onComplete(Task<Void> task) {

                        Log.d(RemoteConfigFetch.class.getSimpleName(), "fetch return success : " + task.isSuccessful());
                        if (task.isSuccessful()) {

                            //activate le remote config
                            RemoteConfigStrategy.getRemoteConfig().b();
                            // True only when the ratio or the fetch frequency changed, so an
                            // unchanged config triggers no new roll.
                            if (RemoteConfigStrategy.updateFromRemoteConfig()) {
                                if (TrackingUtils.isFirebaseEnabled()) {
                                    RemoteConfigStrategy.startStrategy();
                                }
                            }
                        } else {
                            Log.d(RemoteConfigFetch.class.getSimpleName(), "fetch failed ");


                            if (task.getException() != null) {
                                TrackingUtils.getInstance().recordException(task.getException());


                                if (task.getException().getMessage() != null) {
                                    Log.e(RemoteConfigFetch.class.getSimpleName(), task.getException().getMessage());
                                } else {
                                    Log.e(RemoteConfigFetch.class.getSimpleName(), "exception sans message");
                                }
                            }
                        }

                        b(params, false);
                    }
                });


        // Returns without waiting for the Task; its outcome is handled only in the listeners.
        return true;
    }

    @Override
    public boolean b(r params) {
        return false;
    }
}
