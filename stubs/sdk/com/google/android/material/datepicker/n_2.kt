// Stand-in for Material's date picker header toggle: j switches between calendar and text input.
package com.google.android.material.datepicker

class n_2(@JvmField var inputMode: Int) {

    fun j() {
        inputMode = if (inputMode == 0) 1 else 0
    }
}
