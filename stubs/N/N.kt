// Stand-in for AndroidX credentials' exceptions under their shortened names.
package N

class c_2(message: String?) : Exception(message)

class h_2(val type: String, message: String?) : Exception(message)

class i_2(message: String?) : Exception(message)

open class l_2(message: String?) : Exception(message)

class o_2(message: String?) : l_2(message)

class p_2(message: String?) : Exception(message)
