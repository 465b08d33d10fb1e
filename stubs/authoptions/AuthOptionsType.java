// Stand-in for the Play services SDK's marker type of auth API options.
package authoptions;

public interface AuthOptionsType {
}
