// Stand-in for the coroutines library's flow type.
package kotlinx.coroutines.flow

interface h_2
