// Stand-in for the media player library's load info and load data.
package R0

class q_2

class t_2
