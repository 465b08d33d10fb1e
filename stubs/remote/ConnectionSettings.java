// Stand-in for the Play services SDK's client settings: the account name and the scopes granted per API.
package remote;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class ConnectionSettings {
    private final String accountName;
    private final Map<Object, Set<String>> scopesByApi;

    /** The account name may be null; scopesByApi maps an API object to its scopes. */
    public ConnectionSettings(String accountName, Map<Object, Set<String>> scopesByApi) {
        this.accountName = accountName;
        this.scopesByApi = scopesByApi;
    }

    public String getAccountName() {
        return accountName;
    }

    /** Returns the scopes for api, or an empty set when it has none. */
    public Set<String> getScopesFor(Object api) {
        Set<String> scopes = scopesByApi.get(api);
        return scopes == null ? Collections.<String>emptySet() : scopes;
    }
}
