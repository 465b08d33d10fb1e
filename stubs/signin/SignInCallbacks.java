// Stand-in for the Play services SDK's sign-in callbacks: no methods, so the implementing classes need none.
package signin;

public interface SignInCallbacks {
}
