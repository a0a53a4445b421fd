package app.model

data class LocationDetail(
    val enableAddress: Boolean,
    val address: String,
    val enableTemperature: Boolean,
    val temperature: Int?,
    val fahrenheit: Boolean,
) {

    constructor() : this(0)

    /**
     * The Int argument is unused. Defaults enable both address and temperature, with no
     * temperature value yet.
     */
    constructor(i: Int) : this(
        enableAddress = true,
        address = "",
        enableTemperature = true,
        temperature = null,
        fahrenheit = true,
    )
}
