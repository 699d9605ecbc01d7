// Stand-in for a credential request holder under its shortened name.
package V

class e_2(val f: M.j_2<Any?, Any>)
