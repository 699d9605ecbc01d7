// Stand-in for the Play services status codes that mean a request was interrupted.
package S

import com.google.android.gms.common.api.CommonStatusCodes

object a_2 {
    val b = setOf(CommonStatusCodes.NETWORK_ERROR, CommonStatusCodes.INTERRUPTED, CommonStatusCodes.TIMEOUT)
}
