package com.xm.wifi.live

import androidx.lifecycle.MutableLiveData

/** The LiveData the view models post their values to. */
open class LiveDecoration<T> : MutableLiveData<T>()
