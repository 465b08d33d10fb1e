// Stand-in for the Play services SDK's auth callbacks: no methods, so the implementing classes need none.
package auth;

public interface AuthCallbacks {
}
