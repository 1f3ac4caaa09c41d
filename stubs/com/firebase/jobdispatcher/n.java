// Stand-in for Job (com.firebase.jobdispatcher), which is not served: what was asked of the
// dispatcher for one job.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class n {

    final String tag;
    final Class<? extends s> service;
    final Bundle extras;
    final boolean recurring;
    final boolean replaceCurrent;

    private n(a_2 builder) {
        this.tag = builder.tag;
        this.service = builder.service;
        this.extras = builder.extras;
        this.recurring = builder.recurring;
        this.replaceCurrent = builder.replaceCurrent;
    }

    /**
     * Job.Builder.
     */
    public static class a_2 {

        private String tag;
        private Class<? extends s> service;
        private Bundle extras;
        private boolean recurring;
        private boolean replaceCurrent;

        /**
         * setConstraints: not kept, as the stand-in runs a job only when asked to.
         */
        public a_2 a(int[] constraints) {
            return this;
        }

        /**
         * setExtras.
         */
        public a_2 a(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * setReplaceCurrent.
         */
        public a_2 b(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /**
         * setRecurring.
         */
        public a_2 a(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /**
         * setTrigger: not kept, as the stand-in runs a job only when asked to.
         */
        public a_2 a(y trigger) {
            return this;
        }

        /**
         * setService.
         */
        public a_2 a(Class<? extends s> service) {
            this.service = service;
            return this;
        }

        /**
         * setLifetime: not kept, as the stand-in keeps jobs for as long as the process lives.
         */
        public a_2 a(int lifetime) {
            return this;
        }

        /**
         * setTag.
         */
        public a_2 a(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * build: a job needs a tag and a service, as the dispatcher's validator demands.
         */
        public n j() {
            if (tag == null || service == null) {
                throw new IllegalArgumentException("A job needs a tag and a service");
            }
            return new n(this);
        }
    }
}
