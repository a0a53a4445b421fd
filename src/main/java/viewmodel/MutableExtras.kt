package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class MutableExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    init {
        // Copies the initial entries into this instance's own map.
        map.putAll(initialExtras.map)
    }

    override fun <T : Any> get(key: Key<T>): T? = map[key] as T?
}
