package app.datastore.flow

/** States of a DataStore read, as PrefFlowCollector's selector 0 unwraps them. */
sealed class ReadResult<out T>(val version: Int)

class ReadSuccess<T>(val value: T, version: Int) : ReadResult<T>(version)

class ReadFailure(val exception: Throwable) : ReadResult<Nothing>(-1)

object ReadLoading : ReadResult<Nothing>(-1)

object ReadInitial : ReadResult<Nothing>(-1)
