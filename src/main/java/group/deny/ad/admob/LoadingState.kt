package group.deny.ad.admob

/** Where loading an ad stands. */
enum class LoadingState { LOADED, FAILED }
