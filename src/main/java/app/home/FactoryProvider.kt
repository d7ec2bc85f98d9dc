/*
 * Singleton function object that builds a new HomeViewModelFactory on each call. Its private
 * constructor leaves instance as the only way to get one.
 */
package app.home

import androidx.lifecycle.ViewModelProvider

class FactoryProvider private constructor() : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return HomeViewModelFactory()
    }
    companion object { val instance = FactoryProvider() }
}
