/*
 * Holds one shared prefix string, decoded once when the object initializes.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object Constants {

    @JvmField
    val prefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
