package cat.helm.result

import kotlin.test.*

class ResultTest {

  // One shared exception instance, so the assertSame checks can prove the very same object comes
  // back out, not a copy or a wrapper.
  private val error = IllegalStateException("boom")
  private val success: Result<Int, IllegalStateException> = 2.asSuccess()
  // The success fixture holds 2 and failure holds error; several tests compare their results to
  // these fixtures by identity.
  private val failure: Result<Int, IllegalStateException> = error.asFailure()

  @Test fun ofWrapsValueThrowAndNull() {
    assertEquals(4, Result.of { 2 + 2 }.value)
    assertSame(error, (Result.of { throw error } as Result.Failure).exception)
    // A block that returns null counts as a failure here, not as a success holding null.
    assertFalse(Result.of<String?> { null }.isSuccess)
  }

  @Test fun asSuccessAndAsFailureMakeEachSide() {
    assertEquals(2, (success as Result.Success).value)
    assertSame(error, (failure as Result.Failure).exception)
  }

  @Test fun branchesRunOnlyOnTheirOwnSide() {
    assertEquals("2", success.fold({ "$it" }, { fail() }))
    assertEquals("boom", failure.fold({ fail() }, { it.message }))
    val seen = mutableListOf<Any>()
    success.success { seen += it }
    success.failure { seen += it }
    failure.success { seen += it }
    failure.failure { seen += it }
    // Only the callback for each result's own side runs, so the list gets the value 2 and then the
    // exception, in call order.
    assertEquals(listOf<Any>(2, error), seen)
    assertTrue(success.isSuccess)
    assertFalse(failure.isSuccess)
  }

  @Test fun readingGivesValueOrRethrows() {
    val (value) = success
    assertEquals(2, value)
    // Reading value on a failure throws the stored exception itself, and destructuring below does
    // the same.
    assertSame(error, assertFailsWith<IllegalStateException> { failure.value })
    assertSame(error, assertFailsWith<IllegalStateException> { val (v) = failure; v })
    assertEquals(2, success.valueOrNull)
    assertNull(failure.valueOrNull)
    assertEquals(2, success.getOrDefault(7))
    assertEquals(7, failure.getOrDefault(7))
  }

  @Test fun mapAndMapErrorTouchOnlyTheirOwnSide() {
    assertEquals(3, success.map { it + 1 }.value)
    // Mapping a failure never runs the function, because fail() would throw, and hands back the
    // same instance.
    assertSame(failure, failure.map<Int> { fail() })
    val renamed = IllegalArgumentException()
    assertSame(renamed, (failure.mapError { renamed } as Result.Failure).exception)
    assertSame(success, success.mapError<Throwable> { fail() })
  }

  @Test fun flatMapPassesOnTheFunctionsResult() {
    assertEquals(4, success.flatMap { (it * 2).asSuccess() }.value)
    val inner = IllegalStateException("inner").asFailure()
    // flatMap returns the function's own Result object unchanged, even when it is a failure.
    assertSame(inner, success.flatMap { inner })
    assertSame(failure, failure.flatMap<Int, Int, IllegalStateException> { fail() })
  }

  @Test fun recoverLeavesSuccessAndPassesOnItsFailure() {
    assertSame(success, success.recover { fail() })
    assertEquals(0, failure.recover { 0.asSuccess() }.value)
    val inner = IllegalStateException("inner").asFailure()
    // recover returns whatever Result its block gives, even another failure.
    assertSame(inner, failure.recover { inner })
  }
}
