// Stand-in for the image compress plugin's settings under its shortened name.
package Q3

object a_2 {
    /** Debug flag: print encoding failures. */
    var c = false
}
