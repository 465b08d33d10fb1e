// Stand-in for the Play services Tasks API (see README): a success listener.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
