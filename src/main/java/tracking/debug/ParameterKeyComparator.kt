/*
 * Orders parameter rows by key in natural String order, which is case-sensitive.
 */
package tracking.debug

class ParameterKeyComparator : Comparator<DalviRixDetailsView.Layout.Parameter> {
    override fun compare(
            a: DalviRixDetailsView.Layout.Parameter,
            b: DalviRixDetailsView.Layout.Parameter
    ) = compareValues(a.key, b.key)
}
