// Stand-in for the Play services API framework (see README): the settings a client connects with.
package common;

public class ClientConfig {
    public static class Builder {
    }
}
