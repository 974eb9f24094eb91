package auth

/**
 * Thrown by PrefManager when no access token is stored.
 */
class NotLoggedInException : Exception("No access token is stored; the user must log in")
