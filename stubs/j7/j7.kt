// Stand-in for a queued task under its shortened name.
package j7

class d_2(val a: Runnable)
