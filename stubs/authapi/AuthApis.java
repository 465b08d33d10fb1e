// Stand-in for the Play services SDK's auth API constants: the API key that scopes are looked up by.
package authapi;

public final class AuthApis {
    public static final Object API = new Object();

    private AuthApis() {
    }
}
