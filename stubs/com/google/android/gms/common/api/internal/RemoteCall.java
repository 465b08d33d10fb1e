// Stand-in for the Play services API framework (see README): one call made on a connected client.
package com.google.android.gms.common.api.internal;

public interface RemoteCall<A, R> {
    void accept(A client, R completion);
}
