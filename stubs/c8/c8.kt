// Stand-in for coroutine dispatchers under shortened names; hands on to kotlinx.coroutines.
package c8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

typealias c_2 = CoroutineDispatcher

object b_2 {
    val c: CoroutineContext = Dispatchers.IO
}
