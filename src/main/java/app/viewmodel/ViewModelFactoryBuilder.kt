/*
 * Collects one initializer per ViewModel class, and build copies them into a factory that creates
 * a requested class by calling its initializer with the creation extras. Initializers added after
 * build do not reach that factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz:KClass<T>, initializer: (CreationExtras) -> T)
	{
        initializers.add(ViewModelInitializer(clazz.java,initializer))
    }

    fun build(): ViewModelProvider.Factory {
        val factories = initializers.toTypedArray()
        return ViewModelProvider.Factory.from(*factories)
    }
}
