// Stand-in for the Play services SDK's marker type of credentials API options.
package credentialsoptions;

public interface CredentialsOptionsType {
}
