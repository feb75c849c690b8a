// Stand-in for Guava's reflection helper: b names a type as Java writes it.
package com.google.common.reflect

import java.lang.reflect.Type

class H_2 {

    fun b(type: Type): Any? = type.typeName
}
