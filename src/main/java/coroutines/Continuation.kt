package coroutines

/** What a suspended call resumes. */
interface Continuation
