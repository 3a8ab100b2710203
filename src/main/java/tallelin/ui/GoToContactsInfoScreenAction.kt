/*
 * Action carrying the page to move to. Equality and hash depend only on pageNumber, so two
 * instances for the same page are equal.
 */
package tallelin.ui

class GoToContactsInfoScreenAction(val pageNumber: Int) : TallelinViewModelAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToContactsInfoScreenAction) return false

        if (pageNumber != other.pageNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // The page number is itself the hash, so page 1 hashes to 1.
        return pageNumber
    }

    override fun toString(): String = "GoToContactsInfoScreenAction(pageNumber=$pageNumber)"
}
