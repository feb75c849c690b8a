// Stand-in for AndroidX activity's internal fully-drawn report executor: b is the pending task,
// run once and then cleared.
package androidx.activity

class l_2(@JvmField var b: Runnable?)
