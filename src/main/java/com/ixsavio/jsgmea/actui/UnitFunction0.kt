/*
 * Supplies no-argument callbacks that do nothing, since every caseIndex branch returns Unit. The
 * companion keeps five shared instances with indices 0 through 4, all of arity 0.
 */
package com.ixsavio.jsgmea.actui

import kotlin.jvm.internal.Lambda

class UnitFunction0(arity: Int, @JvmField val caseIndex: Int) : Lambda<Unit>(arity), () -> Unit {
  companion object {
    @JvmField
    val ZERO: UnitFunction0 = UnitFunction0(0, 0)

    @JvmField
    val ONE: UnitFunction0 = UnitFunction0(0, 1)

    @JvmField
    val TWO: UnitFunction0 = UnitFunction0(0, 2)

    @JvmField
    val THREE: UnitFunction0 = UnitFunction0(0, 3)

    @JvmField
    val FOUR: UnitFunction0 = UnitFunction0(0, 4)
  }

  override fun invoke(): Unit = when (caseIndex) {
    0 -> Unit
    1 -> Unit
    2 -> Unit
    3 -> Unit
    else -> Unit
  }
}
