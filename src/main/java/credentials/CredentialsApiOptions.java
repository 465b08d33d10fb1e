/*
 * Empty final marker implementing CredentialsOptionsType; it carries no option data.
 */
package credentials;

import credentialsoptions.CredentialsOptionsType;

public final class CredentialsApiOptions implements CredentialsOptionsType {
}
