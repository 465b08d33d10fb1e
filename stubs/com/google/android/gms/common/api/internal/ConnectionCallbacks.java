// Stand-in for the Play services SDK's connection listener type: a marker, as nothing calls its methods.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
