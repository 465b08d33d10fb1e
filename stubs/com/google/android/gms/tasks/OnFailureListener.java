// Stand-in for the Play services Tasks API (see README): a failure listener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
