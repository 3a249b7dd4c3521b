/*
 * Adds top-level helpers over Result, compiled into the JVM class ResultKt: unwrapping with a
 * fallback, recovering from a failure, chaining on a success, and wrapping any value or Throwable
 * as a Result.
 */
@file:JvmName("ResultKt")

package cat.helm.result

public fun <Value, Exception : Throwable> Result<Value, Exception>.getOrDefault(defaultValue: Value): Value {
  return when (this) {
    is Result.Success -> value
    is Result.Failure -> defaultValue
  }
}

public inline fun <Value, Exception : Throwable> Result<Value, Exception>.recover(
  recoverFunction: (Throwable) -> Result<Value, Exception>
): Result<Value, Exception> {
  return when (this) {
    is Result.Success -> this
    is Result.Failure -> recoverFunction(exception)
  }
}

/**
 * Unlike map, the function returns a Result itself, so a failing step stops the chain and its
 * Failure passes through.
 */
public inline fun <Value, NewValue, Exception : Throwable> Result<Value, Exception>.flatMap(
  mapFunction: (Value) -> Result<NewValue, Exception>
): Result<NewValue, Exception> {
  return when (this) {
    is Result.Success -> mapFunction(value)
    is Result.Failure -> this
  }
}

public fun <Value> Value.asSuccess(): Result<Value, Nothing> {
  return Result.Success(this)
}

public fun <Error : Throwable> Error.asFailure(): Result<Nothing, Error> {
  return Result.Failure(this)
}
