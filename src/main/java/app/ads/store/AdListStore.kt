package app.ads.store

import app.bites.model.CydeVoBiteModel

class AdListStore() {

    /**
     * A plain HashMap with no locking; a key with no entry gives null.
     */
    val adListsByKey: MutableMap<String, List<CydeVoBiteModel>> = HashMap()
}
