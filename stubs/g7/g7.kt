// Stand-in for a push service's message under its shortened name.
package g7

class g_2(val a: String?, val b: String?, val c: String?, val d: String?, val e: String?, val f: String?)
