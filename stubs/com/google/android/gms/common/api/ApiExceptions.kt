// Stand-in for Play services' API exception under its shortened name; the real ApiException does the work.
package com.google.android.gms.common.api

class b_2(status: Status) : ApiException(status)
