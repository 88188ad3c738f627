/*
 * Starts the application and gives the rest of the app its network access. On start it stores
 * itself in a static field and builds the dependency component whose single Retrofit backs every
 * service proxy. The Context extension reaches that component through the application context.
 * onMain runs a request off the main thread and delivers its results on the main thread.
 */
package com.app.hongxinglin

import android.app.Application
import android.content.Context
import app.network.api.CurriculumApi
import common.mvp.core.di.component.AppComponent
import common.mvp.core.di.component.DaggerAppComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class App : Application() {
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Set first so code that reaches App.instance, such as ActivityJumper and AppContext,
        // finds it.
        instance = this
        // BaseAppActivity and curriculumApi read this lateinit field and would throw if it were
        // still unset.
        appComponent = DaggerAppComponent.create()
    }

    companion object {
        lateinit var instance: App
    }
}

/** The curriculum service, created from the app's one Retrofit. */
val Context.curriculumApi: CurriculumApi
    get() = (applicationContext as App).appComponent.retrofit().create(CurriculumApi::class.java)

/** Sends the request on an IO thread and hands its answer to the main thread. */
fun <T> Observable<T>.onMain(onNext: (T) -> Unit, onError: (Throwable) -> Unit = {}) =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
