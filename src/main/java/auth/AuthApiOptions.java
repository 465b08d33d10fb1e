/*
 * Empty final marker implementing AuthOptionsType; it carries no option data.
 */
package auth;

import authoptions.AuthOptionsType;

public final class AuthApiOptions implements AuthOptionsType {
}
