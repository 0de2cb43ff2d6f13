/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.soltario.yzjs;

public final class Manifest {
    public final static class permission {
        /**
         * Value is this package's name followed by ".permission.MIPUSH_RECEIVE".
         */
        public static final String MIPUSH_RECEIVE = "com.soltario.yzjs.permission.MIPUSH_RECEIVE";
    }
}
