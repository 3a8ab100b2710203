package app.location

import android.location.Location

/**
 * Un comparator specifico per gli oggetti Location.
 * Ordina la lista in ordine crescente di accuratezza, ossia la prima locazione è la più precisa.
 */
class LocationAccuracyComparator : Comparator<Location> {

    /**
     * Confronta due Location.
     * @param l1 La prima Location.
     * @param l2 La seconda Location.
     * @return Un valore negativo se l1 è più accurata di l2,
     * un valore positivo se l2 è più accurata di l1,
     * e 0 se sono uguali in accuratezza.
     */
    override fun compare(l1: Location, l2: Location): Int {
        // Se entrambe le Location hanno l'accuratezza, le confrontiamo
        return if (l1.hasAccuracy() && l2.hasAccuracy()) {
            // L1 viene prima se ha meno metri di errore (accuracy minore)
            l1.accuracy.compareTo(l2.accuracy)
        } else if (l1.hasAccuracy() && !l2.hasAccuracy()) {
            -1 // L1 è più accurata
        } else if (!l1.hasAccuracy() && l2.hasAccuracy()) {
            // A location with no accuracy sorts after any location that has one, so min picks an
            // accuracy-bearing fix whenever one exists.
            1  // L2 è più accurata
        } else {
            // Two locations without accuracy compare equal, so their relative order is whatever
            // the sort or min keeps.
            0  // Se nessuna ha l'accuratezza, le consideriamo uguali
        }
    }
}
