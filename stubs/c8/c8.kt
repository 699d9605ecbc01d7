// Stand-in for coroutine dispatchers under shortened names; hands on to kotlinx.coroutines.
package c8

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object b_2 {
    val c: CoroutineContext = Dispatchers.IO
}
