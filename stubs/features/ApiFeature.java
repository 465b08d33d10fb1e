// Stand-in for the Play services SDK's API feature: a feature name and its version.
package features;

public class ApiFeature {
    private final String name;
    private final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
