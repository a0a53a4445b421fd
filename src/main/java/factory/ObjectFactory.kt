package factory

interface ObjectFactory {
    fun construct(): Any
}
