/*
 * Orders any two values by their own compareTo, ascending when kind is 0 and descending for any
 * other kind; reversed() swaps between the shared NATURAL and REVERSE instances.
 */
package comparators

// Comparator implementations///////////////////////////////////////////////////////////////////
    class ComparableComparator(@JvmField val kind: Int) :
        Comparator<Any> {
        @Suppress("UNCHECKED_CAST")
        override fun compare(o1: Any, o2: Any): Int {
            return if (kind == 0) (o1 as Comparable<Any>).compareTo(o2)
            else (o2 as Comparable<Any>).compareTo(o1)
        }

        override fun reversed(): Comparator<Any> {
            return if (kind == 0) REVERSE else NATURAL
        }

        companion object {
            @JvmField val NATURAL = ComparableComparator(0)
            @JvmField val REVERSE = ComparableComparator(1)
        }
    }
