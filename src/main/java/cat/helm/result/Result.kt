/*
 * Models an outcome as either a Success holding a value or a Failure holding a Throwable, and
 * offers transformations that run only on the matching branch. A caller usually builds one with
 * of, which runs a block and catches whatever it throws, and then chains map, mapError or fold.
 * Reading value, or destructuring a Failure, rethrows the stored exception.
 */
package cat.helm.result

/**
 * Represents an operation that may succeed or fail.
 * If it succeeds the result will return [Value] otherwise it returns [Exception].
 */
public sealed class Result<out Value, out Exception : Throwable> {

  /**
   * A Success returns its value, but a Failure's getter throws the stored exception, so check
   * isSuccess or use valueOrNull first.
   */
  public abstract val value: Value

  public operator fun component1(): Value = value

  public inline fun <Return> fold(
    successPathFunction: (Value) -> Return,
    failurePathFunction: (Exception) -> Return
  ): Return {
    return when (this) {
      is Success -> successPathFunction(value)
      is Failure -> failurePathFunction(exception)
    }
  }

  public inline fun success(successPathFunction: (Value) -> Unit) {
    if (this is Success) successPathFunction(value)
  }

  public inline fun failure(failurePathFunction: (Exception) -> Unit) {
    if (this is Failure) failurePathFunction(exception)
  }

  public val isSuccess: Boolean
    get() = when (this) {
      is Success -> true
      is Failure -> false
    }

  /**
   * A Failure is returned unchanged, because its Nothing value type fits any NewValue.
   */
  public inline fun <NewValue> map(mapFunction: (Value) -> NewValue): Result<NewValue, Exception> {
    return when (this) {
      is Success -> Success(mapFunction(value))
      is Failure -> this
    }
  }

  public inline fun <NewError : Throwable> mapError(mapFunction: (Throwable) -> NewError): Result<Value, NewError> {
    return when (this) {
      is Success -> this
      is Failure -> Failure(mapFunction(exception))
    }
  }

  public val valueOrNull: Value?
    get() = when (this) {
      is Success -> value
      is Failure -> null
    }

  public class Success<out Value>(
    override val value: Value
  ) : Result<Value, Nothing>()

  public class Failure<out Exception : Throwable>(val exception: Exception) : Result<Nothing, Exception>() {
    override val value: Nothing
      get() = throw exception
  }

  public companion object {

    /**
     * Runs the block at once. A thrown Throwable becomes a Failure of that error, and a null
     * result becomes a Failure of a new Throwable with no message.
     */
    public inline fun <Value> of(executableFunction: () -> Value): Result<Value, Throwable> {
      return try {
        val result = executableFunction()
        // A null result counts as a failure.
        if (result == null) {
          Failure(Throwable())
        } else {
          Success(result)
        }
      } catch (error: Throwable) {
        error.asFailure()
      }
    }

  }

}
