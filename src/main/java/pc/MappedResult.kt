package pc

/** A value as ResultMapper's kind 2 hands it on once its function has mapped it. */
class MappedResult
