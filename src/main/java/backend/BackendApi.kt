package backend

/** Retrofit service of the backend; the app calls none of its requests. */
interface BackendApi
