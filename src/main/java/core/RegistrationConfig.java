package core;

/**
 * The session as the registration screen is given it; app.core.SessionManager implements it.
 */
public interface RegistrationConfig {
}
