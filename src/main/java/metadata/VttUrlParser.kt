package metadata

import bn0.v_2

class VttUrlParser {

    companion object {
        private const val VTT_SUFFIX = ".vtt"
    }

    /**
     * Null unless the last element of e() ends with ".vtt", compared case-sensitively.
     */
    fun getVttFileName(url: v_2): String? {
        return url.e().last().let {
            if (!it.endsWith(VTT_SUFFIX)) null else it
        }
    }

}
