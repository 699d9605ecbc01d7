// Stand-in for the media player library's extractor under its shortened name.
package t1

class d_2(val L: Array<x0.i_2.b_2>)
