/*
 * Address and temperature display settings; the secondary constructors ignore their argument and
 * enable both, with an empty address, no temperature and fahrenheit on.
 */
package app.model

data class LocationDetail(
    @JvmField val enableAddress: Boolean,
    @JvmField val address: String,
    @JvmField val enableTemperature: Boolean,
    @JvmField val temperature: Int?,
    @JvmField val fahrenheit: Boolean,
) {

    constructor() : this(0)

    constructor(i: Int) : this(
        enableAddress = true,
        address = "",
        enableTemperature = true,
        temperature = null,
        fahrenheit = true,
    )
}
