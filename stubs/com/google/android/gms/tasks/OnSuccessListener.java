/*
 * Stand-in for Google Play services' OnSuccessListener: these machines have no Play services. A
 * stand-in Task calls it with its result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
