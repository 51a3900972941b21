package healthcheck

/** Retrofit service of the server's health check; the app calls none of its requests. */
interface HealthCheckApi
