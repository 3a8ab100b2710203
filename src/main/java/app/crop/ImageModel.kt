package app.crop

data class ImageModel(
    val crops: Map<AspectRatio, CropModel>,
    val imageSrc: String
) {
    /**
     * Each constant keeps the raw string form used for its ratio, such as "16_9".
     */
    enum class AspectRatio(val value: String) {
        FIVE_BY_EIGHT("5_8"),
        
        FREE("free"),
        
        NINE_SIXTEEN("9_16"),
        
        ONE_ONE("1_1"),
        
        SIXTEEN_NINE("16_9"),
        
        THREE_BY_FOUR("3_4"),
        
        THREE_TWO("3_2");
        companion object {

            /**
             * Use this in place of valueOf to convert the raw string value to the enum
             * @param value A valid raw value that maps to a possible enum
             * @return [AspectRatio]
             */
            fun fromValue(value: String): AspectRatio? {
                // Linear match on the raw value; unknown strings give null instead of throwing
                // like valueOf.
                for (`enum` in values()) {
                    if (`enum`.value == value) {
                        return `enum`
                    }
                }
                // Enum not found
                return null
            }
        }

    }
}
