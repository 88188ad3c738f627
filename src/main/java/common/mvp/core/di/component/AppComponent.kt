/*
 * Builds one Retrofit from AppModule and holds it for the whole app.
 */
package common.mvp.core.di.component

import common.mvp.core.di.module.AppModule
import dagger.Component
import retrofit2.Retrofit
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun retrofit(): Retrofit
}
