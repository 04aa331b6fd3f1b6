/* Stand-in for the China Mobile billing SDK's native library "megjb": an empty library, so that
 * mgameApplication's System.loadLibrary("megjb") finds it. */
