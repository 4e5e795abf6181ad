package apicall

/** Outcome of a server call: the payload, or the error that stopped it. */
class ApiResult<T>(val data: T?, val error: Throwable?)
